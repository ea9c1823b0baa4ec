/*
 * Builds the oven screen shown by BakedActivity. The constructor loads each image into its own
 * atlas, recorded in myTextures, then sizes and places the sprites from a 540 by 960 design layout
 * scaled to the camera. Attaching the scene registers an invisible touch area over the oven button
 * and starts a looping hand hint. Releasing a touch there starts the bar and oven animations and
 * sends code 9 to the activity's handler. When the oven animation ends, the scene asks the
 * activity's scene manager to show the baked result.
 */
package com.telmetia.maker.pizza;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BakingScene extends Scene {
	private BakedActivity cxt;
	float x, y;

	/**
	 * Loaded in loadres; a load error is ignored and leaves this null.
	 */
	Sound OvenSound;
	/**
	 * Every atlas this scene loads, kept so callers can check whether each has reached the
	 * hardware; myTextureCount is the counter for that check.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;

	Sprite bg, Light, Text1, Text2, Temp;
	AnimatedSprite Baking, Button, Bar, Hand;

	public BakingScene(BakedActivity contxt) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding enabled, a touch that starts on Temp stays routed to it until release, so
		// the ACTION_UP test sees the release.
		setTouchAreaBindingEnabled(true);
		loadres();

	}

	public void loadres() {
		try {
			OvenSound = SoundFactory.createSoundFromAsset(
					cxt.myEngine.getSoundManager(), cxt, "oven.ogg");
		} catch (Exception e) {
		}
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "baking/bg.png"));
		Text1 = new Sprite(0, 0, get_sprite(256, 64, "baking/bakingtext.png"));
		Text2 = new Sprite(0, 0, get_sprite(256, 64, "baking/wait.png"));
		// The sheet is 1 column by 4 rows, giving four frames.
		Baking = new AnimatedSprite(0, 0, get_animatd_sprite(512, 256, 1, 4,
				"baking/baking.png"));
		Light = new Sprite(0, 0, get_sprite(512, 256, "baking/light.png"));
		// The sheet is 4 columns by 2 rows, giving eight frames.
		Bar = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 128, 4, 2,
				"baking/bar.png"));
		Button = new AnimatedSprite(0, 0, get_animatd_sprite(128, 64, 2, 1,
				"baking/button.png"));
		// Temp is never attached as a child, so it is not drawn; it serves only as the touch area
		// placed over Button and registered in onAttached.
		Temp = new Sprite(0, 0, get_sprite(128, 128, "baking/temp.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (Settings.SoundsEnable) {
						cxt.ClickSound.play();
						OvenSound.play();
					}
					// Unregistered on the first release, so the bake can start only once per
					// attach.
					unregisterTouchArea(this);

					Hand.setVisible(false);
					Button.setCurrentTileIndex(1);
					Light.setVisible(true);
					Bar.setVisible(true);
					Text1.setVisible(true);
					Text2.setVisible(true);

					// Bar plays its eight frames once at 1000 ms each, about 8 s, and Baking plays
					// its four frames at 2000 ms each, also about 8 s; the scene change waits for
					// Baking to end.
					Bar.animate(1000, 0);
					cxt.myHandler.sendEmptyMessage(9);

					Baking.animate(2000, 0, new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {

							if (Settings.SoundsEnable) 
								cxt.CookingSound.play();
							
							cxt.scnManager.SetBaked();

						}
					});

				}

				return true;
			}
		};
		Hand = new AnimatedSprite(0, 0, get_animatd_sprite(512, 256, 2, 1,
				"hand.png"));

		setsizepositions();

		addChilds();

	}

	public void setsizepositions() {

		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);

		Text2.setSize(getX(256), getY(64));
		Text1.setSize(getX(256), getY(64));
		Text1.setPosition(getX(270), getY(330));
		Text2.setPosition(getX(280), getY(370));

		Baking.setSize(getX(512), getY(64));
		Baking.setPosition(getX(10), getY(750));

		Light.setPosition(getX(50), getY(650));
		Light.setSize(getX(433), getY(222));

		Button.setPosition(getX(50), getY(497));
		Button.setSize(getX(64), getY(64));

		Bar.setPosition(getX(150), getY(608));
		Bar.setSize(getX(256), getY(54));

		// Temp starts at Button's corner but is twice its design size, 128 against 64, so the
		// touch area extends right and down past the button.
		Temp.setPosition(Button.getX(), Button.getY());
		Temp.setSize(getX(128), getY(128));

		Hand.setPosition(getX(70), getY(515));
		Hand.setSize(getX(100), getY(110));

	}

	public void addChilds() {
		attachChild(bg);
		attachChild(Text1);
		attachChild(Text2);
		attachChild(Baking);
		attachChild(Light);
		attachChild(Button);
		attachChild(Bar);
		attachChild(Hand);

		// Only bg, Button and Baking start visible; the others appear on touch, or, for Hand, in
		// onAttached.
		Bar.setVisible(false);
		Light.setVisible(false);
		Text1.setVisible(false);
		Text2.setVisible(false);
		Hand.setVisible(false);

	}

	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				cxt, asset_name, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				texture, cxt, asset_name, 0, 0, columns, rows);
	}

	/**
	 * Maps an x from the 540-wide design layout to pixels: on a 1080-wide camera, 270 gives
	 * 270/540*100 = 50, then 50/100*1080 = 540.
	 */
	public float getX(float value) {
		x = ((value / 540) * 100);
		return x / 100 * cxt.CAMERA_WIDTH;
	}

	/**
	 * The same mapping for y with a 960-tall layout: 330 on a 1920-tall camera gives 660.
	 */
	public float getY(float value) {
		y = ((value / 960) * 100);
		return y / 100 * cxt.CAMERA_HEIGHT;
	}

	public void Log(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void onAttached() {
		registerTouchArea(Temp);
		// The single-argument animate loops the hint until the touch hides Hand.
		Hand.animate(400);
		Hand.setVisible(true);

	}
}// Scene Class
