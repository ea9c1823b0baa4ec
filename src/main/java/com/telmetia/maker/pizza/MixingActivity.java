/*
 * Hosts the pizza mixing part of the game in an AndEngine layout activity. onLoadEngine sizes the
 * camera to the display, and onLoadResources loads the music, the sounds and a full-screen loading
 * scene, which onLoadScene shows first. On each update of that scene, the six mixing scenes are
 * built once, then their atlases are polled until every one is on the hardware, and SceneManager
 * switches to the first mixing scene. SceneManager then moves between scenes, logging analytics
 * events and asking for interstitial ads. The back key goes through myHandler to a dialog that
 * returns to the main menu, and the lifecycle methods drive the analytics session, the ad library
 * and the background music.
 */
package com.telmetia.maker.pizza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

public class MixingActivity extends LayoutGameActivity {
	Music bgMusic;
	// ############ Variables ###############\\
	int CAMERA_WIDTH, CAMERA_HEIGHT;
	ZoomCamera mCamera;
	Engine myEngine;

	// ######## All Possible Scenes Objects##################
	Scene LoadingScene;
	MixingScene1 Scene1;
	MixingScene2 Scene2;
	MixingScene3 Scene3;
	MixingScene4 Scene4;
	MixingScene5 Scene5;
	MixingScene6 Scene6;
	/**
	 * Makes CallInitializations run only once, even though the loading scene's handler runs every
	 * frame.
	 */
	private boolean isInitializationsCalled;
	// ############# Loading scene Objects#########
	Sprite Loading;
	/**
	 * Counts onPause calls. onResume restarts music only when this is above zero, so on first
	 * launch music is left for setMixing1 to start.
	 */
	int resume_counter;
	// ############ Sounds ##############
	Sound ClickSound,AddSound,WaterSound,MixSound1,MixSound2,SaltSound,LidSound,RollingSound;
	// ############ Objects ###################
	SceneManager scnManager;
	/**
	 * Created in onLoadResources, so messages sent from other threads, such as the update thread
	 * in setMixing2, are handled on the thread that ran onLoadResources.
	 */
	Handler myHandler;
	// ########## Dialogs ####################
	AlertDialog BackDialog;

	// ################ Engine setup ################\\
	public Engine onLoadEngine() {
		// // Global Initializations
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The camera is the raw display size in pixels, and the same values are published in
		// Settings for other classes.
		this.CAMERA_HEIGHT = displaymetrics.heightPixels;
		this.CAMERA_WIDTH = displaymetrics.widthPixels;

		Settings.CameraHeight = CAMERA_HEIGHT;
		Settings.CameraWidth = CAMERA_WIDTH;

		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true,

				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true).setNeedsMusic(true);
		// Touch events are handled on the engine's update thread, in step with scene updates.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.getRenderOptions().disableExtensionVertexBufferObjects();

		mEngine = new Engine(EO);
		// myEngine is another reference to the inherited mEngine, used by the methods here.
		myEngine = mEngine;
		return mEngine;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		Prefs.InitializePrefs(this);
		
		// If the music asset fails to load, the stack trace is printed and bgMusic stays null.
		// Later uses of it sit inside try blocks.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(getMusicManager(),
					this, "menumusic.ogg");
			bgMusic.setLooping(true);
		
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// All eight sounds share one try, so one failure leaves that sound and every later one
		// null, and the error is dropped.
		try {
			ClickSound = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "click.ogg");
			AddSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "add.ogg");
			WaterSound=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "water.ogg");
			MixSound1=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "mix.ogg");
			MixSound2=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "mix2.ogg");
			SaltSound=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "salt.ogg");
			LidSound=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "lid.ogg");
			RollingSound=SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),
					this, "rolling.ogg");
		} catch (Exception e) {
		
		}
		// // ############## Initialize Loading Scene Objects
		Loading = new Sprite(0, 0, get_sprite(1024, 1024, "load.png"));

		Loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		LoadingScene = new Scene();
		scnManager = new SceneManager();
		LoadingScene.attachChild(Loading);

		LoadingScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Runs on every frame of the loading scene. The loading image stays on screen
				// until AllScenesLoaded returns true.
				runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						if (!isInitializationsCalled) {
							// CallInitializations must finish before AllScenesLoaded, which reads
							// all six scene fields.
							CallInitializations();
							isInitializationsCalled = true;
						}
						if (AllScenesLoaded()) {
							// Once setMixing1 replaces the scene, the loading scene is no longer
							// updated, so this polling stops.
							scnManager.setMixing1();
						}

					}
				});
			}
		});
		// BackDialog must exist before a message with what 0 can show it.
		MakeDialogs();
		// ########################### Handler ############################
		this.myHandler = new Handler() {
			public void handleMessage(Message msg) {

				// What 0 comes from the back key and shows the dialog along with an interstitial.
				// What 1 comes from setMixing2 and only requests the ad.
				if (msg.what == 0) {
					BackDialog.show();
					TenlogixAds.getInterestitial(AdPlace, MixingActivity.this);
					
				} else if (msg.what == 1) {

					TenlogixAds.getInterestitial(AdPlace, MixingActivity.this);
					
				}
				super.handleMessage(msg);
			};
		};

	}

	@Override
	public Scene onLoadScene() {
		return LoadingScene;
	}

	@Override
	public void onLoadComplete() {

	}

	// ################ Create texture ########################\\

	private TextureRegion get_sprite(int Width, int Height, String name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(Width, Height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This atlas is not recorded in any list, so AllScenesLoaded does not wait for it.
		this.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				this, name, 0, 0);
	}

	/**
	 * An inner class, so each switch can reach the activity's engine, scenes, music and handler.
	 * Each method sets one scene on the engine and logs a named event, where false marks the event
	 * as untimed.
	 */
	public class SceneManager {
		// ########## Setting Scenes #############

		public void setMixing1() {

			// Music starts here only when it is enabled; if bgMusic is null, the call ends in the
			// catch.
			try {
				if (Settings.MusicEnable) {
					bgMusic.setLooping(true);
					bgMusic.play();
				}
			} catch (Exception e) {
			}

			// Scene1 gets no explicit onAttached call here; scenes 2 to 6 get one right after
			// setScene.
			myEngine.setScene(((Scene) Scene1));
			FlurryAgent.logEvent("mixing1 Scene", false);

		}

		public void setMixing2() {

			myEngine.setScene(((Scene) Scene2));
			Scene2.onAttached();
			// The ad request goes through myHandler, so it runs on the handler's thread, not the
			// calling thread.
			myHandler.sendEmptyMessage(1);
			FlurryAgent.logEvent("mixing2 Scene", false);
		}

		public void setMixing3() {
			myEngine.setScene(((Scene) Scene3));
			Scene3.onAttached();
			TenlogixAds.getInterestitial(AdPlace, MixingActivity.this);	
			FlurryAgent.logEvent("mixing3 Scene", false);
		}

		public void setMixing4() {
			myEngine.setScene(((Scene) Scene4));
			Scene4.onAttached();
			FlurryAgent.logEvent("mixing4 Scene", false);

		}

		public void setMixing5() {
			myEngine.setScene(((Scene) Scene5));
			Scene5.onAttached();
			FlurryAgent.logEvent("mixing5 Scene", false);

		}
		public void setMixing6() {
			myEngine.setScene(((Scene) Scene6));
			Scene6.onAttached();
			FlurryAgent.logEvent("mixing6 Scene", false);

		}

	}
	// ##################### Create all scenes ############

	public void CallInitializations() {
		Scene1 = new MixingScene1(this);
		Scene2 = new MixingScene2(this);
		Scene3=new MixingScene3(this);
		Scene4=new MixingScene4(this);
		Scene5=new MixingScene5(this);
		Scene6=new MixingScene6(this);

	}

	/**
	 * For example, if Scene1 has three atlases and the second is not yet on the hardware, the
	 * count reaches 1, is reset to 0 and false is returned. The loading scene asks again on the
	 * next frame.
	 */
	public boolean AllScenesLoaded() {

		// Each scene's count is rebuilt per pass: the first unloaded atlas resets it to 0 with the
		// counts of the scenes before it, and with no reset on success it keeps growing across
		// later passes, so equality with size holds only on the first full pass.
		for (int i = 0; i < this.Scene1.myTextures.size(); i++) {
			if (!this.Scene1.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = 0;
				return false;
			} else {
				this.Scene1.myTextureCount++;
			}
		}
		for (int i = 0; i < this.Scene2.myTextures.size(); i++) {
			if (!this.Scene2.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = this.Scene2.myTextureCount = 0;
				return false;
			} else {
				this.Scene2.myTextureCount++;
			}
		}
		for (int i = 0; i < this.Scene3.myTextures.size(); i++) {
			if (!this.Scene3.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = this.Scene2.myTextureCount
						= this.Scene3.myTextureCount = 0;
				return false;
			} else {
				this.Scene3.myTextureCount++;
			}
		}
		for (int i = 0; i < this.Scene4.myTextures.size(); i++) {
			if (!this.Scene4.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = this.Scene2.myTextureCount
						= this.Scene3.myTextureCount = this.Scene4.myTextureCount = 0;
				return false;
			} else {
				this.Scene4.myTextureCount++;
			}
		}
		for (int i = 0; i < this.Scene5.myTextures.size(); i++) {
			if (!this.Scene5.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = this.Scene2.myTextureCount
						= this.Scene3.myTextureCount = this.Scene4.myTextureCount
						= this.Scene5.myTextureCount = 0;
				return false;
			} else {
				this.Scene5.myTextureCount++;
			}
		}
		for (int i = 0; i < this.Scene6.myTextures.size(); i++) {
			if (!this.Scene6.myTextures.get(i).isLoadedToHardware()) {
				this.Scene1.myTextureCount = this.Scene2.myTextureCount
						= this.Scene3.myTextureCount = this.Scene4.myTextureCount
						= this.Scene5.myTextureCount = this.Scene6.myTextureCount = 0;
				return false;
			} else {
				this.Scene6.myTextureCount++;
			}
		}
		// After all loops finish, the result is true when each count equals its list size, for
		// example 3 of 3 for a three-atlas scene. An empty list adds nothing and matches 0.
		return this.Scene1.myTextureCount == this.Scene1.myTextures.size()
				&& this.Scene2.myTextureCount == this.Scene2.myTextures.size()
				&& this.Scene3.myTextureCount == this.Scene3.myTextures.size()
				&& this.Scene4.myTextureCount == this.Scene4.myTextures.size()
				&& this.Scene5.myTextureCount == this.Scene5.myTextures.size()
				&& this.Scene6.myTextureCount == this.Scene6.myTextures.size();

	}

	// ############ for setting ads on top ###########\\
	private FrameLayout layout;
	/**
	 * The ad container and its close button from the topadd layout. onStart hands both to the ad
	 * library.
	 */
	ImageView adcrossingbtn;
	Handler delayHandler;
	
	/**
	 * Placement name passed to every ad call from this activity.
	 */
	String AdPlace="MixingActivity";

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// These views exist only after super.onCreate has set the content view from getLayoutID.
		layout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		delayHandler=new Handler();
		// The close button is taken out of the ad frame here, and the ad library receives it again
		// in onStart.
		layout.removeView(adcrossingbtn);
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide the ad area for a few seconds
				layout.setVisibility(View.INVISIBLE);
				adcrossingbtn.setVisibility(View.INVISIBLE);
				// Both views come back after 3000 ms. Each tap posts its own delayed restore.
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

	// ########################### Flurry On Start ###############\\
	@Override
	protected void onStart() {
		// Starts the analytics session with the ID from Settings and counts a page view; onStop
		// ends the session.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		super.onStart();
		// Runs after onCreate, so layout and adcrossingbtn are already set when passed to the ad
		// library.
		TenlogixAds.onCreate(MixingActivity.this, layout, AdPlace, adcrossingbtn);

	}

	// ########################### Flurry On Stop ###############\\
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		TenlogixAds.onResume(MixingActivity.this);
		// Only a return after at least one pause restarts the music, and only when music is
		// enabled.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.play();
				}
			} catch (Exception e) {
				android.util.Log.d("Error", "Error in    " + e);
			}
		}

	}

	@Override
	protected void onPause() {
		// Counted before the music is paused, so the next onResume treats the activity as
		// returning.
		resume_counter++;

		try {
			bgMusic.pause();
		} catch (Exception e) {
			android.util.Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		TenlogixAds.onPause(MixingActivity.this);
	}

	// ############## On Back Pressed Show Dialog for you sure to exit
	public void MakeDialogs() {
		AlertDialog.Builder Temp = new AlertDialog.Builder(this);
		// Not cancelable, so only the buttons close the dialog. Yes opens the main menu and
		// finishes this activity; Not Now dismisses the dialog.
		Temp.setMessage("Are you Sure to go back to Main Menu?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						MixingActivity.this.startActivity(new Intent(
								MixingActivity.this,
								com.telmetia.maker.pizza.MainMenuActivity.class));
						MixingActivity.this.finish();
					}
				})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								BackDialog.dismiss();
							}
						});
		BackDialog = Temp.create();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and never finishes the activity directly. The dialog is shown
		// through myHandler, and the catch covers a press before onLoadResources has created the
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				myHandler.sendEmptyMessage(0);

			} catch (Exception e) {
			}
			return true;
		}
		return false;
	}
	@Override
	protected int getLayoutID() {
		// The layout must contain the render surface with the id below, plus the ad views looked
		// up in onCreate.
		return R.layout.topadd;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
}
