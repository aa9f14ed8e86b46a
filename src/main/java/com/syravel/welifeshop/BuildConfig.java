package com.syravel.welifeshop;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
