package com.eldevan.smarthomelearn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.lime";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "2.1.8.3";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String MINI_APP_ID = "YOUR_MINI_APP_ID";
  public static final String FACE_URL = "https://face.example";
  public static final String SERVICE_URL = "https://learn-user.example";
}
