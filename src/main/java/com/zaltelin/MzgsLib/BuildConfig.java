package com.zaltelin.MzgsLib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
