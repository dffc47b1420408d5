/*
 * Declares the member-injection call that BaseBarcodeCaptureActivity.injectOnce makes on its
 * generated component.
 */
package dk.ralledex.app.ui.scanner;

public interface BarcodeCaptureActivityInjector {

  void injectMembers(BarcodeCaptureActivity activity);
}
