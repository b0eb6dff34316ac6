/*
 * Stand-in for Fresco's entry point (com.facebook.fresco). The served Fresco 0.9.0 cannot load on
 * this host's Android 15 (it needs com.android.internal.util.Predicate, gone from the framework),
 * so only the member VolleyActivity calls is here. There is nothing to set up: PhotoView loads its
 * image through the app's own image loader.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
