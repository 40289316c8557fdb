// Stand-in for the Fabric SDK's Kit type (io.fabric.sdk.android), which is not served and is not
// rebuilt here: only what this project calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * A feature that Fabric starts, such as crash reporting.
 */
public abstract class Kit {

    protected abstract void onStart(Context context);
}
