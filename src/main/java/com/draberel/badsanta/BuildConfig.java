package com.draberel.badsanta;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
