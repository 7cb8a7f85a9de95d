package com.ralravan.riyazussalihin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
