package com.telvovel.funnyfacemaker;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
