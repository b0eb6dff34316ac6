/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent (the SDK is not served by Maven Central and
 * its update service cannot be had here). With no update service there is no newer version,
 * unless the system property umeng.update.version names one: a check then compares it with the
 * app's versionName and reports to the listener 0 (newer version) or 1 (none).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {
    /** System property naming the newest version, standing in for the update service's answer. */
    public static final String NEWEST_VERSION = "umeng.update.version";

    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;

    /** Whether update shows the update dialog itself when a newer version exists. */
    public static void setUpdateAutoPopup(boolean updateAutoPopup) {
        UmengUpdateAgent.updateAutoPopup = updateAutoPopup;
    }

    /** The listener told the outcome of the following checks. */
    public static void setUpdateListener(UmengUpdateListener updateListener) {
        UmengUpdateAgent.updateListener = updateListener;
    }

    public static void update(Context context) {
        String newest = System.getProperty(NEWEST_VERSION);
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        UpdateResponse response = newest != null && isNewer(newest, current) ? new UpdateResponse(newest) : null;
        if (response != null && updateAutoPopup) {
            showUpdateDialog(context, response);
        }
        if (updateListener != null) {
            updateListener.onUpdateReturned(response != null ? 0 : 1, response);
        }
    }

    /** Tells of the newer version; there is nothing to download it from here. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + response.version)
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    private static boolean isNewer(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
