/*
 * Runs a two-scene AndEngine activity, BakingScene first and then Baked, inside a layout that also
 * holds an ad frame and a cross-promotion button. The engine and portrait camera are sized to the
 * display, and then the assets and BakingScene are loaded. An update handler on BakingScene builds
 * the Baked scene once and then polls texture loading before attaching BakingScene. Dialogs,
 * toasts, the store link and ads are requested by sending numbered messages to myHandler.
 * SceneManager switches the engine between the scenes, and the lifecycle callbacks pause and
 * resume the looping music and the analytics and ad sessions.
 */
package com.telmetia.maker.pizza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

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
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BakedActivity extends LayoutGameActivity
{
	String PathName;
	SceneManager scnManager;
	BakingScene BakeScene;
	Baked BakedScene;
	AlertDialog NextDialog,BackDialog,LockDialog,UnLockDialog;
	String message;
	Music bgMusic;
	Sound RateSound,ClickSound,UnlockSound,CookingSound;
	private boolean isInitializationsCalled;
	Engine myEngine;
	ZoomCamera mCamera;
	int CAMERA_WIDTH;
	int CAMERA_HEIGHT;
	Handler myHandler;
	int resume_counter;
	String AdPlace = "BakedActivity";
	FrameLayout layout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	String UnlockItemName;
	
	@Override
	public Engine onLoadEngine()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;
		
		// The display size is copied into the shared Settings fields as well as being used for the
		// camera below.
		Settings.CameraHeight = CAMERA_HEIGHT;
		Settings.CameraWidth = CAMERA_WIDTH;
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		EngineOptions EO = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events are delivered on the engine's update thread, so sprite onAreaTouched code
		// such as dragging runs there alongside scene updates.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.getRenderOptions().disableExtensionVertexBufferObjects();
		mEngine=new Engine(EO);
		
		myEngine = mEngine;
		
		return mEngine;
	}
	
	@Override
	public void onLoadResources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		
		// Prefs is set up before anything below reads coin counts or unlocked items.
		Prefs.InitializePrefs(this);
		Prefs.setFirstTime();
		
		try
		{
			bgMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "menumusic.ogg");
			bgMusic.setLooping(true);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// Any failure here is swallowed, which leaves the remaining sounds null; the unlock
		// sound's play call is likewise wrapped in a try.
		try
		{
			ClickSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "click.ogg");
			RateSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "rate.ogg");
			CookingSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "cook.ogg");
			UnlockSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(), this, "unlock.ogg");
		}
		catch (Exception e){}
		
		BakeScene = new BakingScene(this);
		
		scnManager = new SceneManager();
		
		// This runs every frame of BakingScene. It first creates the Baked scene once, guarded by
		// isInitializationsCalled, so that BakedScene is non-null before AllScenesLoaded reads its
		// textures. Then, whenever that check passes, it calls BakeScene.onAttached.
		BakeScene.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{}
			
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (!isInitializationsCalled)
						{
							CallInitializations();
							isInitializationsCalled = true;
						}
						if(AllScenesLoaded()){
							BakeScene.onAttached();
							FlurryAgent.logEvent("Decoration Scene", false);
						}
					}
				});
			}
		});
		
		// The message codes are: 0 NextDialog, 1 toast of message, 3 open the store page and
		// record the rating, 4 BackDialog plus an interstitial, 6 LockDialog, 7 UnLockDialog, 8
		// build the dialogs, 9 interstitial for this place, and 10 cross-promotion interstitial.
		// Other codes reach only the default handling.
		myHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 0)
				{
					NextDialog.show();
				}
				else if (msg.what == 1)
				{
					Toast.makeText(BakedActivity.this, message, Toast.LENGTH_SHORT).show();
				}
				else if (msg.what == 3)
				{
					String url = "market://details?id=" + getPackageName();
					Prefs.setRating();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
				else if (msg.what == 4)
				{
					BackDialog.show();
					TenlogixAds.getInterestitial(AdPlace, BakedActivity.this);
				}
				else if (msg.what == 6)
				{
					LockDialog.show();
				}
				else if (msg.what == 7)
				{
					UnLockDialog.show();
				}
				else if (msg.what == 8)
				{
					MakiingDialogs();
				}
				else if (msg.what == 9)
				{
					TenlogixAds.getInterestitial(AdPlace, BakedActivity.this);
				}
				else if (msg.what == 10)
				{
					TenlogixAds.getInterestitial("crosspromo", BakedActivity.this);
				}
				super.handleMessage(msg);
			}
		};
		// This must follow the Handler creation above, since it posts message 8 to that handler;
		// the dialogs are built only when the handler processes that message.
		MakeDialogs();
			Settings.CommingFromPlay = true;
	}
	
	@Override
	public Scene onLoadScene()
	{
		return BakeScene;
	}
	
	@Override
	public void onLoadComplete()
	{
		
	}
	
	/**
	 * SetBaked relies on CallInitializations having already created BakedScene, and it starts the
	 * music only when Settings.MusicEnable is set.
	 */
	public class SceneManager
	{
		public void SetBaking()
		{
			myEngine.setScene(BakeScene);
		}
		
		public void SetBaked()
		{
			myEngine.setScene(BakedScene);
			if (Settings.MusicEnable)
			{
				bgMusic.setLooping(true);
				bgMusic.play();
			}
		}
		
	}
	
	/**
	 * Makes a separate texture atlas for each image and places the asset at its top-left corner,
	 * so width and height must cover the image. The atlas is handed to the texture manager before
	 * the region is created.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name)
	{
		BitmapTextureAtlas texture;
		TextureRegion pRegion;
		
		texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getTextureManager().loadTexture(texture);
		
		pRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, this, asset_name, 0, 0);
		return pRegion;
	}
	
	public void CallInitializations()
	{
		BakedScene = new Baked(BakedActivity.this);
	}
	
	/**
	 * The counters are reset to 0 when any texture is not yet in hardware. After such a reset, the
	 * first call that finds everything loaded brings each counter to its list size and returns
	 * true. A later call raises the counters further, for example from 3 to 6, and returns false
	 * unless a list is empty.
	 */
	public boolean AllScenesLoaded()
	{
		for(int i=0;i<BakeScene.myTextures.size();i++) {
			if(!BakeScene.myTextures.get(i).isLoadedToHardware()) {
				BakeScene.myTextureCount = 0;
				return false;
			}
			BakeScene.myTextureCount++;
		}
		for(int i=0;i<BakedScene.myTextures.size();i++) {
			if(!BakedScene.myTextures.get(i).isLoadedToHardware()) {
				BakeScene.myTextureCount = 0;
				BakedScene.myTextureCount = 0;
				return false;
			} 
			BakedScene.myTextureCount++;
		}
		
		if ((BakeScene.myTextureCount == BakeScene.myTextures.size()) && (BakedScene.myTextureCount == BakedScene.myTextures.size()))
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// layout and adcrossingbtn are looked up in onCreate, which runs before onStart, so the ad
		// code receives the real views.
		TenlogixAds.onCreate(this, layout, AdPlace,adcrossingbtn);
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		layout = (FrameLayout) findViewById(R.id.adslayout);
		
		//Crossing Promo............................
		adcrossingbtn = (ImageView)findViewById(R.id.adcrossingbtn); 
		delayHandler = new Handler();
		// A tap hides the promo button and the ad frame, and a task posted on delayHandler shows
		// both again 3000 ms later.
		adcrossingbtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				adcrossingbtn.setVisibility(View.INVISIBLE);
				layout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						adcrossingbtn.setVisibility(View.VISIBLE);
						layout.setVisibility(View.VISIBLE);
					}
				}, 3000);
			}
		});
	}
	
	@Override
	protected void onStop() {
			FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
	public void MakeDialogs()
	{
		myHandler.sendEmptyMessage(8);
	}
	
	/**
	 * Builds the four dialogs. None of them is cancelable, so only their buttons close them, and
	 * each Not Now button dismisses its own dialog.
	 */
	public void MakiingDialogs()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you really want to proceed?").setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
					public void onClick(DialogInterface dialog, int id)
					{
						BakedScene.getRating();
						
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						NextDialog.dismiss();
						
					}
				});
		NextDialog = builder.create();
		
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		builder2.setMessage("Are you Sure to go back to Main Menu?").setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
					public void onClick(DialogInterface dialog, int id)
					{
						startActivity(new Intent(BakedActivity.this, MainMenuActivity.class));
						BakedActivity.this.finish();
						
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						BackDialog.dismiss();
						
					}
				});
		BackDialog = builder2.create();
		
		AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		// The coin count in this text is read once, when the dialog is built, not each time it is
		// shown.
		builder3.setMessage("Item Locked. You dont have enough Gold Coins to Unlock It.\nGold Coins:"+Prefs.getCoins()+"\nRequired:"+Settings.UnlockValue).setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("Get Coins", new DialogInterface.OnClickListener()
		{
					public void onClick(DialogInterface dialog, int id)
					{
						startActivity(new Intent(BakedActivity.this, Store.class));
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						LockDialog.dismiss();
						
					}
				});
		LockDialog = builder3.create();
		
		AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
		builder4.setMessage("Are you sure to unlock this item? It will cost "+Settings.UnlockValue+" Gold Coins.").setCancelable(false).setIcon(R.drawable.ic_launcher).setPositiveButton("Unlock", new DialogInterface.OnClickListener()
		{
					// Records UnlockItemName as unlocked, passes the negated price to
					// Prefs.setCoins, and asks the Baked scene to drop its lock. UnlockItemName
					// must be set before message 7 shows this dialog.
					public void onClick(DialogInterface dialog, int id)
					{
						Prefs.setItem(UnlockItemName);
						Prefs.setCoins(-Settings.UnlockValue);
						BakedScene.removeLock();
						if (Settings.SoundsEnable)
						{
							try{UnlockSound.play();}catch (Exception e) {} 
						}
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						UnLockDialog.dismiss();
						
					}
				});
		UnLockDialog = builder4.create();
	}
	
	/**
	 * The text is kept in the message field and shown when myHandler processes code 1; a second
	 * call before then replaces the text.
	 */
	public void MakeToast(String Msg)
	{
		message = Msg;
		myHandler.sendEmptyMessage(1);
	}
	
	void OpenSharing(String FilePath)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + FilePath));
		startActivity(Intent.createChooser(share, "Share Image"));
	}
	
	void PosttoWall(String s)
	{
		PathName = s;
		myHandler.sendEmptyMessage(2);
	}
	
	@Override
	protected void onResume()
	{
		// resume_counter is raised only in onPause, so the first resume after launch does not
		// start the music; later resumes restart it when music is enabled.
		if (resume_counter > 0)
		{
			try
			{
				if (Settings.MusicEnable)
				{
					bgMusic.play();
				}
			}
			catch (Exception e)
			{
				Log.d("Error", "Error in    " + e);
			}
		}
		super.onResume();
		TenlogixAds.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		resume_counter++;
		try
		{
			bgMusic.pause();
		}
		catch (Exception e)
		{
			Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		TenlogixAds.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// Back is always consumed and opens BackDialog through message 4; other keys return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				myHandler.sendEmptyMessage(4);
			}
			catch (Exception e) {}
			handled = true;
		}
		return handled;
	}
	
	@Override
	protected int getLayoutID()
	{
		// This layout must contain the render surface view named below, along with the adslayout
		// frame and the adcrossingbtn image read in onCreate.
		return R.layout.bottomadd;
	}
	
	@Override
	protected int getRenderSurfaceViewID()
	{
		return R.id.xmllayoutRenderSurfaceView;
	}
}
