/*
 * Base Activity that stores itself as a Context and then calls the subclass hook doInit from
 * onCreate. It adds helpers that start an Activity by class and show a short toast.
 */
package com.brabeno.gamesdk.vivoads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = this;
        doInit();
    }

    protected void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(ctx, clz));
    }

    protected void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void doInit();

    /**
     * Returns true by default; subclasses override it to vary the answer by lifecycle state.
     */
    public boolean needStatistics(boolean isStop) {
        return true;
    }
}
