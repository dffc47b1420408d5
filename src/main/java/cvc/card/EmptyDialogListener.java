/*
 * Dialog listener whose accept and dismiss callbacks do nothing; the fragment's auth-failure
 * dialog uses it.
 */
package cvc.card;

import mvp.ConfirmDialog;

public final class EmptyDialogListener implements ConfirmDialog.DialogListener {
    @Override
    public void onDismissed() {
        // Do nothing
    }

    @Override
    public void onAccepted() {
        // Do nothing
    }
}
