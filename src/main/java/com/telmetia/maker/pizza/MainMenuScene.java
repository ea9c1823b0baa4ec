/*
 * Builds the game's main menu in AndEngine. The constructor loads the click sound and every
 * texture, creates the sprites with their touch handlers, then lays them out and attaches them.
 * Each texture atlas is created by get_sprite or get_animatd_sprite, which load it into the engine
 * and record it in myTextures. Sizes and positions are given on a 480x800 design grid and mapped
 * to the real camera by getX and getY. Tapping a button starts the mixing activity, toggles the
 * saved music or sound setting, opens a web page, or asks the activity's scene manager for the
 * help screen.
 */
package com.telmetia.maker.pizza;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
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

/**
 * Main menu scene: background, swaying logo, two smoke animations, a pulsing play button, three
 * toggle buttons and a help button, all scaled from a 480x800 layout to the camera size.
 */
public class MainMenuScene extends Scene {

	// ############################ Variables #######################################\\

	float x, y;
	int myTextureCount;
	AnimatedSprite Smoke, Smoke2, Music, Sounds, bobooBtn, helpBtn;
	Sprite bg, logo, Play;
	/**
	 * Current scale of the play button. It starts at 1 and shrinks first, because PlayGrowing
	 * starts false.
	 */
	private float PlayScale = 1;
	private boolean PlayGrowing;
	boolean FirstTime, runUpdate, isCakeUpward;
	/**
	 * Every atlas this scene creates, in creation order, so the loading state of the whole scene
	 * can be checked.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	private MainMenuActivity cxt;
	int seconds;
	Sound ClickSound;

	// ####################### Constructor ########################\\

	public MainMenuScene(MainMenuActivity contxt) {
		// These base paths are static settings of the factories, so they must be set before
		// loadres loads any asset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		this.cxt = contxt;
		this.myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, a touch area that receives ACTION_DOWN keeps receiving that pointer's
		// later events, so a button's release branch still runs when the finger slides off it.
		this.setTouchAreaBindingEnabled(true);
		// loadres uses cxt and myTextures, so it must stay the last step.
		loadres();
	}

	// ###################### Load Resources #######################\\

	public void loadres() {
		try {
			// If the sound cannot be created, the exception is dropped and ClickSound stays null.
			ClickSound = SoundFactory.createSoundFromAsset(
					cxt.myEngine.getSoundManager(), cxt, "click.ogg");
		} catch (Exception e) {
		}
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "menu/bg.png"));
		logo = new Sprite(0, 0, get_sprite(512, 512, "menu/logo.png")) {
			@Override
			public void onAttached() {
				super.onAttached();
				// The logo rotates about the local point (280, 160), not its corner. It swings
				// from 10 to -10 degrees and back, 2.2 seconds each way, so one full sway takes
				// 4.4 seconds.
				logo.setRotationCenter(280, 160);
				logo.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new RotationModifier(2.2f,
								10, -10), new RotationModifier(2.2f, -10, 10))));
			};
		};
		// The 1024x256 sheet is cut into 4 columns and 1 row, giving four 256x256 frames. Each
		// smoke sprite gets its own atlas of the same image.
		Smoke = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 256, 4, 1,
				"menu/smoke.png"));
		Smoke2 = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 256, 4, 1,
				"menu/smoke.png"));
		Play = new Sprite(0, 0, get_sprite(256, 256, "buttons/play.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press does nothing visible; only release acts, and returning true consumes every
				// action on the button.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						if (Settings.SoundsEnable) {
							ClickSound.play();
						}
						cxt.finish();
						cxt.startActivity(new Intent(cxt,
								com.telmetia.maker.pizza.MixingActivity.class));
					}
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// pulse the play button between 0.8 and 1.2 scale
				if (PlayScale < 0.80) {
					PlayGrowing = true;
				} else if (PlayScale > 1.2) {
					PlayGrowing = false;
				}
				if (!PlayGrowing) {
					PlayScale -= 0.01;
				} else {
					PlayScale += 0.01;
				}
				setScale(PlayScale);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		Music = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/music.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press shows tile 1 as the pressed look. On release the tile follows the new
				// state: 0 when music is on, 1 when it is off.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

						// The toggle direction is read from Settings.MusicEnable, not from the
						// tile on screen, and the background music is paused or restarted looping
						// to match.
						if (Settings.MusicEnable) {
							com.telmetia.maker.pizza.Prefs.setMusic(false);
							cxt.bgMusic.pause();
							this.setCurrentTileIndex(1);
						} else {
							com.telmetia.maker.pizza.Prefs.setMusic(true);
							cxt.bgMusic.setLooping(true);
							cxt.bgMusic.play();
							this.setCurrentTileIndex(0);
						}

					}
				}
				return true;
			}
		};
		Sounds = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/sound.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

						// Same pattern as the music button, but only the preference and the tile
						// change. Click sounds elsewhere check Settings.SoundsEnable before
						// playing.
						if (Settings.SoundsEnable) {
							com.telmetia.maker.pizza.Prefs.setSounds(false);
							this.setCurrentTileIndex(1);
						} else {
							com.telmetia.maker.pizza.Prefs.setSounds(true);
							this.setCurrentTileIndex(0);
						}

					}
				}
				return true;
			}
		};
		bobooBtn = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/bobooBtn.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						this.setCurrentTileIndex(0);
						if (Settings.SoundsEnable) {
							ClickSound.play();
						}
						// Records the rating flag through Prefs, then opens the address in
						// whatever app handles ACTION_VIEW.
						String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
						Prefs.setRating();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						cxt.startActivity(i);

					}
				}
				return true;
			}
		};
		// Opens the help scene on release.
		helpBtn = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/help.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						this.setCurrentTileIndex(0);
						if (Settings.SoundsEnable) {
							ClickSound.play();
						}
						cxt.scnManager.SetHelp();
					}
				}
				return true;
			}
		};
		// Buttons start on tile 0, so a saved off state is shown here as tile 1 before the first
		// draw.
		if (!Settings.SoundsEnable) {
			this.Sounds.setCurrentTileIndex(1);
		}
		if (!Settings.MusicEnable) {
			this.Music.setCurrentTileIndex(1);
		}
		setsizepositions();
		addChilds();
	}

	// ###################### Set Sizes nd Positions #######################\\
	public void setsizepositions() {
		// The background is stretched to the whole camera. For example, on a 720x1280 camera
		// Sounds is placed at getX(350)=525, getY(400)=640 and sized 169.5 by 169.6.
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		Smoke.setSize(getX(236), getY(256));
		// Copies Smoke's already scaled width and height, so this must come after Smoke.setSize.
		Smoke2.setSize(Smoke);
		logo.setSize(getX(407), getY(246));
		logo.setPosition(getX(23), getY(25));
		Smoke.setPosition(getX(90), getY(450));
		Smoke2.setPosition(getX(260), getY(450));
		// Play is only positioned. It keeps the size of its 256x256 region and changes only
		// through its pulse.
		Play.setPosition(getX(171), getY(287));
		Sounds.setSize(getX(113), getY(106));
		Sounds.setPosition(getX(350), getY(400));
		Music.setSize(getX(113), getY(106));
		Music.setPosition(getX(350), getY(320));
		bobooBtn.setSize(getX(113), getY(106));
		bobooBtn.setPosition(getX(350), getY(240));
		helpBtn.setSize(getX(113), getY(106));
		helpBtn.setPosition(getX(350), getY(480));
	}

	// ########################## Add Child to the Scene ####################\\
	public void addChilds() {
		// Attach order is draw order: the background goes first so it is behind, and the buttons
		// go last so they are on top.
		this.attachChild(bg);
		this.attachChild(logo);
		this.attachChild(Smoke);
		this.attachChild(Smoke2);
		this.attachChild(Play);
		this.attachChild(Music);
		this.attachChild(Sounds);
		this.attachChild(bobooBtn);
		this.attachChild(helpBtn);
		// 500 ms per frame, so each four-frame smoke loop lasts 2 seconds.
		Smoke.animate(500);
		Smoke2.animate(500);
		// Only these five sprites react to touches; the logo and smoke are decoration.
		registerTouchArea(Play);
		registerTouchArea(Music);
		registerTouchArea(Sounds);
		registerTouchArea(bobooBtn);
		registerTouchArea(helpBtn);
	}

	// ########################### Create Texture ##############################\\
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		// One atlas per image, sized by the arguments, with the image placed at its top-left
		// corner.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				cxt, asset_name, 0, 0);
	}

	// ################### For Animated Sprite ###############\\
	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		// Like get_sprite, but the region is cut into columns by rows equal tiles that serve as
		// AnimatedSprite frames.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				texture, cxt, asset_name, 0, 0, columns, rows);
	}

	// // ######################## get x & y for all objects size and
	// position #######\\
	public float getX(float value) {
		// Turns a coordinate on the 480-wide grid into a percentage, then into camera pixels; this
		// equals value * CAMERA_WIDTH / 480. For example, 90 on a 720-wide camera is 18.75%, which
		// gives 135. The field x keeps the last percentage.
		x = value / 480 * 100;
		return x / 100 * cxt.CAMERA_WIDTH;
	}

	public float getY(float value) {
		// Same mapping for heights against the 800-tall grid: 450 on a 1280-tall camera is 56.25%,
		// which gives 720.
		y = value / 800 * 100;
		return y / 100 * cxt.CAMERA_HEIGHT;
	}

	// ######################### for logging ###################\\
	public void Log(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	@Override
	public void onAttached() {
		FirstTime = true;
	}
}
