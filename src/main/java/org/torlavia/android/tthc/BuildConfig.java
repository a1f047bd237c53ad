package org.torlavia.android.tthc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
