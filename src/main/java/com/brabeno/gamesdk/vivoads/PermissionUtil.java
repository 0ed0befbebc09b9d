/*
 * Static helpers for Android runtime permissions built on ActivityCompat. They find which
 * permissions in a set are denied, request only those, and check whether a set, or
 * READ_PHONE_STATE alone, is granted. checkAndRequestPermissions gathers the missing ones among a
 * fixed three into a shared list and requests them in one batch. Results return through the
 * Activity's onRequestPermissionsResult; nothing here reads them.
 */
package com.brabeno.gamesdk.vivoads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PermissionUtil {

    /**
     * Reused by checkAndRequestPermissions, which clears it at the start of each call so no
     * earlier entries carry over.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<>();


    /**
     * Returns null, never an empty array, for a null activity, an empty list, or when every
     * permission is granted; the caller tests only for null.
     */
    private static String[] getDenyPermissions(Activity activity, List<String> permissions) {

        if (activity == null || permissions.size() == 0) {
            return null;
        } else {
            List<String> denyPermissionList = new ArrayList<>();
            for (Iterator<String> iter = permissions.iterator(); iter.hasNext(); ) {
                String value = iter.next();
                if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(activity, value)) {
                    denyPermissionList.add(value);
                }
            }
            if (denyPermissionList.isEmpty()) return null;
            return denyPermissionList.toArray(new String[denyPermissionList.size()]);
        }
    }

    /**
     * Asks only for the denied subset, and nothing when none is denied; results arrive in
     * onRequestPermissionsResult with the same requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] denyPermissions = getDenyPermissions(activity, Arrays.asList(permissions));
        if (denyPermissions != null) {
            ActivityCompat.requestPermissions(activity, denyPermissions, requestCode);
        }
    }

    /**
     * Returns true for null or empty input and stops at the first denied permission. Example: with
     * A granted, B denied and C unchecked, it returns false without checking C.
     */
    private static boolean verifyPermissions(Activity activity, List<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return true;
        } else {
            for (Iterator<String> iter = permissions.iterator(); iter.hasNext(); ) {
                String value = iter.next();
                if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(activity, value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否具有必要的权限
     */
    public static boolean checkNecessaryPermissions(Activity activity) {
        // Only READ_PHONE_STATE counts as necessary here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 是否具有必要的权限
     */
    public static boolean checkNecessaryPermissions(Activity activity, String[] permissions) {
        if (verifyPermissions(activity, Arrays.asList(permissions))) {
            return true;
        }
        return false;
    }


    /**
     * Performs the same check and gives the same result as checkNecessaryPermissions(Activity).
     */
    public static boolean hasNecessaryPermissions(Activity context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /* “权限”检查&动态申请 */
    public static void checkAndRequestPermissions(Activity activity, int requestCode) {
        // Example: with only storage granted, the request holds READ_PHONE_STATE then
        // ACCESS_FINE_LOCATION, in that order.
        mNeedRequestPMSList.clear();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Skips the request entirely when all three are already granted.
        if (mNeedRequestPMSList.size() != 0) {
            ActivityCompat.requestPermissions(activity, mNeedRequestPMSList.toArray(new String[mNeedRequestPMSList.size()]), requestCode);
        }
    }

}
