/*
 * Tests the feedback screen and the coin store through `GameCase`'s phone helpers.
 * `BillingService` answers unpaid unless a test sets it to paid, so the tests cover both a paid
 * and an unpaid purchase.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.vending.billing.BillingService;

import java.util.List;

import org.junit.Test;

/** The coin store and the feedback screen. */
public class StoreFeedbackTest extends GameCase {

	@Test
	public void feedbackMailsTheTextAndCloses() {
		Settings.CommingFromPlay = true;
		menu();
		phone.press("There is a bug");
		Feedback feedback = (Feedback) phone.top();
		phone.type("The oven never stops");
		List<String> changes = phone.press("Send");
		// Sending and returning to `MainMenuActivity` both show up in the changes from a single
		// press.
		assertHas(changes, "opened android.intent.action.SEND");
		assertHas(changes, "activity MainMenuActivity");
		assertTrue(feedback.isFinishing());
		// `phone.opened` holds the intent that was sent, so its subject and text extras can be
		// checked.
		assertEquals(Settings.AppName, phone.opened.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The oven never stops", phone.opened.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void emptyFeedbackSendsNothing() {
		Feedback feedback = open(Feedback.class);
		List<String> changes = phone.press("Send");
		// With no text typed, a toast appears, the screen stays open and no intent is opened.
		assertHas(changes, "toast \"Please write your feedback first.\"");
		assertFalse(feedback.isFinishing());
		assertFalse(changes.toString(), changes.toString().contains("opened"));
	}

	@Test
	public void storeShowsCoinsAndAddsAPaidPack() {
		Store store = open(Store.class);
		// Coins are set directly, so `ShowCoins` is called to refresh the label.
		Prefs.setCoins(30);
		store.ShowCoins();
		assertEquals("Gold Coins: 30", store.CoinsText.getText().toString());
		// With a paid answer the 1200 pack is added to the 30 coins already held: 30 + 1200 =
		// 1230.
		BillingService.setAnswerPaid(true);
		phone.press("1200 Gold Coins");
		assertEquals(1230, Prefs.getCoins());
		assertEquals("Gold Coins: 1230", store.CoinsText.getText().toString());
	}

	@Test
	public void unpaidPurchaseAddsNothing() {
		Store store = open(Store.class);
		// The default unpaid answer leaves the coins at 0 and shows a toast.
		assertHas(phone.press("500 Gold Coins"), "toast \"The purchase did not go through.\"");
		assertEquals(0, Prefs.getCoins());
		assertEquals("Gold Coins: 0", store.CoinsText.getText().toString());
	}
}
