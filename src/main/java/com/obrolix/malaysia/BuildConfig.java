package com.obrolix.malaysia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
