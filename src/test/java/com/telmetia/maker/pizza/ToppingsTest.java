/*
 * Tests the toppings scene, `BeforeBaking`. It covers paging the category strip three buttons at a
 * time, bases that replace each other, toppings that stack, dragging held inside the dough, the
 * bake checks, item locks paid for with coins, and music and back. `openToppings` must run first
 * because it sets `baking` and `scene`. `category` pages the strip before tapping, since only
 * buttons on the current page are attached.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telmetia.addeditem.MainSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;

/** The toppings screen, BeforeBaking in BakingActivity. */
public class ToppingsTest extends GameCase {
	/**
	 * Set by `openToppings` and used by every test.
	 */
	BakingActivity baking;
	BeforeBaking scene;

	private void openToppings() {
		baking = open(BakingActivity.class);
		scene = baking.BefBaking;
		assertSame(scene, phone.scene());
	}

	/** Pages the strip to the category's page and taps the category button. */
	private void category(BeforeBaking.myButtons button) {
		// Three buttons sit on each page, so index / 3 gives the page. For example, index 19 / 3 =
		// 6. `prevButtonCurrentTileIndex` serves as the current page number.
		int page = scene.Buttons.indexOf(button) / 3;
		while (scene.prevButtonCurrentTileIndex < page) {
			tapOn(scene.Next);
		}
		while (scene.prevButtonCurrentTileIndex > page) {
			tapOn(scene.Prev);
		}
		tapOn(button);
	}

	private static String lastName(Entity layer) {
		// The last child is the piece added most recently, and its name is its asset path.
		return ((MainSprite) layer.getChild(layer.getChildCount() - 1)).myData.myName;
	}

	private static float[] centre(Sprite sprite) {
		// The centre is taken by averaging the values at indices 0 and 2 for x, and at 1 and 3 for
		// y.
		float[] r = sprite.getSceneBounds();
		return new float[] { (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 };
	}

	@Test
	public void categoriesPageThreeAtATimeAndMarkTheChosenOne() {
		openToppings();
		// After each Next, the first button of the new page (page*3) is attached and the first
		// button of the page before it (page*3-3) is not.
		for (int page = 1; page <= 6; page++) {
			tapOn(scene.Next);
			assertEquals(page, scene.prevButtonCurrentTileIndex);
			assertTrue(scene.Buttons.get(page * 3).hasParent());
			assertFalse(scene.Buttons.get(page * 3 - 3).hasParent());
		}
		// Next on the last page leaves it at 6, and index 20 is still shown there.
		tapOn(scene.Next);
		assertEquals(6, scene.prevButtonCurrentTileIndex);
		assertTrue(scene.Buttons.get(20).hasParent());
		// Tapping the button at index 19 marks only that button with tile 1. It fills `ItemLayer`
		// with its four thumbnails, and the first of them is `myItems20`'s first.
		tapOn(scene.Buttons.get(19));
		for (int i = 0; i < scene.Buttons.size(); i++) {
			assertEquals(i == 19 ? 1 : 0, scene.Buttons.get(i).getCurrentTileIndex());
		}
		assertEquals(4, scene.ItemLayer.getChildCount());
		assertSame(scene.myItems20.get(0), scene.ItemLayer.getChild(0));
		for (int page = 5; page >= 0; page--) {
			tapOn(scene.Prev);
			assertEquals(page, scene.prevButtonCurrentTileIndex);
		}
		// Prev on page 0 stays at 0, and the first page's `Dough` button is back on screen.
		tapOn(scene.Prev);
		assertEquals(0, scene.prevButtonCurrentTileIndex);
		assertTrue(scene.Dough.hasParent());
	}

	@Test
	public void baseThumbnailsReplaceThePieceOnThePan() {
		openToppings();
		// The pan starts with the first dough.
		assertEquals("/dough/1.png", lastName(scene.DoughLayerMain));
		// Index 1 replaces the dough with `/dough/2.png`, and the layer still holds one piece.
		tapOn(scene.myDoughs.get(1));
		assertEquals(1, scene.DoughLayerMain.getChildCount());
		assertEquals("/dough/2.png", lastName(scene.DoughLayerMain));
		category(scene.Sauce);
		tapOn(scene.mySauces.get(0));
		// Of two sauce taps only the later stays: index 2 gives `/sauces/3.png`. Cheese works the
		// same way below.
		tapOn(scene.mySauces.get(2));
		assertEquals(1, scene.SauceLayerMain.getChildCount());
		assertEquals("/sauces/3.png", lastName(scene.SauceLayerMain));
		category(scene.Cheese);
		tapOn(scene.myCheeses.get(0));
		tapOn(scene.myCheeses.get(1));
		assertEquals(1, scene.CheeseLayer.getChildCount());
		assertEquals("/cheese/2.png", lastName(scene.CheeseLayer));
	}

	@Test
	public void toppingsStackAtRandomSpotsOnTheDough() {
		openToppings();
		category(scene.Capsicum);
		tapOn(scene.myCapsicums.get(0));
		category(scene.Onion);
		tapOn(scene.myOnions.get(1));
		category(scene.Tomato);
		tapOn(scene.myTomatoes.get(0));
		tapOn(scene.myTomatoes.get(0));
		category(scene.Button21);
		tapOn(scene.myItems21.get(1));
		// Names are read in child order, which is the order of the taps. The second tap on the
		// same tomato adds a second piece.
		List<String> names = new ArrayList<>();
		for (int i = 0; i < scene.ItemLayerMain.getChildCount(); i++) {
			MainSprite piece = (MainSprite) scene.ItemLayerMain.getChild(i);
			names.add(piece.myData.myName);
			float[] c = centre(piece);
			// Each centre must fall inside the scene's `getX` 105–360 and `getY` 360–635 ranges,
			// widened by the piece's size.
			assertTrue(c[0] > scene.getX(105) && c[0] < scene.getX(360) + piece.getWidth());
			assertTrue(c[1] > scene.getY(360) && c[1] < scene.getY(635) + piece.getHeight());
		}
		// `Button21` opens `myItems21`, so its index 1 gives `/item21/2.png`.
		assertEquals(Arrays.asList("/capsicum/1.png", "/onion/2.png", "/tomato/1.png", "/tomato/1.png", "/item21/2.png"), names);
	}

	@Test
	public void aPieceFollowsTheFingerOnlyInsideTheDough() {
		openToppings();
		category(scene.Capsicum);
		tapOn(scene.myCapsicums.get(0));
		MainSprite piece = (MainSprite) scene.ItemLayerMain.getChild(0);
		float[] c = centre(piece);
		// A drag inside the dough moves the piece's centre to the finger, within 1 pixel.
		phone.drag(c[0], c[1], 300, 560, 10);
		c = centre(piece);
		assertEquals(300, c[0], 1);
		assertEquals(560, c[1], 1);
		// A drag that leaves the dough keeps the piece at an inside point, and it has still moved
		// down past 650. `myData.PosX` tracks the left edge, so it equals the centre minus half
		// the width.
		phone.drag(300, 560, 300, 950, 40);
		c = centre(piece);
		assertTrue(scene.checkIfInBoundaryOfDough(c[0], c[1]));
		assertTrue(c[1] > 650);
		assertEquals(c[0], piece.myData.PosX + piece.getWidth() / 2, 1);
	}

	@Test
	public void finishNeedsSauceCheeseAndMeatThenHandsThePizzaOn() {
		openToppings();
		// With no sauce, cheese or meat, the bake is refused with an OK dialog.
		assertHas(tapOn(scene.NextButton), "dialog \"You must add Sauce, Meat and Cheese to proceed.\" [OK]");
		phone.press("OK");
		category(scene.Sauce);
		tapOn(scene.mySauces.get(1));
		category(scene.Cheese);
		tapOn(scene.myCheeses.get(0));
		// Sauce, cheese and an onion still get refused. The `Button9` item added next lets the
		// check pass.
		category(scene.Onion);
		tapOn(scene.myOnions.get(0));
		assertHas(tapOn(scene.NextButton), "dialog \"You must add Sauce, Meat and Cheese to proceed.\" [OK]");
		phone.press("OK");
		category(scene.Button9);
		tapOn(scene.myItems9.get(2));
		assertHas(tapOn(scene.NextButton), "dialog \"Are you sure to bake your Pizza?\" [Yes, Not Now]");
		phone.press("Not Now");
		// Not Now closes the dialog without baking.
		assertNull(phone.dialog());
		tapOn(scene.NextButton);
		// Yes starts `BakedActivity` and finishes `BakingActivity`.
		assertHas(phone.press("Yes"), "activity BakedActivity");
		assertTrue(baking.isFinishing());
		List<String> names = new ArrayList<>();
		// `Settings.Dataobjets` lists the pieces as dough, sauce, cheese, then the toppings in the
		// order they were placed.
		for (XYObject piece : Settings.Dataobjets) {
			names.add(piece.myName);
		}
		assertEquals(Arrays.asList("/dough/1.png", "/sauces/2.png", "/cheese/1.png", "/onion/1.png", "/item9/3.png"), names);
	}

	@Test
	public void lockedItemUnlocksForCoinsThenPlaces() {
		// Unlock-all is turned off before `openToppings` because thumbnails built while it is on
		// get no lock at all.
		Phone.store("setunlockAll", false);
		openToppings();
		Prefs.setCoins(150);
		category(scene.Onion);
		Onions onion = scene.myOnions.get(2);
		assertTrue(onion.myLock.isVisible());
		// 150 coins cover the 100 price, so a confirm dialog opens and nothing is placed yet.
		assertHas(tapOn(onion), "dialog \"Are you sure to unlock this item? It will cost 100 Gold Coins.\" [Unlock, Not Now]");
		assertEquals(0, scene.ItemLayerMain.getChildCount());
		phone.press("Unlock");
		// Unlocking records the item and charges 100 coins (150 − 100 = 50). It also hides the
		// lock, so the next tap places the piece.
		assertTrue(Prefs.getItem("/onion/3.png"));
		assertEquals(50, Prefs.getCoins());
		assertFalse(onion.myLock.isVisible());
		tapOn(onion);
		assertEquals("/onion/3.png", lastName(scene.ItemLayerMain));
	}

	@Test
	public void lockedItemWithoutCoinsOffersTheStore() {
		Phone.store("setunlockAll", false);
		openToppings();
		category(scene.Tomato);
		// With 0 coins against a price of 100, the dialog offers the store instead.
		assertHas(tapOn(scene.myTomatoes.get(3)),
				"dialog \"Item Locked. You dont have enough Gold Coins to Unlock It.\nGold Coins:0\nRequired:100\" [Get Coins, Not Now]");
		assertEquals(0, scene.ItemLayerMain.getChildCount());
		phone.press("Not Now");
		assertNull(phone.dialog());
		tapOn(scene.myTomatoes.get(3));
		assertHas(phone.press("Get Coins"), "activity Store");
		// Back from `Store` returns to `BakingActivity`.
		assertHas(phone.back(), "activity BakingActivity");
	}

	@Test
	public void nothingIsLockedWhileUnlockAllIsOn() {
		openToppings();
		category(scene.Tomato);
		assertNull(scene.myTomatoes.get(3).myLock);
		assertNull(phone.dialog());
		tapOn(scene.myTomatoes.get(3));
		assertEquals("/tomato/4.png", lastName(scene.ItemLayerMain));
	}

	@Test
	public void eachThumbnailLockMatchesWhatItsCategoryRefuses() {
		Phone.store("setunlockAll", false);
		openToppings();
		List<List<? extends Sprite>> lists = Arrays.asList(scene.myDoughs, scene.mySauces, scene.myCheeses,
				scene.myCapsicums, scene.myOnions, scene.myTomatoes, scene.myItems7, scene.myItems8, scene.myItems9,
				scene.myItems10, scene.myItems11, scene.myItems12, scene.myItems13, scene.myItems14, scene.myItems15,
				scene.myItems16, scene.myItems17, scene.myItems18, scene.myItems19, scene.myItems20, scene.myItems21);
		int locked = 0;
		for (List<? extends Sprite> thumbnails : lists) {
			for (Sprite thumbnail : thumbnails) {
				// The base layers are cleared on every pass, so any base child means a placement.
				// Toppings are compared with the count taken before the touch.
				scene.DoughLayerMain.detachChildren();
				scene.SauceLayerMain.detachChildren();
				scene.CheeseLayer.detachChildren();
				int toppings = scene.ItemLayerMain.getChildCount();
				// An up event goes straight to the thumbnail, bypassing the phone's tap handling.
				thumbnail.onAreaTouched(new TouchEvent(TouchEvent.ACTION_UP, 0, 0, 0), 0, 0);
				boolean placed = scene.DoughLayerMain.getChildCount() + scene.SauceLayerMain.getChildCount()
						+ scene.CheeseLayer.getChildCount() > 0 || scene.ItemLayerMain.getChildCount() > toppings;
				// The lock is a child of the thumbnail, so any child counts as locked.
				boolean hasLock = thumbnail.getChildCount() > 0;
				locked += hasLock ? 1 : 0;
				// The asset path is the failure message. A thumbnail places a piece exactly when
				// it has no lock.
				assertEquals(thumbnail.getTextureRegion().getAssetPath(), !hasLock, placed);
			}
		}
		// Across all 21 thumbnail lists, 41 thumbnails are locked.
		assertEquals(41, locked);
	}

	@Test
	public void musicButtonAndBack() {
		openToppings();
		tapOn(scene.Music);
		// One tap pauses the music and switches the button to tile 1.
		assertFalse(baking.bgMusic.isPlaying());
		assertEquals(1, scene.Music.getCurrentTileIndex());
		// Back asks for confirmation. Not Now keeps the scene, and a second back followed by Yes
		// goes to the main menu.
		assertHas(phone.back(), "dialog \"Are you Sure to go back to Main Menu?\" [Yes, Not Now]");
		phone.press("Not Now");
		assertNull(phone.dialog());
		phone.back();
		assertHas(phone.press("Yes"), "activity MainMenuActivity");
	}
}
