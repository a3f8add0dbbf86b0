// Stand-in for the Yandex Mobile Ads SDK, which no package registry serves:
// what an interstitial load asks for (an ad unit id); the stand-in loader ignores it.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private AdRequestConfiguration() {}

    public static final class Builder {
        public Builder(String adUnitId) {}

        public AdRequestConfiguration build() { return new AdRequestConfiguration(); }
    }
}
