// Stand-in for the app store's in-app billing (no registry serves it; billing is not rebuilt). It
// answers every purchase unpaid; only a test's own call to setAnswerPaid makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;
import android.util.Log;

public class BillingService {
	private static boolean sAnswerPaid;

	/** For tests only. */
	public static void setAnswerPaid(final boolean pAnswerPaid) {
		sAnswerPaid = pAnswerPaid;
	}

	/** Asks the store to sell the item and answers whether it was paid. */
	public static boolean purchase(final Activity pActivity, final String pItemId) {
		Log.d("Billing", "purchase " + pItemId + (sAnswerPaid ? ": paid" : ": unpaid"));
		return sAnswerPaid;
	}
}
