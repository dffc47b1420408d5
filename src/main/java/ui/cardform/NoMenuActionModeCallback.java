/*
 * Lets a text-selection action mode start but clears its menu before display, so no copy, cut or
 * paste items appear on the card-number field that uses it.
 */
package ui.cardform;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class NoMenuActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.clear();
        return false;
    }
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }
    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
