/*
 * Runs the pizza decorating scene, where the player picks a background, a plate and toppings from
 * a paged strip of tabs, then shares or eats the result. The constructor sets asset paths and the
 * capture folder, then loadres builds every sprite and calls setsizepositions and addChilds. Tile
 * index 1 on one of the three category buttons marks the active category, which the paging arrows
 * and removeLock read. getRating awards coins and replaces the picker with a rating dialog whose
 * OK button attaches the sharing bar. Eat runs two captures: the first hides the placed items, and
 * onManagedUpdate fires the second at least one second later and then opens Eating.
 */
package com.telmetia.maker.pizza;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.telmetia.addeditem.Topping;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Baked extends Scene {
	/**
	 * Owning activity; it supplies the engine, camera size, sounds, the message handler, toasts
	 * and activity launches.
	 */
	private BakedActivity cxt;
	/**
	 * bgLayer holds the chosen full-size background, PlateLayer the chosen plate, MainItemLayer
	 * the rebuilt saved items plus added toppings, and ItemLayer the tabs shown on the strip;
	 * attachment order in addChilds sets their draw order.
	 */
	Entity bgLayer, ItemLayer, PlateLayer, MainItemLayer;
	Sprite bg, bg2, RatingDialog;
	/**
	 * Category buttons; the selected one shows tile 1 and the others tile 0, and the paging code
	 * checks which one shows tile 1.
	 */
	myButtons bgButton, plateButton, ToppingButton;
	Sprite NextCat, PrevCat;
	Sprite Strip;
	Sprite Next, Prev;
	Sprite SharingBar, NextShare, PrevShare;
	AnimatedSprite Eat, Restart, Share, Wallpaper, Okay, RateUs, Music;
	AnimatedSprite NextButton;
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private ChangeableText GoldCoinText;
	int myTextureCount;

	/**
	 * Every atlas made by get_sprite and get_animatd_sprite is collected here, one per image.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	/**
	 * addBg and addPlate index these lists with the number passed in, and the tabs are built with
	 * numbers 0 to 11 in the same order, so tab i shows entry i.
	 */
	ArrayList<Sprite> Backgrounds;
	ArrayList<Sprite> Plates;

	ArrayList<Bgs> BackgroundTabs;
	ArrayList<Plates> PlateTabs;
	/**
	 * Four topping tabs, each built with a suffix such as "/1.png" that addToppings uses as both
	 * its unlock key and its asset suffix.
	 */
	ArrayList<Toppings> myToppings;
	ArrayList<myButtons> Buttons;

	/**
	 * Inclusive index windows of the four tabs on show per category; pages step by 4, so with 12
	 * tabs a window starts at 0, 4 or 8.
	 */
	int bgStart = 0, bgEnd = 3, plStart = 0, plEnd = 3;
	String PrefName;
	/**
	 * Set to true by getRating once the picker has been removed.
	 */
	public boolean DontMoveItems = false;
	private boolean isSdCardAvailable;
	/**
	 * scr serves Share, Wallpaper and the first eating shot; scr2 serves only the second eating
	 * shot.
	 */
	private ScreenCapture scr, scr2;
	/**
	 * Both are assigned only when external storage is mounted; otherwise they stay null.
	 */
	private String FilePathTemp, fileName;
	/**
	 * miliLong holds the time the first eating shot succeeded; CheckSecondShot arms the delayed
	 * second shot in onManagedUpdate.
	 */
	private long miliLong;
	boolean CheckSecondShot;

	public Baked(BakedActivity contxt) {
		super();
		// Base paths must be set before loadres, because every asset name there, such as
		// "mix/bg.png", is resolved relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, the area that took ACTION_DOWN also gets the later events of that
		// touch, so each handler's ACTION_UP reaches the sprite that was pressed.
		setTouchAreaBindingEnabled(true);
		// Only the fully mounted state counts as available; read-only or absent media take the
		// toast branch.
		this.isSdCardAvailable = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		if (isSdCardAvailable) {
			FilePathTemp = "/mnt/sdcard/TempPizza/";
			File folderTemp = new File(FilePathTemp);
			// The result of mkdirs is not checked; it also returns false when the folder already
			// exists.
			folderTemp.mkdirs();
			// Captures are saved as "Pizza<n>.png", the names Panel reads.
			fileName = "Pizza" + Prefs.getFileName() + ".png";
		} else {
			cxt.MakeToast("SD Card not found.");
		}
		// Runs last because the sprite loaders need cxt and myTextures set above.
		loadres();
	}

	/**
	 * Builds every texture, sprite and touch handler. The handlers read the fields at touch time,
	 * so a handler may refer to sprites created further down, as NextShare does with Eat and
	 * Share.
	 */
	public void loadres() {
		scr = new ScreenCapture();
		scr2 = new ScreenCapture();

		// A 512x512 atlas holds the font glyphs; the size is 8% of the camera width, e.g. 43.2 px
		// on a 540-wide camera.
		mFontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(mFontTexture, cxt,
				"JOINTBYPIZZADUDE.ttf", 0.08f * cxt.CAMERA_WIDTH, true,
				Color.rgb(255, 255, 255));

		// Both the atlas and the font must be loaded into their managers before any text using
		// mFont can render.
		cxt.myEngine.getTextureManager().loadTexture(mFontTexture);
		cxt.myEngine.getFontManager().loadFont(mFont);
		// Holds at most 10 characters; the initial "20" is replaced with "50" in setsizepositions
		// and with the awarded amount in getRating.
		this.GoldCoinText = new ChangeableText(getX(150), getY(395), mFont, "20", 10);

		bgLayer = new Entity();
		ItemLayer = new Entity();
		PlateLayer = new Entity();
		MainItemLayer = new Entity();

		Buttons = new ArrayList<myButtons>();
		Backgrounds = new ArrayList<Sprite>();
		BackgroundTabs = new ArrayList<Bgs>();

		Plates = new ArrayList<Sprite>();
		PlateTabs = new ArrayList<Plates>();
		myToppings = new ArrayList<Toppings>();

		bg = new Sprite(0, 0, get_sprite(1024, 1024, "mix/bg.png"));
		// bg2 is the full-screen cover attached while the eating captures run.
		bg2 = new Sprite(0, 0, get_sprite(1024, 1024, "load.png"));
		Strip = new Sprite(0, 0, get_sprite(512, 128, "strip2.png"));

		// Next and Prev only scale to 1.2 while pressed and back to 1 on release; they have no
		// other action.
		Next = new Sprite(0, 0, get_sprite(512, 128, "buttons/nextt.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setScale(1f);
				}
				return true;
			};
		};
		Prev = new Sprite(0, 0, get_sprite(512, 128, "buttons/prev.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setScale(1f);
				}
				return true;
			};
		};

		// Pages forward through the active category by 4 tabs, going back to the first page when
		// the new end passes the last index. Example with 12 tabs: window 8..11 becomes 12..15, 15
		// > 11, so it resets to 0..3.
		NextCat = new Sprite(0, 0, get_sprite(512, 128, "buttons/nextt.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setScale(1f);
					FlurryAgent.logEvent("NextCat");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					// The category is found from the tile index; if neither backgrounds nor plates
					// are selected, the tap changes nothing.
					if (bgButton.getCurrentTileIndex() == 1) {
						bgStart = bgStart + 4;
						bgEnd = bgEnd + 4;
						if (bgEnd > BackgroundTabs.size() - 1) {
							bgStart = 0;
							bgEnd = 3;
						}
						// The old page is detached before the new window is attached, so at most
						// four tabs sit on the strip at once.
						ItemLayer.detachChildren();
						for (int i = bgStart; i <= bgEnd; i++) {
							ItemLayer.attachChild(BackgroundTabs.get(i));
						}
					} else if (plateButton.getCurrentTileIndex() == 1) {
						plStart = plStart + 4;
						plEnd = plEnd + 4;
						if (plEnd > PlateTabs.size() - 1) {
							plStart = 0;
							plEnd = 3;
						}
						ItemLayer.detachChildren();
						for (int i = plStart; i <= plEnd; i++) {
							ItemLayer.attachChild(PlateTabs.get(i));
						}
					}
				}
				return true;
			};
		};

		// Pages back by 4 tabs, jumping to the last full page when the start drops below zero.
		// Example with 12 tabs: window 0..3 becomes -4..-1, so it resets to 8..11.
		PrevCat = new Sprite(0, 0, get_sprite(512, 128, "buttons/prev.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setScale(1f);
					FlurryAgent.logEvent("PrevCat");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					if (bgButton.getCurrentTileIndex() == 1) {
						bgStart = bgStart - 4;
						bgEnd = bgEnd - 4;
						if (bgStart < 0) {
							bgStart = BackgroundTabs.size() - 4;
							bgEnd = BackgroundTabs.size() - 1;
						}
						ItemLayer.detachChildren();
						for (int i = bgStart; i <= bgEnd; i++) {
							ItemLayer.attachChild(BackgroundTabs.get(i));
						}
					} else if (plateButton.getCurrentTileIndex() == 1) {
						plStart = plStart - 4;
						plEnd = plEnd - 4;
						if (plStart < 0) {
							plStart = PlateTabs.size() - 4;
							plEnd = PlateTabs.size() - 1;
						}
						ItemLayer.detachChildren();
						for (int i = plStart; i <= plEnd; i++) {
							ItemLayer.attachChild(PlateTabs.get(i));
						}
					}
				}
				return true;
			};
		};

		// Selects backgrounds: shows the arrows, marks itself with tile 1 and the rest with 0, and
		// shows the remembered background page, so bgStart survives switching categories.
		bgButton = new myButtons(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/bgs.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					FlurryAgent.logEvent("bgs");
					NextCat.setVisible(true);
					PrevCat.setVisible(true);
					// Compares by reference against this anonymous instance, so exactly one of the
					// three buttons ends up on tile 1.
					for (int i = 0; i < Buttons.size(); i++) {
						if (Buttons.get(i) == this)
							Buttons.get(i).setCurrentTileIndex(1);
						else
							Buttons.get(i).setCurrentTileIndex(0);
					}
					ItemLayer.detachChildren();
					for (int i = bgStart; i <= bgEnd; i++) {
						ItemLayer.attachChild(BackgroundTabs.get(i));
					}
				}
				return true;
			};
		};

		plateButton = new myButtons(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/plates.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Plates");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					NextCat.setVisible(true);
					PrevCat.setVisible(true);
					for (int i = 0; i < Buttons.size(); i++) {
						if (Buttons.get(i) == this)
							Buttons.get(i).setCurrentTileIndex(1);
						else
							Buttons.get(i).setCurrentTileIndex(0);
					}
					ItemLayer.detachChildren();
					for (int i = plStart; i <= plEnd; i++) {
						ItemLayer.attachChild(PlateTabs.get(i));
					}
				}
				return true;
			};
		};

		// Selects toppings: hides the arrows and always shows indices 0 to 3, the four topping
		// tabs.
		ToppingButton = new myButtons(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/toppings.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Toppings");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					NextCat.setVisible(false);
					PrevCat.setVisible(false);
					for (int i = 0; i < Buttons.size(); i++) {
						if (Buttons.get(i) == this)
							Buttons.get(i).setCurrentTileIndex(1);
						else
							Buttons.get(i).setCurrentTileIndex(0);
					}
					ItemLayer.detachChildren();
					for (int i = 0; i <= 3; i++) {
						ItemLayer.attachChild(myToppings.get(i));
					}
				}
				return true;
			};
		};

		// The selection loops in the category buttons walk this list, so a button missing here
		// would never be reset to tile 0.
		Buttons.add(bgButton);
		Buttons.add(plateButton);
		Buttons.add(ToppingButton);

		// Twelve full-screen backgrounds, each in its own 1024x1024 atlas.
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/1.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/2.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/3.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/4.png")));

		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/5.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/6.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/7.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/8.png")));

		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/9.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/10.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/11.png")));
		Backgrounds.add(new Sprite(0, 0, get_sprite(1024, 1024,
				"baked/largebg/12.png")));

		// Twelve plates; the last two get 512x1024 atlases, and setsizepositions gives indices 10
		// and 11 their own size and position.
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/1.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/2.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/3.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/4.png")));

		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/5.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/6.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/7.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/8.png")));

		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/9.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 512,
				"baked/largeplate/10.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 1024,
				"baked/largeplate/11.png")));
		Plates.add(new Sprite(0, 0, get_sprite(512, 1024,
				"baked/largeplate/12.png")));

		// Each tab gets its index and this scene; addBg uses the same index to pick the full-size
		// image.
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/1.png"), 0, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/2.png"), 1, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/3.png"), 2, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/4.png"), 3, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/5.png"), 4, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/6.png"), 5, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/7.png"), 6, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/8.png"), 7, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/9.png"), 8, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/10.png"), 9, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/11.png"), 10, this));
		BackgroundTabs.add(new Bgs(0, 0, get_sprite(128, 128,
				"baked/smallbg/12.png"), 11, this));

		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/1.png"), 0, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/2.png"), 1, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/3.png"), 2, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/4.png"), 3, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/5.png"), 4, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/6.png"), 5, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/7.png"), 6, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/8.png"), 7, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/9.png"), 8, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/10.png"), 9, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/11.png"), 10, this));
		PlateTabs.add(new Plates(0, 0, get_sprite(128, 128,
				"baked/smallplate/12.png"), 11, this));

		// The suffix becomes "baked/toppings" + name for the full-size image and is the unlock key
		// in addToppings.
		myToppings.add(new Toppings(0, 0, get_sprite(128, 128,
				"baked/toppings/small/1.png"), "/1.png", this));
		myToppings.add(new Toppings(0, 0, get_sprite(128, 128,
				"baked/toppings/small/2.png"), "/2.png", this));
		myToppings.add(new Toppings(0, 0, get_sprite(128, 128,
				"baked/toppings/small/3.png"), "/3.png", this));
		myToppings.add(new Toppings(0, 0, get_sprite(128, 128,
				"baked/toppings/small/4.png"), "/4.png", this));

		// Shows tile 1 while pressed; on release it plays the click and sends message 0 to the
		// activity's handler.
		NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 64, 2, 1,
				"buttons/next.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					cxt.myHandler.sendEmptyMessage(0);
				}
				return true;
			};
		};

		// The bar's buttons become touchable only once the bar is attached, and only those of the
		// page it shows; the arrows swap the rest. onDetached is empty, so they stay registered
		// after removal.
		SharingBar = new Sprite(0, 0, get_sprite(512, 128, "buttons/bar.png")) {
			@Override
			public void onAttached() {
				registerTouchArea(Eat);
				registerTouchArea(Restart);
				// Share has a parent only while the second bar page is showing, so only that
				// page's buttons are registered here.
				if (Share.hasParent()) {
					registerTouchArea(Share);
					registerTouchArea(Wallpaper);
					registerTouchArea(RateUs);
				}
				registerTouchArea(NextShare);
				registerTouchArea(PrevShare);
				super.onAttached();
			}

			@Override
			public void onDetached() {
			}
		};
		// Toggles the bar between its two pages, Eat and Restart or Share, Wallpaper and RateUs.
		// With only two pages, NextShare and PrevShare do the same thing.
		NextShare = new Sprite(0, 0, get_sprite(512, 128, "buttons/nextt.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("NextShare");
					this.setScale(1f);
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					if (Eat.hasParent()) {
						// detachChildren also removes both arrows, so they are attached again
						// after the page buttons.
						SharingBar.detachChildren();
						SharingBar.attachChild(Share);
						SharingBar.attachChild(Wallpaper);
						SharingBar.attachChild(RateUs);
						SharingBar.attachChild(PrevShare);
						SharingBar.attachChild(NextShare);
						// Touch areas are swapped with the page so the hidden page's buttons stop
						// responding.
						unregisterTouchArea(Eat);
						unregisterTouchArea(Restart);
						registerTouchArea(Share);
						registerTouchArea(Wallpaper);
						registerTouchArea(RateUs);
					} else if (Share.hasParent()) {
						SharingBar.detachChildren();
						SharingBar.attachChild(Eat);
						SharingBar.attachChild(Restart);
						SharingBar.attachChild(PrevShare);
						SharingBar.attachChild(NextShare);
						registerTouchArea(Eat);
						registerTouchArea(Restart);
						unregisterTouchArea(Share);
						unregisterTouchArea(Wallpaper);
						unregisterTouchArea(RateUs);
					}
				}
				return true;
			};
		};

		// Same toggle as NextShare; either arrow flips to the other page.
		PrevShare = new Sprite(0, 0, get_sprite(512, 128, "buttons/prev.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(1.2f);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setScale(1f);
					FlurryAgent.logEvent("PrevShare");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					if (Eat.hasParent()) {
						SharingBar.detachChildren();
						SharingBar.attachChild(Share);
						SharingBar.attachChild(Wallpaper);
						SharingBar.attachChild(RateUs);
						SharingBar.attachChild(PrevShare);
						SharingBar.attachChild(NextShare);
						unregisterTouchArea(Eat);
						unregisterTouchArea(Restart);
						registerTouchArea(Share);
						registerTouchArea(Wallpaper);
						registerTouchArea(RateUs);
					} else if (Share.hasParent()) {
						SharingBar.detachChildren();
						SharingBar.attachChild(Eat);
						SharingBar.attachChild(Restart);
						SharingBar.attachChild(PrevShare);
						SharingBar.attachChild(NextShare);
						registerTouchArea(Eat);
						registerTouchArea(Restart);
						unregisterTouchArea(Share);
						unregisterTouchArea(Wallpaper);
						unregisterTouchArea(RateUs);
					}
				}
				return true;
			};
		};

		// Starts eating: names the capture file, takes the first shot, covers the scene and blocks
		// further Eat taps until the sequence finishes or fails.
		Eat = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"buttons/eat.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Eat");
					this.setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					this.setCurrentTileIndex(0);
					// The file number is read once here, so Settings.EatingBg and the first
					// capture's file name share the same number.
					int x = Prefs.getFileName();
					Settings.EatingBg = x + ".png";
					fileName = "Pizza" + x + ".png";
					TakeScreenShotForEating(FilePathTemp + fileName,
							"Please Wait...");
					// bg2 covers the scene during the two-shot sequence. Eat unregisters itself to
					// block a second tap; a failed shot takes bg2 off and registers Eat again.
					Baked.this.attachChild(bg2);
					unregisterTouchArea(this);
				}
				return true;
			};
		};

		// Finishes this activity and opens the main menu.
		Restart = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"buttons/restart.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Restart");
					this.setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					cxt.finish();
					cxt.startActivity((new Intent(cxt, MainMenuActivity.class)));
				}
				return true;
			};
		};

		// Captures the scene to FilePathTemp + fileName; the capture callback then sets that image
		// as the wallpaper.
		Wallpaper = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"buttons/wallpaper.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Wallpaper");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					this.setCurrentTileIndex(0);
					TakeScreenShot(FilePathTemp + fileName,
							"Please wait for a while.", true);
				}
				return true;
			};
		};

		RateUs = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"buttons/rateus.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("RateUsShare");
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					this.setCurrentTileIndex(0);
					cxt.myHandler.sendEmptyMessage(3);
				}
				return true;
			};
		};

		// Captures the scene and passes the capture path to the activity's sharing call.
		Share = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"buttons/share.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Share");
					this.setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					// Keeps the name being written, because the success callback replaces fileName
					// with a new one.
					String temp = fileName;
					TakeScreenShot(FilePathTemp + fileName, "Please wait.",
							false);
					cxt.OpenSharing(FilePathTemp + temp);
				}
				return true;
			};
		};

		// While attached it owns Okay's touch area; attaching also removes NextButton and its
		// touch area.
		RatingDialog = new Sprite(0, 0, get_sprite(512, 512, "rating.png")) {
			@Override
			public void onAttached() {
				registerTouchArea(Okay);
				NextButton.detachSelf();
				unregisterTouchArea(NextButton);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(Okay);
				super.onDetached();
			}
		};
		// Closes the rating dialog and attaches SharingBar, whose onAttached registers the bar's
		// buttons.
		Okay = new AnimatedSprite(0, 0, get_animatd_sprite(256, 64, 2, 1,
				"buttons/ok.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setCurrentTileIndex(1);
				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable)
						cxt.ClickSound.play();
					this.setCurrentTileIndex(0);
					RatingDialog.detachSelf();
					Baked.this.attachChild(SharingBar);
				}
				return true;
			};
		};

		// Toggles background music; tile 0 means music on and tile 1 means off. The branch reads
		// Settings.MusicEnable and stores the new choice through Prefs.setMusic.
		Music = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/music.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.MusicEnable) {
						Prefs.setMusic(false);
						cxt.bgMusic.pause();
						setCurrentTileIndex(1);
					} else {
						Prefs.setMusic(true);
						cxt.bgMusic.setLooping(true);
						cxt.bgMusic.play();
						setCurrentTileIndex(0);
					}
				}
				return true;
			};
		};
		// The starting tile mirrors the current setting, using the same 0 on, 1 off rule.
		if (Settings.MusicEnable) {
			Music.setCurrentTileIndex(0);
		} else {
			Music.setCurrentTileIndex(1);
		}

		// setsizepositions also fills MainItemLayer, so it runs before addChilds attaches that
		// layer.
		setsizepositions();
		addChilds();
	}

	/**
	 * Sizes and positions everything in 540x960 layout units. It also rebuilds the saved items
	 * from the previous scene into MainItemLayer.
	 */
	public void setsizepositions() {

		// Both full-screen sprites use raw camera size; everything else goes through getX and
		// getY.
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		bg2.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		// Design units scale to the camera; on a 1080x1920 camera getX(512) is 1024 and getY(160)
		// is 320.
		Strip.setSize(getX(512), getY(160));
		Next.setSize(getX(80), getY(80));
		NextCat.setSize(getX(80), getY(80));
		// Takes the size already given to Next, so the four arrows match it.
		Prev.setSize(Next);
		PrevCat.setSize(Next);
		PrevShare.setSize(Next);
		NextShare.setSize(Next);
		bgButton.setSize(getX(128), getY(128));
		plateButton.setSize(bgButton);
		ToppingButton.setSize(bgButton);
		NextButton.setSize(getX(128), getY(70));

		Strip.setPosition(getX(15), getY(110));
		Prev.setPosition(getX(10), getY(30));
		Next.setPosition(getX(445), getY(30));
		// A negative x puts PrevCat partly past the left edge of the screen.
		PrevCat.setPosition(getX(-10), getY(135));
		NextCat.setPosition(getX(465), getY(135));

		bgButton.setPosition(getX(85), getY(0));
		plateButton.setPosition(getX(200), getY(0));
		ToppingButton.setPosition(getX(315), getY(0));
		NextButton.setPosition(getX(370), getY(760));

		// Every plate starts at 525x525 units at (15,265); indices 10 and 11, the tall plates, are
		// then overridden.
		for (int i = 0; i < Plates.size(); i++) {
			Plates.get(i).setSize(getX(525), getY(525));
			Plates.get(i).setPosition(getX(15), getY(265));
			if (i == 10 || i == 11) {
				Plates.get(i).setSize(getX(512), getY(1024));
				Plates.get(i).setPosition(getX(20), getY(90));
			}
		}

		for (int i = 0; i < Backgrounds.size(); i++) {
			Backgrounds.get(i).setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		}

		// The slot is the index mod 4, giving x 50, 150, 250 or 350; tab 6, for example, lands in
		// slot 2 at x 250. Positions are relative to Strip, which holds ItemLayer. Indices beyond
		// 11 keep (0,0).
		for (int i = 0; i < BackgroundTabs.size(); i++) {
			if (i == 0 || i == 4 || i == 8)
				BackgroundTabs.get(i).setPosition(getX(50), getY(20));
			else if (i == 1 || i == 5 || i == 9) {
				BackgroundTabs.get(i).setPosition(getX(150), getY(20));
			} else if (i == 2 || i == 6 || i == 10) {
				BackgroundTabs.get(i).setPosition(getX(250), getY(20));
			} else if (i == 3 || i == 7 || i == 11) {
				BackgroundTabs.get(i).setPosition(getX(350), getY(20));
			}
		}

		for (int i = 0; i < PlateTabs.size(); i++) {
			if (i == 0 || i == 4 || i == 8)
				PlateTabs.get(i).setPosition(getX(50), getY(20));
			else if (i == 1 || i == 5 || i == 9) {
				PlateTabs.get(i).setPosition(getX(150), getY(20));
			} else if (i == 2 || i == 6 || i == 10) {
				PlateTabs.get(i).setPosition(getX(250), getY(20));
			} else if (i == 3 || i == 7 || i == 11) {
				PlateTabs.get(i).setPosition(getX(350), getY(20));
			}
		}

		// Toppings use the same four slots, set 2 units lower than the other tabs.
		for (int i = 0; i < myToppings.size(); i++) {
			if (i == 0 || i == 4 || i == 8)
				myToppings.get(i).setPosition(getX(50), getY(22));
			else if (i == 1 || i == 5 || i == 9) {
				myToppings.get(i).setPosition(getX(150), getY(22));
			} else if (i == 2 || i == 6 || i == 10) {
				myToppings.get(i).setPosition(getX(250), getY(22));
			} else if (i == 3 || i == 7 || i == 11) {
				myToppings.get(i).setPosition(getX(350), getY(22));
			}
		}

		// Rebuilds the items saved in Settings.Dataobjets. Entries 0 to 2 get 512x512 atlases with
		// no rotation; later entries get 128x128 atlases plus their saved rotation. Saved position
		// and size are applied as stored, without getX or getY.
		for (int i = 0; i < Settings.Dataobjets.size(); i++) {
			if (i == 0 || i == 1 || i == 2) {
				Sprite d = new Sprite(0, 0, get_sprite(512, 512, "baked"
						+ Settings.Dataobjets.get(i).myName));
				d.setPosition(Settings.Dataobjets.get(i).PosX,
						Settings.Dataobjets.get(i).PosY);
				d.setSize(Settings.Dataobjets.get(i).SizeX,
						Settings.Dataobjets.get(i).SizeY);
				MainItemLayer.attachChild(d);
			} else {
				Sprite d = new Sprite(0, 0, get_sprite(128, 128, "baked"
						+ Settings.Dataobjets.get(i).myName));
				d.setPosition(Settings.Dataobjets.get(i).PosX,
						Settings.Dataobjets.get(i).PosY);
				d.setSize(Settings.Dataobjets.get(i).SizeX,
						Settings.Dataobjets.get(i).SizeY);
				// The rotation centre is set after setSize so it sits at the middle of the new
				// size.
				d.setRotationCenter(d.getWidthScaled() / 2,d.getHeightScaled() / 2);
				d.setRotation(Settings.Dataobjets.get(i).rotation);
				MainItemLayer.attachChild(d);
			}
		}

		// Bar button positions below are relative to the bar; Eat and Share share x 75 because
		// only one page shows at a time.
		SharingBar.setSize(getX(512), getY(128));
		SharingBar.setPosition(getX(10), getY(100));

		Eat.setSize(getX(90), getY(90));
		Restart.setSize(Eat);
		Share.setSize(Eat);
		Wallpaper.setSize(Eat);
		RateUs.setSize(Eat);

		Eat.setPosition(getX(75), getY(15));
		Restart.setPosition(getX(270), getY(15));
		Share.setPosition(getX(75), getY(15));
		Wallpaper.setPosition(getX(200), getY(15));
		RateUs.setPosition(getX(325), getY(15));
		PrevShare.setPosition(getX(-10), getY(15));
		NextShare.setPosition(getX(450), getY(15));

		RatingDialog.setSize(getX(512), getY(458));
		RatingDialog.setPosition(getX(10), getY(300));
		Okay.setSize(getX(128), getY(64));
		Okay.setPosition(getX(240), getY(400));
		// Placeholder amount until getRating writes the awarded coins.
		GoldCoinText.setText("50");
		GoldCoinText.setPosition(getX(200), getY(310));

		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(770));
	}

	/**
	 * Attachment order is draw order: background, plate and items first, then the strip, arrows
	 * and buttons on top. The three category buttons register themselves through
	 * myButtons.onAttached; the other touch areas are registered here.
	 */
	public void addChilds() {
		this.attachChild(bgLayer);
		this.attachChild(PlateLayer);
		this.attachChild(MainItemLayer);
		bgLayer.attachChild(bg);

		this.attachChild(Strip);
		Strip.attachChild(ItemLayer);
		this.attachChild(NextCat);
		this.attachChild(PrevCat);
		this.attachChild(bgButton);
		this.attachChild(plateButton);
		this.attachChild(ToppingButton);
		this.attachChild(NextButton);
		registerTouchArea(NextButton);
		// With the initial window 0..3, the first four background tabs show.
		for (int i = bgStart; i <= bgEnd; i++) {
			ItemLayer.attachChild(BackgroundTabs.get(i));
		}
		// Backgrounds start selected, so the arrows first page through backgrounds.
		bgButton.setCurrentTileIndex(1);
		registerTouchArea(NextCat);
		registerTouchArea(PrevCat);

		PlateLayer.detachChildren();
		// Plate 0 is shown from the start; bg stays the background until a tab is chosen.
		PlateLayer.attachChild(Plates.get(0));
		// The bar gets its first page now but is attached to the scene only when Okay is tapped.
		SharingBar.attachChild(Eat);
		SharingBar.attachChild(Restart);
		SharingBar.attachChild(PrevShare);
		SharingBar.attachChild(NextShare);
		RatingDialog.attachChild(Okay);
		RatingDialog.attachChild(GoldCoinText);
		this.attachChild(Music);
		registerTouchArea(Music);
		// ScreenCapture does its work while the scene draws it, so both must be in the scene tree.
		attachChild(scr);
		attachChild(scr2);
	}

	/**
	 * Creates one atlas per image at the given size, loads it at once, and maps the asset at
	 * (0,0); the image must fit within width x height.
	 */
	TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		TextureRegion myTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, cxt, asset_name, 0, 0);

		return myTextureRegion;
	}

	/**
	 * Tiled version; every caller uses 2 columns by 1 row, tile 0 for normal and tile 1 for
	 * pressed or selected.
	 */
	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		TiledTextureRegion myTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, cxt, asset_name, 0, 0, columns,
						rows);
		return myTextureRegion;
	}

	/**
	 * Scratch fields overwritten by each getX or getY call.
	 */
	float x, y;

	/**
	 * Maps x from a 540-wide design to the camera; the percent step cancels out. Example: camera
	 * 720 wide, getX(270) gives x = 50, then 0.5 * 720 = 360.
	 */
	public float getX(float value) {
		x = (value / 540) * 100;
		return (x / 100) * cxt.CAMERA_WIDTH;
	}

	/**
	 * Maps y from a 960-tall design; on a 1280-tall camera getY(480) gives 640.
	 */
	public float getY(float value) {
		y = (value / 960) * 100;
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}

	public void Log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * Backgrounds 0 to 3 are always free; 4 to 11 need the "bgs<n>" item in Prefs. A locked pick
	 * stores the name and sends message 7 when coins reach Settings.UnlockValue, otherwise it
	 * calls MakeDialogs and sends message 6. Example: number 5 gives "bgs5", which is checked.
	 */
	public void addBg(int number) {
		if (Settings.SoundsEnable)
			cxt.ClickSound.play();
		PrefName = "bgs" + number;
		if ((PrefName.equalsIgnoreCase("bgs4")
				|| PrefName.equalsIgnoreCase("bgs5")
				|| PrefName.equalsIgnoreCase("bgs6")
				|| PrefName.equalsIgnoreCase("bgs7")
				|| PrefName.equalsIgnoreCase("bgs8")
				|| PrefName.equalsIgnoreCase("bgs9")
				|| PrefName.equalsIgnoreCase("bgs10") || PrefName
					.equalsIgnoreCase("bgs11"))) {
			if (!Prefs.getItem(PrefName)) {
				if (Prefs.getCoins() >= Settings.UnlockValue) {
					cxt.UnlockItemName = PrefName;
					cxt.myHandler.sendEmptyMessage(7);
				} else {
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(6);
				}
			} else {
				// Already unlocked: replaces the current background with the chosen one.
				bgLayer.detachChildren();
				bgLayer.attachChild(Backgrounds.get(number));
			}
		} else {
			bgLayer.detachChildren();
			bgLayer.attachChild(Backgrounds.get(number));
		}
	}

	/**
	 * Same lock rule as addBg with the "plates" prefix: plates 0 to 3 are free and 4 to 11 are
	 * checked.
	 */
	public void addPlate(int number) {
		if (Settings.SoundsEnable)
			cxt.ClickSound.play();
		PrefName = "plates" + number;
		if ((PrefName.equalsIgnoreCase("plates4")
				|| PrefName.equalsIgnoreCase("plates5")
				|| PrefName.equalsIgnoreCase("plates6")
				|| PrefName.equalsIgnoreCase("plates7")
				|| PrefName.equalsIgnoreCase("plates8")
				|| PrefName.equalsIgnoreCase("plates9")
				|| PrefName.equalsIgnoreCase("plates10") || PrefName
					.equalsIgnoreCase("plates11")))
		{
			if (!Prefs.getItem(PrefName)) {
				if (Prefs.getCoins() >= Settings.UnlockValue) {
					cxt.UnlockItemName = PrefName;
					cxt.myHandler.sendEmptyMessage(7);
				} else {
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(6);
				}
			} else {
				PlateLayer.detachChildren();
				PlateLayer.attachChild(Plates.get(number));
			}
		} else {
			PlateLayer.detachChildren();
			PlateLayer.attachChild(Plates.get(number));
		}
	}

	/**
	 * "/1.png" is always free; "/2.png" to "/4.png" need their own name as the Prefs key. Each
	 * granted tap makes a new Topping with its own 512x512 atlas and adds it to MainItemLayer, so
	 * repeated taps stack further toppings.
	 */
	public void addToppings(String name) {
		if (Settings.SoundsEnable)
			cxt.ClickSound.play();
		if ((name.equalsIgnoreCase("/2.png") || name.equalsIgnoreCase("/3.png") || name
				.equalsIgnoreCase("/4.png")))
		{
			if (!Prefs.getItem(name)) {
				if (Prefs.getCoins() >= Settings.UnlockValue) {
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(7);
				} else {
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(6);
				}
			} else {
				Topping D = new Topping(0, 0, get_sprite(512, 512,
						"baked/toppings" + name), this);
				MainItemLayer.attachChild(D);
			}
		} else {
			Topping D = new Topping(0, 0, get_sprite(512, 512, "baked/toppings"
					+ name), this);
			MainItemLayer.attachChild(D);
		}
	}

	/**
	 * Draws one of the 26 listed amounts, shows it in the dialog, passes it to Prefs.setCoins, and
	 * replaces the picker with the rating dialog.
	 */
	public void getRating() {
		int[] GcRandom = new int[] { 15, 17, 20, 22, 28, 25, 30, 31, 32, 33,
				34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49 };
		Random random = new Random();
		int x = GcRandom[random.nextInt(GcRandom.length)];
		GoldCoinText.setText("" + x);
		Prefs.setCoins(x);
		this.attachChild(RatingDialog);
		// Sends message 10 to the activity's handler.
		cxt.myHandler.sendEmptyMessage(10);
		// NextCat and PrevCat are plain sprites and need explicit unregistering; the myButtons
		// also unregister themselves on detach.
		unregisterTouchArea(bgButton);
		unregisterTouchArea(plateButton);
		unregisterTouchArea(ToppingButton);
		unregisterTouchArea(NextCat);
		unregisterTouchArea(PrevCat);
		bgButton.detachSelf();
		plateButton.detachSelf();
		ToppingButton.detachSelf();
		NextCat.detachSelf();
		PrevCat.detachSelf();
		// Empties the strip before removing it, so no tab is left attached.
		ItemLayer.detachChildren();
		Strip.detachChildren();
		Strip.detachSelf();
		if (Settings.SoundsEnable)
			cxt.RateSound.play();
		DontMoveItems = true;
	}

	/**
	 * Ties a button's touch area to its attachment: attaching registers it and detaching
	 * unregisters it.
	 */
	public class myButtons extends AnimatedSprite {
		public myButtons(float pX, float pY,
				TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
		}

		@Override
		public void onAttached() {
			registerTouchArea(this);
			Log("Buttons", "Resgitoring");
			super.onAttached();
		}

		@Override
		public void onDetached() {
			unregisterTouchArea(this);
			super.onDetached();
		}
	}

	/**
	 * Hides the bar and music button so they stay out of the image; both callbacks show them
	 * again.
	 */
	public void TakeScreenShot(String FileName, final String msg,
			final boolean isWallpaper) {
		SharingBar.setVisible(false);
		Music.setVisible(false);
		scr.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT, FileName,
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(final String pFilePath) {
						// A fresh name is taken for the next capture once this one is written.
						fileName = "Pizza" + Prefs.getFileName() + ".png";
						cxt.MakeToast(msg);
						if (isWallpaper) {
							try {
								// Decodes the file just written; an IOException is only printed,
								// and the bar is restored either way.
								cxt.getApplicationContext().setWallpaper(
										BitmapFactory.decodeFile(FileName));
								cxt.MakeToast("Wallpaper has been set.");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						SharingBar.setVisible(true);
						Music.setVisible(true);
					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						cxt.MakeToast("Unable to process this time. Please try again later.");
						Log("Error", " " + pException);
						SharingBar.setVisible(true);
						Music.setVisible(true);
					}
				});
	}

	/**
	 * First eating shot, taken with the items showing. On success the bar, music button and bg2
	 * stay as they are and the second shot is armed; on failure the scene is restored so Eat can
	 * be tried again.
	 */
	public void TakeScreenShotForEating(String FileName, final String msg) {

		SharingBar.setVisible(false);
		Music.setVisible(false);

		cxt.MakeToast(msg);
		scr.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT, FileName,
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(final String pFilePath) {
						// Reads the file number again for Settings.MainBg and for the name the
						// second shot will use.
						int x = Prefs.getFileName();
						Settings.MainBg = x + ".png";
						fileName = "Pizza" + x + ".png";
						// Hides every placed item so the second shot shows the scene without them.
						for (int i = 0; i < MainItemLayer.getChildCount(); i++) {
							MainItemLayer.getChild(i).setVisible(false);
						}
						CheckSecondShot = true;
						// Wall-clock start time for the delay checked in onManagedUpdate.
						miliLong = System.currentTimeMillis();
					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						cxt.MakeToast("Unable to process this time. Please try again later.");
						Log("Error", " " + pException);
						SharingBar.setVisible(true);
						Music.setVisible(true);
						bg2.detachSelf();
						registerTouchArea(Eat);
					}
				});
	}

	/**
	 * Second eating shot, written to the name set in the first callback. On success it leaves for
	 * Eating; on failure it undoes everything the sequence hid or blocked.
	 */
	public void TakeScreenShotForEating2(String FileName, final String msg) {
		SharingBar.setVisible(false);
		Music.setVisible(false);
		cxt.MakeToast(msg);
		scr2.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT, FileName,
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(final String pFilePath) {
						fileName = "Pizza" + Prefs.getFileName() + ".png";
						cxt.finish();
						cxt.startActivity((new Intent(cxt, Eating.class)));
					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						cxt.MakeToast("Unable to process this time. Please try again later.");
						Log("Error", " " + pException);
						SharingBar.setVisible(true);
						Music.setVisible(true);
						// Shows the items hidden after the first shot.
						for (int i = 0; i < MainItemLayer.getChildCount(); i++) {
							MainItemLayer.getChild(i).setVisible(true);
						}
						bg2.detachSelf();
						registerTouchArea(Eat);
					}
				});
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// takes the second shot one second after the toppings were hidden
		if (CheckSecondShot) {
			// Polled every frame; the flag is cleared right after the call, so the second shot
			// starts once per armed sequence.
			if (System.currentTimeMillis() - miliLong >= 1000) {
				TakeScreenShotForEating2(FilePathTemp + fileName,
						"Please Wait...");
				CheckSecondShot = false;
				Log("Yes", "Called");
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Rebuilds ItemLayer for the selected category's current page; if no category button shows
	 * tile 1, the strip stays empty.
	 */
	public void removeLock() {
		ItemLayer.detachChildren();
		if (bgButton.getCurrentTileIndex() == 1) {
			for (int i = bgStart; i <= bgEnd; i++) {
				ItemLayer.attachChild(BackgroundTabs.get(i));
			}
		} else if (plateButton.getCurrentTileIndex() == 1) {
			for (int i = plStart; i <= plEnd; i++) {
				ItemLayer.attachChild(PlateTabs.get(i));
			}
		} else if (ToppingButton.getCurrentTileIndex() == 1) {
			for (int i = 0; i <= 3; i++) {
				ItemLayer.attachChild(myToppings.get(i));
			}
		}
	}
}
