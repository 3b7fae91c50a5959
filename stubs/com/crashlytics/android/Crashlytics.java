// Stand-in for Crashlytics (not served): the crash-reporting kit handed to Fabric.with. It
// reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
