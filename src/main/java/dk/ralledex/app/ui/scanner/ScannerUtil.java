/*
 * Declares a final class with no members in the scanner package, which cannot be subclassed.
 */
package dk.ralledex.app.ui.scanner;

public final class ScannerUtil {
}
