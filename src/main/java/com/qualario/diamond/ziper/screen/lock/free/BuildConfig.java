package com.qualario.diamond.ziper.screen.lock.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
