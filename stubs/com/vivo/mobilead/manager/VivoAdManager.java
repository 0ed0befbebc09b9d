package com.vivo.mobilead.manager;

import android.app.Application;

/**
 * Stand-in for the vivo ad SDK's manager (ad service, not rebuilt here): remembers the ids and the
 * hot splash orientation it was given.
 */
public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    String mediaId;
    String hotSplashId;
    int hotSplashOrientation;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
    }

    public void enableHotSplash(Application application, String splashId, int orientation) {
        this.hotSplashId = splashId;
        this.hotSplashOrientation = orientation;
    }
}
