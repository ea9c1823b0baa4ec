/*
 * Hosts the screen before baking. It builds an AndEngine engine sized to the display and shows a
 * loading scene. That scene's per-frame handler creates the BeforeBaking scene and switches to it
 * once every texture in that scene's list is on the hardware. Dialogs are built and shown through
 * a Handler keyed by message codes, so other code asks for a dialog by sending a number. Music,
 * analytics and the ad banner follow the start, resume, pause and stop callbacks, and the Back key
 * opens the return-to-menu dialog.
 */
package com.telmetia.maker.pizza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BakingActivity extends LayoutGameActivity {
	/**
	 * Refers to the same engine as the inherited mEngine, and is kept as a package-visible field
	 * so inner classes and other scene classes can reach it.
	 */
	Engine myEngine;

	/**
	 * Ad container and its close button from the layout; tapping the button hides both for 3000
	 * ms.
	 */
	FrameLayout layout;
	ImageView adcrossingbtn;
	Handler delayHandler;

	Handler myHandler;
	Sprite Loading;
	Scene LoadingScene;
	SceneManager scnManager;
	ZoomCamera mCamera;
	/**
	 * Guards CallInitializations so that the BeforeBaking scene is created on the first update
	 * pass only.
	 */
	private boolean isInitializationsCalled;
	/**
	 * Display size in pixels, used as the camera size and copied into Settings.
	 */
	int CAMERA_HEIGHT, CAMERA_WIDTH;
	Music bgMusic;
	Sound ClickSound, UnlockSound;
	BeforeBaking BefBaking;
	AlertDialog BackDialog, NextDialog, LockDialog, UnLockDialog,
			IncompleteDialog;
	/**
	 * Counts pauses; onResume restarts music only when this is above zero, that is, after at least
	 * one pause.
	 */
	int resume_counter;
	String AdPlace = "BakingActivity";
	/**
	 * Item key passed to Prefs.setItem when Unlock is pressed in the unlock dialog; it is read at
	 * that moment, not when the dialog is built.
	 */
	String UnlockItemName;

	@Override
	public Engine onLoadEngine() {
		// The full display size in pixels becomes the camera, so scene coordinates map one-to-one
		// to screen pixels.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;

		// Stored in Settings so that code without a reference to this activity can read the screen
		// size.
		Settings.CameraHeight = CAMERA_HEIGHT;
		Settings.CameraWidth = CAMERA_WIDTH;
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true).setNeedsMusic(true);
		// Touch events arrive on the engine's update thread, the same thread on which the update
		// handler changes scenes.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.getRenderOptions().disableExtensionVertexBufferObjects();

		// The inherited mEngine must hold the engine, and myEngine is an alias for the same
		// object.
		mEngine = new Engine(EO);
		myEngine = mEngine;
		return mEngine;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Prefs is initialised before the dialogs are built, because the lock dialog reads the
		// coin count.
		Prefs.InitializePrefs(this);
		// If the music asset fails to load, the error is printed and bgMusic stays null; onResume
		// and onPause wrap their music calls in try blocks.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this,
					"menumusic.ogg");
			bgMusic.setLooping(true);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Failures here are ignored and leave either sound null; the Unlock button's playback
		// catches any exception.
		try {
			ClickSound = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "click.ogg");
			UnlockSound = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "unlock.ogg");
		} catch (Exception e) {
		}

		// Loading image stretched to the full screen; the loading scene's update handler drives
		// the switch to the real scene.
		Loading = new Sprite(0, 0, get_sprite(1024, 1024, "load.png"));
		Loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		LoadingScene = new Scene();
		scnManager = new SceneManager();
		LoadingScene.attachChild(Loading);
		LoadingScene.registerUpdateHandler(new UpdateHandler());
		// Dispatches UI requests by code: 0 is the bake confirmation and 1 the back-to-menu
		// confirmation, and both also request an interstitial ad. 2 is the locked-item dialog, 3
		// the unlock confirmation, 4 builds all dialogs and 5 is the incomplete-pizza notice;
		// other codes get only the default handling.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					NextDialog.show();
					TenlogixAds.getInterestitial(AdPlace, BakingActivity.this);
				} else if (msg.what == 1) {
					BackDialog.show();
					TenlogixAds.getInterestitial(AdPlace,
							BakingActivity.this);
				} else if (msg.what == 2) {
					LockDialog.show();
				} else if (msg.what == 3) {
					UnLockDialog.show();
				} else if (msg.what == 4) {
					MakingDialogs();
				}

				else if (msg.what == 5) {
					IncompleteDialog.show();
				}

				super.handleMessage(msg);
			}
		};
		// Dialog creation is queued as message 4 rather than run here, so the dialogs exist only
		// after the handler processes it; codes 0 to 3 and 5 rely on that having happened.
		MakeDialogs();
	}

	/**
	 * Switches the engine from the loading scene to BeforeBaking, starting looping music if it is
	 * enabled and logging an analytics event.
	 */
	public class SceneManager {
		public void SetB4Baking() {
			if (Settings.MusicEnable) {
				bgMusic.setLooping(true);
				bgMusic.play();
			}
			myEngine.setScene(BefBaking);
			// setScene does not attach the scene to a parent, so onAttached is called by hand to
			// run the scene's attach-time setup.
			BefBaking.onAttached();
			FlurryAgent.logEvent("Baking Scene", false);
		}
	}

	@Override
	public Scene onLoadScene() {
		// The engine starts on the loading scene; BeforeBaking replaces it once its textures are
		// loaded.
		return LoadingScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Allocates one atlas per image, loads it and places the asset at the atlas origin, so width
	 * and height must be at least the image's size.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				this, asset_name, 0, 0);
	}

	private class UpdateHandler implements IUpdateHandler {
		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(final float pSecondsElapsed) {
			// Work is queued to the update thread, so scene creation and setScene happen on the
			// thread that updates entities.
			BakingActivity.this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (!isInitializationsCalled) {
						CallInitializations();
						isInitializationsCalled = true;
					}
					if (AllScenesLoaded()) {
						scnManager.SetB4Baking();
					}
				}

			});

		}
	}

	/**
	 * Builds the scene whose myTextures list AllScenesLoaded then polls.
	 */
	public void CallInitializations() {
		BefBaking = new BeforeBaking(this);

	}

	/**
	 * Adds each loaded texture to BefBaking.myTextureCount and resets the count to zero at the
	 * first texture not yet on the hardware. The result is true only when the count equals the
	 * list size. Example with 3 textures, all loaded, starting from zero: the count goes 0 to 3
	 * and the check passes. On the next pass it adds 3 again, reaching 6, and returns false.
	 */
	public boolean AllScenesLoaded() {
		boolean passed = true;
		for (int i = 0; i < BefBaking.myTextures.size(); i++) {
			if (BefBaking.myTextures.get(i).isLoadedToHardware()) {
				BefBaking.myTextureCount++;
			} else {
				passed = false;
				BefBaking.myTextureCount = 0;
				break;
			}
		}
		passed = BefBaking.myTextureCount == BefBaking.myTextures.size();
		return passed;
	}

	public void MakeDialogs() {
		myHandler.sendEmptyMessage(4);
	}

	/**
	 * Builds all five dialogs once, none of them cancelable, so each closes only through its
	 * buttons. The message text is fixed here, so the coin count and unlock price shown are the
	 * values read when this runs.
	 */
	public void MakingDialogs() {
		AlertDialog.Builder Temp = new AlertDialog.Builder(this);
		Temp.setMessage("Are you sure to bake your Pizza?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Bake confirmed: opens BakedActivity and finishes this activity, so Back
						// does not return here.
						startActivity(new Intent(BakingActivity.this,
								BakedActivity.class));
						BakingActivity.this.finish();
					}
				})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								NextDialog.dismiss();
							}
						});
		NextDialog = Temp.create();

		AlertDialog.Builder Temp1 = new AlertDialog.Builder(this);
		Temp1.setMessage("Are you Sure to go back to Main Menu?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Returns to the main menu and finishes this activity instead of leaving
						// it on the back stack.
						startActivity(new Intent(BakingActivity.this,
								MainMenuActivity.class));
						BakingActivity.this.finish();
					}
				})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								BackDialog.dismiss();
							}
						});
		BackDialog = Temp1.create();

		AlertDialog.Builder Temp2 = new AlertDialog.Builder(this);
		Temp2.setMessage(
				"Item Locked. You dont have enough Gold Coins to Unlock It.\nGold Coins:"
						+ Prefs.getCoins() + "\nRequired:" + Settings.UnlockValue)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Get Coins",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Opens the store without finishing, so this screen is still there
								// on return; the dialog's text keeps the coin count read when it
								// was built.
								startActivity(new Intent(BakingActivity.this,
										Store.class));
							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								LockDialog.dismiss();
							}
						});
		LockDialog = Temp2.create();

		AlertDialog.Builder Temp3 = new AlertDialog.Builder(this);
		Temp3.setMessage(
				"Are you sure to unlock this item? It will cost "
						+ Settings.UnlockValue + " Gold Coins.")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Unlock",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Records the item as owned, passes the negated unlock price to
								// Prefs.setCoins and asks the scene to remove its lock. The sound
								// plays only if sounds are enabled, and any playback error is
								// ignored.
								Prefs.setItem(UnlockItemName);
								Prefs.setCoins(-Settings.UnlockValue);
								BefBaking.removeLock();
								if (Settings.SoundsEnable) {
									try {
										UnlockSound.play();
									} catch (Exception e) {
									}
								}

							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								UnLockDialog.dismiss();
							}
						});
		UnLockDialog = Temp3.create();

		AlertDialog.Builder Temp4 = new AlertDialog.Builder(this);
		Temp4.setMessage("You must add Sauce, Meat and Cheese to proceed.")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// OK only closes the dialog.
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		IncompleteDialog = Temp4.create();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Views come from the layout named by getLayoutID, which super.onCreate has set as the
		// content view before these lookups.
		layout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);

		delayHandler = new Handler();
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				layout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						layout.setVisibility(View.VISIBLE);
					}
				}, 3000);

			}
		});
	}

	@Override
	public void onStart() {
		try {
			FlurryAgent.onStartSession(this, Settings.FlurryID);
			FlurryAgent.setUseHttps(true);
			FlurryAgent.onPageView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
		// The ad library receives the container and close button found in onCreate, so those
		// lookups must already have run.
		TenlogixAds.onCreate(this, layout, AdPlace,adcrossingbtn);
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onResume() {
		// Skipped on the first resume, before any pause, because SetB4Baking starts the music once
		// the scene is ready.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable)
					bgMusic.play();
			} catch (Exception e) {
				Log.d("Error", "Error in    " + e);
			}
		}

		super.onResume();
		TenlogixAds.onResume(this);
	}

	@Override
	protected void onPause() {

		// Counted before the music is paused, so the next onResume restarts it; a null bgMusic
		// throws here and is only logged.
		resume_counter++;
		try {
			bgMusic.pause();
		} catch (Exception e) {
			Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		TenlogixAds.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back opens the return-to-menu dialog and the key is consumed; any other key returns
		// false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				myHandler.sendEmptyMessage(1);
			} catch (Exception e) {
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	protected int getLayoutID() {
		// Layout holding the render surface plus the ad container and close button looked up in
		// onCreate.
		return R.layout.mobclixbottomadd;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	
}
