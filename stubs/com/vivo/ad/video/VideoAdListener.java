package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK's reward video listener (ad service, not rebuilt here).
 */
public interface VideoAdListener {

    void onAdLoad();

    void onAdFailed(String errorMsg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int closeType);

    void onVideoCloseAfterComplete();

    void onVideoError(String errorMsg);

    void onFrequency();

    void onNetError(String errorMsg);

    void onRequestLimit();
}
