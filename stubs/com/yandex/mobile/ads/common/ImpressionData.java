// Stand-in for the Yandex Mobile Ads SDK, which no package registry serves:
// the impression an ad reports; the stand-in never shows an ad, so it has no members.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
