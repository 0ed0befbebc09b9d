package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's ad error (ad service, not rebuilt here).
 */
public class VivoAdError {

    private final String errorMsg;

    public VivoAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError: " + errorMsg;
    }
}
