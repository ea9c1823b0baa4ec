/*
 * These tests drive BakedActivity through the Phone: each one starts from the same four pizza
 * pieces placed in Settings.Dataobjets, bakes them in the oven scene and then works the decoration
 * scene. That scene has background, plate and topping strips that page by four, locked items
 * priced in Gold Coins, a Next step that awards coins and shows a rating dialog, and a sharing
 * bar. The Eat button captures the pizza into files that the Eating screen's Panel loads, and that
 * screen is bitten by taps.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telmetia.addeditem.Topping;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;

import phone.WallpaperService;

/** Oven, decoration, sharing and eating, from BakedActivity with a finished pizza. */
public class BakedTest extends GameCase {
	BakedActivity baked;

	@Before
	public void finishedPizza() {
		// Runs after GameCase clears Dataobjets. The first three pieces are full size, 538 square
		// at 0,255 with no rotation. The fourth is an 80 square topping at 200,450 turned 30
		// degrees, which is the rotation checked after baking.
		String[] names = { "/dough/1.png", "/sauces/2.png", "/cheese/1.png", "/item9/1.png" };
		for (int i = 0; i < names.length; i++) {
			XYObject piece = new XYObject();
			piece.myName = names[i];
			piece.PosX = i < 3 ? 0 : 200;
			piece.PosY = i < 3 ? 255 : 450;
			piece.SizeX = i < 3 ? 538 : 80;
			piece.SizeY = piece.SizeX;
			piece.rotation = i < 3 ? 0 : 30;
			Settings.Dataobjets.add(piece);
		}
	}

	/** Starts BakedActivity, bakes the pizza and returns the decoration scene. */
	private Baked decoration() {
		baked = open(BakedActivity.class);
		tapOn(baked.BakeScene.Temp);
		// Baking ends between 7.5 and 8.5 seconds after the tap on Temp, so 8.5 seconds is the
		// shortest wait that reliably reaches the decoration scene.
		phone.waitSeconds(8.5);
		assertSame(baked.BakedScene, phone.scene());
		return baked.BakedScene;
	}

	/** Takes the Next, Yes and OK steps to the sharing bar. */
	private Baked sharing() {
		Baked scene = decoration();
		tapOn(scene.NextButton);
		// "Yes" answers the Next confirmation, and Okay closes the rating dialog that comes next,
		// which leaves the sharing bar showing.
		phone.press("Yes");
		tapOn(scene.Okay);
		return scene;
	}

	@Test
	public void ovenBakesForAboutEightSecondsThenShowsThePizza() {
		baked = open(BakedActivity.class);
		BakingScene oven = baked.BakeScene;
		assertSame(oven, phone.scene());
		assertTrue(oven.Hand.isVisible());
		List<String> changes = tapOn(oven.Temp);
		assertHas(changes, "sound oven");
		assertTrue(oven.Light.isVisible() && oven.Bar.isVisible() && oven.Text1.isVisible());
		assertFalse(oven.Hand.isVisible());
		// The oven scene must still show at 7.5 seconds and be gone by 8.5, which pins the bake
		// time to that window.
		phone.waitSeconds(7.5);
		assertSame(oven, phone.scene());
		changes = phone.waitSeconds(1);
		assertHas(changes, "scene Baked");
		assertHas(changes, "sound cook");
		List<String> assets = new ArrayList<>();
		for (int i = 0; i < baked.BakedScene.MainItemLayer.getChildCount(); i++) {
			assets.add(((Sprite) baked.BakedScene.MainItemLayer.getChild(i)).getTextureRegion().getAssetPath());
		}
		// Each piece is rebuilt from the same relative name under gfx/baked, in the order it was
		// stored in Dataobjets.
		assertEquals(Arrays.asList("gfx/baked/dough/1.png", "gfx/baked/sauces/2.png", "gfx/baked/cheese/1.png",
				"gfx/baked/item9/1.png"), assets);
		assertEquals(30, baked.BakedScene.MainItemLayer.getChild(3).getRotation(), 0.01);
	}

	@Test
	public void loadingEndsWhenADecorationTextureArrivesOnALaterPoll() {
		baked = open(BakedActivity.class);
		// Marking one decoration texture as not loaded must hold back AllScenesLoaded, and loading
		// it on a later poll must let it through.
		baked.BakedScene.myTextures.get(0).setLoadedToHardware(false);
		assertFalse(baked.AllScenesLoaded());
		baked.BakedScene.myTextures.get(0).setLoadedToHardware(true);
		assertTrue(baked.AllScenesLoaded());
	}

	@Test
	public void stripButtonsSwitchAndThumbnailsPutTheirPieceInPlace() {
		Baked scene = decoration();
		tapOn(scene.BackgroundTabs.get(2));
		assertSame(scene.Backgrounds.get(2), scene.bgLayer.getChild(0));
		tapOn(scene.plateButton);
		assertEquals(1, scene.plateButton.getCurrentTileIndex());
		assertEquals(0, scene.bgButton.getCurrentTileIndex());
		// Switching to plates swaps the strip's thumbnails and the button tiles: tile 1 marks the
		// active strip button.
		assertSame(scene.PlateTabs.get(0), scene.ItemLayer.getChild(0));
		tapOn(scene.PlateTabs.get(3));
		assertSame(scene.Plates.get(3), scene.PlateLayer.getChild(0));
		assertEquals(1, scene.PlateLayer.getChildCount());
		tapOn(scene.ToppingButton);
		assertFalse(scene.NextCat.isVisible());
		assertSame(scene.myToppings.get(0), scene.ItemLayer.getChild(0));
		int pieces = scene.MainItemLayer.getChildCount();
		// Each tap adds one more piece, so two taps add two Topping children.
		tapOn(scene.myToppings.get(0));
		tapOn(scene.myToppings.get(0));
		assertEquals(pieces + 2, scene.MainItemLayer.getChildCount());
		assertTrue(scene.MainItemLayer.getChild(pieces + 1) instanceof Topping);
	}

	@Test
	public void backgroundsAndPlatesPageByFourAndWrap() {
		Baked scene = decoration();
		// Pages start at tab 0, 4 and 8. From the first page, Next goes to 4 and then 8, and a
		// third Next wraps back to 0, with four thumbnails shown each time.
		int[] forward = { 4, 8, 0 };
		for (int start : forward) {
			tapOn(scene.NextCat);
			assertSame(scene.BackgroundTabs.get(start), scene.ItemLayer.getChild(0));
			assertEquals(4, scene.ItemLayer.getChildCount());
		}
		tapOn(scene.PrevCat);
		assertSame(scene.BackgroundTabs.get(8), scene.ItemLayer.getChild(0));
		tapOn(scene.plateButton);
		// Prev from the plates' first page wraps to their last page, tab 8.
		tapOn(scene.PrevCat);
		assertSame(scene.PlateTabs.get(8), scene.ItemLayer.getChild(0));
		tapOn(scene.NextCat);
		assertSame(scene.PlateTabs.get(0), scene.ItemLayer.getChild(0));
		tapOn(scene.bgButton);
		// Each strip keeps its own page: the backgrounds return on page 8, where they were left.
		assertSame(scene.BackgroundTabs.get(8), scene.ItemLayer.getChild(0));
	}

	@Test
	public void lockedChoicesNeedAHundredCoins() {
		// Clearing the unlock-all setting makes the locks apply before the activity starts.
		Phone.store("setunlockAll", false);
		Baked scene = decoration();
		// Fresh test state starts at 0 coins, and setCoins adds, so the player has 99, one short
		// of the 100 price.
		Prefs.setCoins(99);
		tapOn(scene.NextCat);
		Bgs locked = scene.BackgroundTabs.get(5);
		assertTrue(locked.myLock.isVisible());
		assertHas(tapOn(locked),
				"dialog \"Item Locked. You dont have enough Gold Coins to Unlock It.\nGold Coins:99\nRequired:100\" [Get Coins, Not Now]");
		assertHas(phone.press("Get Coins"), "activity Store");
		phone.back();
		// Adding 1 brings the total to exactly 100. The confirmation shows, the background is not
		// applied yet, and Unlock spends all 100 coins down to 0.
		Prefs.setCoins(1);
		assertHas(tapOn(locked), "dialog \"Are you sure to unlock this item? It will cost 100 Gold Coins.\" [Unlock, Not Now]");
		assertSame(scene.bg, scene.bgLayer.getChild(0));
		phone.press("Unlock");
		assertEquals(0, Prefs.getCoins());
		assertTrue(Prefs.getItem("bgs5"));
		assertFalse(locked.myLock.isVisible());
		tapOn(locked);
		assertSame(scene.Backgrounds.get(5), scene.bgLayer.getChild(0));
		tapOn(scene.ToppingButton);
		int pieces = scene.MainItemLayer.getChildCount();
		// With 0 coins left, a locked topping only brings up the dialog and adds no piece.
		assertHas(tapOn(scene.myToppings.get(3)),
				"dialog \"Item Locked. You dont have enough Gold Coins to Unlock It.\nGold Coins:0\nRequired:100\" [Get Coins, Not Now]");
		assertEquals(pieces, scene.MainItemLayer.getChildCount());
		assertNull(scene.myToppings.get(0).myLock);
	}

	@Test
	public void nextAwardsCoinsShowsRatingThenTheSharingBar() {
		Baked scene = decoration();
		assertHas(tapOn(scene.NextButton), "dialog \"Do you really want to proceed?\" [Yes, Not Now]");
		phone.press("Not Now");
		assertNull(phone.dialog());
		tapOn(scene.NextButton);
		assertHas(phone.press("Yes"), "sound rate");
		// Next awards between 15 and 49 coins. While the rating dialog shows, the strip and its
		// buttons are detached and pieces can't be moved.
		assertTrue(Prefs.getCoins() >= 15 && Prefs.getCoins() <= 49);
		assertTrue(scene.RatingDialog.hasParent());
		assertFalse(scene.bgButton.hasParent() || scene.NextButton.hasParent() || scene.Strip.hasParent());
		assertTrue(scene.DontMoveItems);
		tapOn(scene.Okay);
		assertFalse(scene.RatingDialog.hasParent());
		assertTrue(scene.SharingBar.hasParent() && scene.Eat.hasParent());
	}

	@Test
	public void ratingCanAwardEveryAmountOfTheList() {
		Baked scene = decoration();
		Set<Integer> won = new HashSet<>();
		// Each getRating call adds one amount, read as the difference in coins. With 400 calls,
		// all 26 listed amounts are expected to appear and nothing else.
		for (int i = 0; i < 400; i++) {
			int before = Prefs.getCoins();
			scene.getRating();
			won.add(Prefs.getCoins() - before);
		}
		assertEquals(new HashSet<>(Arrays.asList(15, 17, 20, 22, 28, 25, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
				42, 43, 44, 45, 46, 47, 48, 49)), won);
	}

	@Test
	public void sharingBarPagesAndItsButtons() {
		Baked scene = sharing();
		// RateUs does nothing while the bar's first page shows. After NextShare, the later tap on
		// it opens the store page.
		assertFalse(tapOn(scene.RateUs).contains("opened android.intent.action.VIEW market://details?id=com.telmetia.maker.pizza"));
		tapOn(scene.NextShare);
		assertTrue(scene.Share.hasParent() && !scene.Eat.hasParent());
		List<String> changes = tapOn(scene.Share);
		assertHas(changes, "opened android.intent.action.CHOOSER");
		// Share writes the pizza as Pizza0.png in the TempPizza folder before opening the chooser.
		assertTrue(new File("/mnt/sdcard/TempPizza/Pizza0.png").length() > 0);
		changes = tapOn(scene.Wallpaper);
		assertHas(changes, "toast \"Wallpaper has been set.\"");
		// The wallpaper bitmap is as wide as the 540 pixel phone.
		assertEquals(540, WallpaperService.wallpaper.getWidth());
		assertHas(tapOn(scene.RateUs), "opened android.intent.action.VIEW market://details?id=com.telmetia.maker.pizza");
		tapOn(scene.PrevShare);
		assertTrue(scene.Eat.hasParent() && !scene.Share.hasParent());
		assertHas(tapOn(scene.Restart), "activity MainMenuActivity");
	}

	@Test
	public void eatCapturesBothLayersUnderTheNamesTheEatingScreenReads() {
		Baked scene = sharing();
		tapOn(scene.Eat);
		List<String> changes = phone.waitSeconds(2);
		assertHas(changes, "activity Eating");
		assertHas(changes, "toast \"Tap to Eat...\"");
		// The two captures are named "Pizza" plus Settings.EatingBg and Settings.MainBg, which Eat
		// sets and the Eating screen reads.
		assertTrue(new File("/mnt/sdcard/TempPizza/Pizza" + Settings.EatingBg).isFile());
		assertTrue(new File("/mnt/sdcard/TempPizza/Pizza" + Settings.MainBg).isFile());
		assertNotNull(phone.panel().bgr);
	}

	@Test
	public void aFailedEatingShotLetsEatBeTappedAgain() {
		Baked scene = sharing();
		File folder = new File("/mnt/sdcard/TempPizza");
		// Removing the folder makes the capture fail: Eat shows the toast, bg2 stays detached, and
		// once the folder exists again a second tap works.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		assertHas(tapOn(scene.Eat), "toast \"Unable to process this time. Please try again later.\"");
		assertFalse(scene.bg2.hasParent());
		folder.mkdirs();
		tapOn(scene.Eat);
		assertHas(phone.waitSeconds(2), "activity Eating");
	}

	@Test
	public void eatingBitesThePizzaAndItsButtonsWork() {
		tapOn(sharing().Eat);
		phone.waitSeconds(2);
		Panel panel = phone.panel();
		// The top byte of a pixel is its alpha. 255 at 270,400 before the tap and 0 after it shows
		// a bite taken out there, while 270,500 is still whole.
		assertEquals(255, panel.result.getPixel(270, 400) >>> 24);
		assertHas(phone.tap(270, 400), "sound eat");
		assertEquals(0, panel.result.getPixel(270, 400) >>> 24);
		assertEquals(255, panel.result.getPixel(270, 500) >>> 24);
		// A tap at 100,810 opens the store page, and the pixel there stays opaque, so no bite is
		// taken.
		assertHas(phone.tap(100, 810), "opened android.intent.action.VIEW market://details?id=com.telmetia.maker.pizza");
		assertEquals(255, panel.result.getPixel(100, 810) >>> 24);
		// Taps the centre of Menu, whose corner is at scaled 330,650.
		assertHas(phone.tap(panel.getX(330) + panel.Menu.getWidth() / 2, panel.getY(650) + panel.Menu.getHeight() / 2),
				"activity MainMenuActivity");
	}

	@Test
	public void backFromEatingGoesToTheMenu() {
		tapOn(sharing().Eat);
		phone.waitSeconds(2);
		assertHas(phone.back(), "activity MainMenuActivity");
	}

	@Test
	public void backAsksBeforeTheMenu() {
		decoration();
		assertHas(phone.back(), "dialog \"Are you Sure to go back to Main Menu?\" [Yes, Not Now]");
		phone.press("Not Now");
		assertNull(phone.dialog());
		phone.back();
		assertHas(phone.press("Yes"), "activity MainMenuActivity");
	}
}
