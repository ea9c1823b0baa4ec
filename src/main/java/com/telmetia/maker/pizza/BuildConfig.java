package com.telmetia.maker.pizza;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
