/*
 * HtmlBaseActivity casts its generated component to this to inject HtmlActivity.
 */
package dk.ralledex.app.ui.menu.htmlview;

public interface HtmlInjector {
    void inject(HtmlActivity activity);
}
