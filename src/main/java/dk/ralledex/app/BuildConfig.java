package dk.ralledex.app;

/**
 * The build's version constants, as the Android build would generate them from the manifest
 * (android:versionCode and android:versionName in src/main/AndroidManifest.xml).
 */
public final class BuildConfig {
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
