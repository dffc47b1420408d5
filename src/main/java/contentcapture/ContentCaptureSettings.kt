/*
 * Holds one mutable global switch, on by default, read as ContentCaptureSettings.isEnabled.
 */
package contentcapture

interface ContentCaptureSettings {

    companion object Settings {
        var isEnabled: Boolean = true
    }
}
