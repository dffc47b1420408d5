/*
 * Handles the dialog shown when no secure lock exists: accepting opens the system new-password
 * screen and flags the fragment so onResume re-enables paying if a lock then exists; dismissing
 * keeps paying disabled.
 */
package cvc.card;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;

import mvp.ConfirmDialog;

public final class SetPasswordListener implements ConfirmDialog.DialogListener {

    private final CvcFragment fragment;

    public SetPasswordListener(CvcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        fragment.presenter.setButtonEnabled(fragment.payButton, false);
        fragment.returnedFromSetPassword = true;
        Intent toChangePassword = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        fragment.startActivity(toChangePassword);
    }

    @Override
    public void onDismissed() {
        fragment.presenter.setButtonEnabled(fragment.payButton, false);
    }
}
