package com.quarotor.branded;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.quarotor.beartrapfestival";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "BeartrapFestival";
    public static final int VERSION_CODE = 29;
    public static final String VERSION_NAME = "1.3.1";
    public static final String GitHash = "4a44fe152";
}
