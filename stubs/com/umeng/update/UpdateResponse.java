/*
 * Stand-in for the Umeng update SDK's UpdateResponse (the SDK is not served by Maven Central and
 * its update service cannot be had here): the newer version an update check found.
 */
package com.umeng.update;

public class UpdateResponse {
    public final String version;

    public UpdateResponse(String version) {
        this.version = version;
    }
}
