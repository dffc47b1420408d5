/*
 * MainBaseActivity casts its generated component to this to inject MainActivity.
 */
package dk.ralledex.app.ui.main;

public interface MainInjector {
    void inject(MainActivity activity);
}
