package app.nativeloader

/**
 * Initializing any subclass initializes this class and its companion, so the library loads first.
 */
abstract class NativePathLoader {
    // Loads the native path library when the class is first initialized.
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
