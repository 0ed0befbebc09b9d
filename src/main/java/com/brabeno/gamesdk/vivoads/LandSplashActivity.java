/*
 * Splash ad screen like BaseSplashActivity, but it sets the orientation value to 2 after the base
 * builder is created.
 */
package com.brabeno.gamesdk.vivoads;

import android.app.Activity;

public class LandSplashActivity extends BaseSplashActivity {

    @Override
    protected void fetchSplashAd(Activity context) {
        super.fetchSplashAd(context);
        this.builder.setSplashOrientation(2);
    }
}
