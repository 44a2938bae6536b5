package com.draranor.image_to_text_OCR_scanner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draranor.image_to_text_OCR_scanner";
  public static final String BUILD_TYPE = "release";
  public static final String FB_DB_PATH = "android";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "5.1.11";
}
