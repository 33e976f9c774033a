package com.vallato;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
