/*
 * Gates the game's start on privacy consent: check either reports success at once from a stored
 * flag or builds a dialog whose controls open the policy page, accept or refuse. Only acceptance
 * writes the flag, so a refusal leaves the dialog to appear again on the next check. The flag
 * lives in the same "gamesdk" preferences file that AppUtils uses, under its own key.
 */
package com.brabeno.gamesdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brabeno.gamesdk.R;
import com.brabeno.gamesdk.base.interfaces.IAppListener;

/**
 * 隐私政策确认：玩家同意后才开始游戏，同意只需一次。
 */
public class PrivacyCheck {

    private static final String PREFS_NAME = "gamesdk";
    /**
     * Renaming this key or the file name above makes every player who already agreed see the
     * dialog again, because the stored value is no longer found and the read defaults to false.
     */
    private static final String KEY_AGREED = "privacy_agreed";
    // Placeholder, like the ids in AdsConfig: the game's own privacy policy page goes here.
    private static final String PRIVACY_URL = "https://example.com/privacy";

    /**
     * Calls onSuccess at once when the player agreed before; otherwise shows the consent dialog,
     * which Back does not dismiss.
     */
    public static void check(final Activity activity, final IAppListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            listener.onSuccess();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_protocol);
        dialog.setCancelable(false);

        TextView link = dialog.findViewById(R.id.link_content);
        // OR-ing keeps the paint flags already set and adds only the underline.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)));
            }
        });
        dialog.findViewById(R.id.base_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // second check in the same process already reads true and skips the dialog.
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                dialog.dismiss();
                // onSuccess runs after dismiss, so whatever the listener starts next runs with the
                // dialog already gone.
                listener.onSuccess();
            }
        });
        dialog.findViewById(R.id.base_cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A refusal stores nothing, and the listener receives the localized tip string as
                // its failure object.
                listener.onFailure(activity.getString(R.string.privacy_tip));
            }
        });
        dialog.show();
    }
}
