package com.dalbevex.routez.egame;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
