package com.rennolix.sanctuaryadmob_hh;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
