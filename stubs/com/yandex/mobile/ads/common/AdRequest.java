// Stand-in for the Yandex Mobile Ads SDK, which no package registry serves:
// what a banner load asks for; the stand-in banner ignores it.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
