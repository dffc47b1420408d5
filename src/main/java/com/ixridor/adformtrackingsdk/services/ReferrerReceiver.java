/*
 * Broadcast receiver that passes the action and extras of every non-null intent to ReferrerUtils.
 * For the Play Store install-referrer action with extras present, it also parses the referrer
 * string and hands it to the ReferrerTracker singleton.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tracking.sdk.internal.referrer.ReferrerTracker;
import tracking.sdk.internal.util.ReferrerUtils;

public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null)
			ReferrerUtils.handleBroadcast(intent.getAction(), context, ReferrerUtils.readExtras(intent.getExtras()));
		if (intent != null &&
			"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) &&
			intent.getExtras() != null) {
			String referrers;
			referrers = ReferrerUtils.parseReferrer(intent.getStringExtra("referrer"));
			// ReferrerTracker is initialised with this receiver's context before getInstance is
			// called.
			ReferrerTracker.init(context);
			ReferrerTracker.getInstance()
					.handleReferrer(referrers);
		}
	}
}
