// Stand-in for the Fabric SDK (io.fabric.sdk.android.Fabric), which is not served and is not
// rebuilt here: only what this project calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits once per process; later calls are ignored, as each activity start calls
 * it again.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }
}
