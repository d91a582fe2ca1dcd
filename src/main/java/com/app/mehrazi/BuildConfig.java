package com.app.mehrazi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String BASE_URL = "http://127.0.0.1:8931/";
}
