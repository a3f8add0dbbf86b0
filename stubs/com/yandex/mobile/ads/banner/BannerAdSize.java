// Stand-in for the Yandex Mobile Ads SDK, which no package registry serves:
// a banner's size; the stand-in banner never shows an ad, so the size is not kept.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private BannerAdSize() {}

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
