package com.vivo.mobilead.video;

/**
 * Stand-in for the vivo ad SDK's reward video parameters (ad service, not rebuilt here).
 */
public class VideoAdParams {

    public static class Builder {

        public Builder(String posId) {
        }

        public VideoAdParams build() {
            return new VideoAdParams();
        }
    }
}
