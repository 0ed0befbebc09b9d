package com.vivo.mobilead.interstitial;

/**
 * Stand-in for the vivo ad SDK's interstitial parameters (ad service, not rebuilt here).
 */
public class InterstitialAdParams {

    public static class Builder {

        public Builder(String posId) {
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams();
        }
    }
}
