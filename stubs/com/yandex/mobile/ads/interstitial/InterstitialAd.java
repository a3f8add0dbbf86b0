// Stand-in for the Yandex Mobile Ads SDK, which no package registry serves:
// a loaded full-screen ad. The stand-in never loads one.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void show(Activity activity);
}
