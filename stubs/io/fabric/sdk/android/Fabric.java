// Stand-in for Fabric (not served): Fabric.with would start the given kits (Crashlytics); here
// nothing is started and nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
