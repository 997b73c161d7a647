package tv.remote.control.universal.smart.plus.roku.firestick.cast;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.remote.control.universal.smart.plus.tcl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.19";
}
