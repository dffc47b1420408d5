/*
 * MenuBaseActivity casts its generated component to this to inject MenuActivity.
 */
package dk.ralledex.app.ui.menu;

public interface MenuInjector {
    void inject(MenuActivity activity);
}
