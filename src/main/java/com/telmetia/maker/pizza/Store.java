package com.telmetia.maker.pizza;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

/**
 * Coin shop opened by "Get Coins" on the Item Locked dialogs: shows the player's Gold Coins and
 * sells a fixed set of coin packs through the app store's billing.
 */
public class Store extends Activity {
	/**
	 * Pack sizes line up by index with pack1 to pack3. The product id is "coins" plus the size,
	 * e.g. "coins1200".
	 */
	static final int[] CoinPacks = { 500, 1200, 3000 };
	TextView CoinsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		Prefs.InitializePrefs(this);
		CoinsText = (TextView) findViewById(R.id.coins);
		ShowCoins();
		int[] buttons = { R.id.pack1, R.id.pack2, R.id.pack3 };
		for (int i = 0; i < buttons.length; i++) {
			final int coins = CoinPacks[i];
			Button pack = (Button) findViewById(buttons[i]);
			pack.setText(coins + " Gold Coins");
			pack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Buy(coins);
				}
			});
		}
	}

	/** Coins are added only when the store answers that the pack was paid. */
	void Buy(int coins) {
		// setCoins adds to the stored balance rather than replacing it, so buying the 500 pack on
		// a balance of 20 leaves 520.
		if (BillingService.purchase(this, "coins" + coins)) {
			Prefs.setCoins(coins);
			ShowCoins();
		} else {
			Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_SHORT).show();
		}
	}

	void ShowCoins() {
		CoinsText.setText("Gold Coins: " + Prefs.getCoins());
	}
}
