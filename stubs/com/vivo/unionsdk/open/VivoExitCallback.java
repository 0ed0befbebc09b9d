package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's exit callback (sign-in service, not rebuilt here).
 */
public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
