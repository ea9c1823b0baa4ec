/*
 * These tests run the main menu through the Phone: the first-launch loading screen and its timing,
 * the once-a-day coin bonus, the music and sound toggles, and the links to the store. They also
 * cover the exit dialog, the help pages and the rate prompt shown after baking. A few tests call
 * Prefs directly to check how coins add up and that a rating is saved only when a network is
 * connected.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Launch, main menu and help. */
public class MenuTest extends GameCase {
	// The side buttons are tapped near their right edge: the pulsing Play button reaches over the
	// rest of them and, registered first, takes those taps.

	@Test
	public void firstLaunchShowsLoadingForThreeSecondsThenMenuWithMusic() {
		// The target SDK level is set on the application before the first activity is built.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		phone.launch();
		MainMenuActivity game = (MainMenuActivity) phone.top();
		// The first launch shows load1.png with the bobooSpr sprite attached.
		assertEquals("gfx/load1.png", game.Loading.getTextureRegion().getAssetPath());
		assertTrue(game.bobooSpr.hasParent());
		// Still loading at 2.5 seconds and on the menu by 4, so the first loading screen lasts
		// between those two times.
		phone.waitSeconds(2.5);
		assertSame(game.LoadingScene, phone.scene());
		phone.waitSeconds(1.5);
		assertSame(game.MenuScene, phone.scene());
		assertTrue(game.bgMusic.isPlaying());
	}

	@Test
	public void loadingEndsWhenAHelpTextureArrivesOnALaterPoll() {
		MainMenuActivity game = menu();
		game.helpScene.myTextures.get(0).setLoadedToHardware(false);
		assertFalse(game.AllScenesLoaded());
		game.helpScene.myTextures.get(0).setLoadedToHardware(true);
		assertTrue(game.AllScenesLoaded());
	}

	@Test
	public void laterEntryShowsPlainLoadingAndNoWait() {
		menu();
		// On a second entry, load.png shows without bobooSpr, and half a second is enough to reach
		// the menu.
		phone.launch(MainMenuActivity.class);
		MainMenuActivity game = (MainMenuActivity) phone.top();
		assertEquals("gfx/load.png", game.Loading.getTextureRegion().getAssetPath());
		assertFalse(game.bobooSpr.hasParent());
		phone.waitSeconds(0.5);
		assertSame(game.MenuScene, phone.scene());
	}

	@Test
	public void dailyBonusOncePerDay() {
		phone.launch();
		// The first day's launch adds 50 coins, and a relaunch the same day neither shows the
		// dialog nor adds coins again.
		assertHas(phone.waitSeconds(4), "dialog \"You have Got 50 Coins as Daily Bonus.\" [OK]");
		phone.press("OK");
		assertEquals(50, Prefs.getCoins());
		phone.launch(MainMenuActivity.class);
		phone.waitSeconds(1);
		assertNull(phone.dialog());
		assertEquals(50, Prefs.getCoins());
	}

	@Test
	public void musicButtonTogglesMusicAndTheSettingHoldsLater() {
		MainMenuActivity game = menu();
		// Tile 1 means off and tile 0 means on. The third tap turns music off again, and
		// MixingActivity then starts silent with its icon at tile 1, which shows the setting is
		// stored.
		tapOn(game.MenuScene.Music, 0.85f, 0.5f);
		assertFalse(game.bgMusic.isPlaying());
		assertFalse(Prefs.getMusic());
		assertEquals(1, game.MenuScene.Music.getCurrentTileIndex());
		tapOn(game.MenuScene.Music, 0.85f, 0.5f);
		assertTrue(game.bgMusic.isPlaying());
		assertEquals(0, game.MenuScene.Music.getCurrentTileIndex());
		tapOn(game.MenuScene.Music, 0.85f, 0.5f);
		MixingActivity mixing = open(MixingActivity.class);
		assertFalse(mixing.bgMusic.isPlaying());
		assertEquals(1, mixing.Scene1.Music.getCurrentTileIndex());
	}

	@Test
	public void soundsOffSilencesClicks() {
		MainMenuActivity game = menu();
		tapOn(game.MenuScene.Sounds, 0.85f, 0.5f);
		assertFalse(Prefs.getSounds());
		assertEquals(1, game.MenuScene.Sounds.getCurrentTileIndex());
		List<String> changes = tapOn(game.MenuScene.Play);
		assertHas(changes, "activity MixingActivity");
		// With sounds off, starting the game logs no click sound.
		assertFalse(changes.toString(), changes.contains("sound click"));
	}

	@Test
	public void moreGamesOpensTheDeveloperPageAndRecordsRating() {
		MainMenuActivity game = menu();
		assertHas(tapOn(game.MenuScene.bobooBtn, 0.85f, 0.5f),
				"opened android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Sample+Studio");
		// Opening the developer page also counts as rating.
		assertTrue(Prefs.getRating());
	}

	@Test
	public void playFinishesMenuAndStartsMixing() {
		MainMenuActivity game = menu();
		List<String> changes = tapOn(game.MenuScene.Play);
		assertHas(changes, "sound click");
		// Play finishes the menu and puts MixingActivity on top.
		assertTrue(game.isFinishing());
		assertTrue(phone.top() instanceof MixingActivity);
	}

	@Test
	public void backAsksBeforeLeaving() {
		menu();
		assertHas(phone.back(), "dialog \"Dont forget to come back tommorow to get some free Gold Coins. Rate Pizza Maker?\" [Exit, Rate Us, Not Now]");
		phone.press("Not Now");
		assertNull(phone.dialog());
		phone.back();
		// "activity none" means no activity is left on the stack.
		assertHas(phone.press("Exit"), "activity none");
	}

	@Test
	public void rateUsOnExitOpensStorePageAndLeaves() {
		menu();
		phone.back();
		List<String> changes = phone.press("Rate Us");
		assertHas(changes, "opened android.intent.action.VIEW market://details?id=com.telmetia.maker.pizza");
		assertHas(changes, "activity none");
	}

	@Test
	public void helpPagesRoundBothWaysAndBackReturnsToMenu() {
		MainMenuActivity game = menu();
		// Help shows its pages in pairs: h1 with h2, then h3, then h5 with h6. Next cycles 1, 3, 5
		// and back to 1, and Prev goes the other way, 1 to 5 to 3.
		assertHas(tapOn(game.MenuScene.helpBtn, 0.85f, 0.5f), "scene Help");
		Help help = game.helpScene;
		assertTrue(help.h1.isVisible() && help.h2.isVisible());
		tapOn(help.Next);
		assertTrue(help.h3.isVisible() && !help.h1.isVisible());
		tapOn(help.Next);
		assertTrue(help.h5.isVisible() && !help.h3.isVisible());
		tapOn(help.Next);
		assertTrue(help.h1.isVisible() && !help.h5.isVisible());
		tapOn(help.Prev);
		assertTrue(help.h5.isVisible() && help.h6.isVisible() && !help.h1.isVisible());
		tapOn(help.Prev);
		assertTrue(help.h3.isVisible() && !help.h5.isVisible());
		assertHas(phone.back(), "scene MainMenuScene");
	}

	@Test
	public void ratePromptAfterBakingUntilRated() {
		Settings.CommingFromPlay = true;
		menu();
		assertTrue(phone.dialog().isShowing());
		List<String> changes = phone.press("I like it");
		assertHas(changes, "opened android.intent.action.VIEW market://details?id=com.telmetia.maker.pizza");
		assertTrue(Prefs.getRating());
		phone.launch(MainMenuActivity.class);
		phone.waitSeconds(1);
		assertNull(phone.dialog());
	}

	@Test
	public void ratePromptBugOpensFeedbackAndNotNowCloses() {
		Settings.CommingFromPlay = true;
		menu();
		assertHas(phone.press("There is a bug"), "activity Feedback");
		assertHas(phone.back(), "activity MainMenuActivity");
		phone.launch(MainMenuActivity.class);
		phone.waitSeconds(1);
		// Not Now closes the prompt without recording a rating.
		phone.press("Not Now");
		assertNull(phone.dialog());
		assertFalse(Prefs.getRating());
	}

	@Test
	public void coinsAddUp() {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		// setCoins adds its argument to the stored total: 50 plus 70 gives 120, and -100 then
		// leaves 20.
		Prefs.setCoins(50);
		Prefs.setCoins(70);
		assertEquals(120, Prefs.getCoins());
		Prefs.setCoins(-100);
		assertEquals(20, Prefs.getCoins());
	}

	@Test
	public void ratingIsSavedOnlyWithAConnection() {
		Context app = RuntimeEnvironment.getApplication();
		Prefs.InitializePrefs(app);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both mobile and Wi-Fi disconnected, setRating stores nothing; once Wi-Fi is
		// connected it does.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Prefs.setRating();
		assertFalse(Prefs.getRating());
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Prefs.setRating();
		assertTrue(Prefs.getRating());
	}
}
