// Stand-in for Fabric (not served): Fabric.with would start the given kits (Crashlytics); here it
// sets up one Fabric and nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
