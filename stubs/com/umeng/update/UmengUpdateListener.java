/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener (the SDK is not served by Maven Central
 * and its update service cannot be had here): told the outcome of UmengUpdateAgent.update.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 a newer version exists, 1 none; updateInfo describes the newer version. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
