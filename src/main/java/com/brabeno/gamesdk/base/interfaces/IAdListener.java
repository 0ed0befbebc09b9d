/*
 * Callback contract for ad lifecycle events, where the failure payload type is the parameter T.
 */
package com.brabeno.gamesdk.base.interfaces;

/**
 * 广告回调
 */
public interface IAdListener<T> {

    void onAdReady();

    void onAdDismissed();

    void onAdFailed(T error);

    void onAdClick();

    void onAdShow();

    void onAdReward();
}
