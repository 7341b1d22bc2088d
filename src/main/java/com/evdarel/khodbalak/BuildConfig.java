package com.evdarel.khodbalak;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
