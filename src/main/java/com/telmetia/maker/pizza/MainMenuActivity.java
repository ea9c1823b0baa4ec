/*
 * Runs the game's main menu on AndEngine. onCreate wires up the ad overlay views, onLoadEngine
 * sizes a portrait camera to the screen and builds a frame-capped engine, onLoadResources loads
 * music, preferences, splash sprites and dialogs, and onLoadScene returns a loading scene. That
 * scene's update handler builds the menu and help scenes once, waits until their textures are on
 * the GPU (and at least three seconds on a first run), then SceneManager switches to the menu. A
 * Handler turns numbered messages into ad requests and the exit, rate and daily bonus dialogs.
 * Lifecycle callbacks pause and resume music and forward to the ad and analytics libraries.
 */
package com.telmetia.maker.pizza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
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

/**
 * Activity whose layout holds both the engine's render surface and an ad frame; the engine draws
 * into the view named by getRenderSurfaceViewID.
 */
public class MainMenuActivity extends LayoutGameActivity {
	/**
	 * Filled from the display's pixel size in onLoadEngine, so they are zero before that; the
	 * loading sprite is stretched to them.
	 */
	public int CAMERA_HEIGHT;
	public int CAMERA_WIDTH;
	/**
	 * Placement name passed to every ad call in this class.
	 */
	String AdPlace="MainMenu";
	FrameLayout layout ;
	ImageView adcrossingbtn;
	MainMenuScene MenuScene;
	Help helpScene;
	Scene LoadingScene;
	public ZoomCamera mCamera;
	public Handler myHandler;
    public LimitedFPSEngine myEngine ;
    /**
     * Set true by the loading scene's runnable once AllScenesLoaded returns true; it gates the
     * switch to the menu.
     */
    boolean load;
    public SceneManager scnManager;
    AlertDialog ExitDialog;
    AlertDialog RateDialog;
    AlertDialog DailyBonusDialog;
    /**
     * Time of the first loading-scene update in milliseconds; the three second splash on a first
     * run is measured from it.
     */
    Long MiliSec;
    Handler delayHandler;
    /**
     * Keeps CallInitializations to a single run, since the update runnable is queued every frame.
     */
    private boolean isInitializationsCalled;
    /**
     * Counts onPause calls; onResume restarts music only when this is above zero, so the launch
     * resume leaves music to setMainMenu.
     */
    int resume_counter;
    Sprite Loading;
    Sprite bobooSpr;
   
    @Override
    public Engine onLoadEngine() {
         DisplayMetrics displaymetrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
         // Camera and resolution use raw pixels, so a 480x800 screen gives a 480x800 camera and
         // the ratio policy keeps that 0.6 aspect.
         CAMERA_HEIGHT = displaymetrics.heightPixels;
         CAMERA_WIDTH = displaymetrics.widthPixels;
         // Published through Settings so other scenes can lay out against the same size.
         Settings.CameraWidth=CAMERA_WIDTH;
         Settings.CameraHeight=CAMERA_HEIGHT;
         mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
         EngineOptions EO=new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT,new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT),mCamera);
         EO.setNeedsSound(true);EO.setNeedsMusic(true); 
         // Touch events run on the update thread, the same thread as the loading scene's queued
         // runnable, so scene switches and touch handling are serialized.
         EO.getTouchOptions().setRunOnUpdateThread(true);
       
        EO.getRenderOptions().disableExtensionVertexBufferObjects();
       
            // Caps the engine at 55 frames per second.
            myEngine =new LimitedFPSEngine(EO,55);

            
         // Only logs signature hashes; nothing below uses its result.
         getAppSignature(); 
         TenlogixAds.enableAds(true, true, true, true, true, true, false, true);
         // The ad library is initialised here, before onStart hands it the ad views.
         TenlogixAds.initTenlogixAds(getApplicationContext(),"BooBoo", false, TenlogixAds.ScreenOrientation_Portrait);
         
        return myEngine;  
    }
  
    Music bgMusic;
	@Override
	public void onLoadResources() {
		// Asset names below are relative to these folders: images under gfx/, sound and music
		// under mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");  
		MusicFactory.setAssetBasePath("mfx/");  
		try {
			bgMusic=MusicFactory.createMusicFromAsset(getMusicManager(),this,"menumusic.ogg");
            bgMusic.setLooping(true);
           	
		} catch (IllegalStateException e) {
			 
			e.printStackTrace();
		} catch (IOException e) {
			 
			e.printStackTrace();
		}
		// Preferences must be initialised before the sound, music and rating reads below and in
		// the handler.
		Prefs.InitializePrefs(this);
		Settings.SoundsEnable=Prefs.getSounds();
		Settings.MusicEnable=Prefs.getMusic();
		LoadingScene=new Scene();
		scnManager=new SceneManager();
		myHandler= new Handler(){
			// What gives 1 requests the exit ad and shows the exit dialog, 2 the rate prompt if not
			// yet rated (plus an interstitial), 3 the daily bonus dialog, and 5 an interstitial.
			// Other values do nothing.
			public void handleMessage(Message msg){
				if(msg.what==1)
				{
					TenlogixAds.getExitAd(AdPlace, MainMenuActivity.this);
					ExitDialog.show();
					
				}
				else if(msg.what==2)
				{
					boolean result=Prefs.getRating();
					if(!result){
						TenlogixAds.getInterestitial(AdPlace, MainMenuActivity.this);
					RateDialog.show();
					}
				}
				else if(msg.what==3)
				{
					DailyBonusDialog.show();
				}
				else if(msg.what==5)
				{
					TenlogixAds.getInterestitial(AdPlace, MainMenuActivity.this);

				}
			}
		};
		// A first run shows load1.png plus the small character sprite; later runs show load.png
		// instead.
		if (Settings.FirstTime) {
			Loading = new Sprite(0, 0, get_sprite(1024, 1024, "load1.png"));
		} else {
			Loading = new Sprite(0, 0, get_sprite(1024, 1024, "load.png"));
			myHandler.sendEmptyMessage(4);
		}
		// Placed at fixed coordinates 240,600 rather than scaled with the screen; it is attached
		// only on a first run.
		bobooSpr=new Sprite(240, 600, get_sprite(256, 512, "smallBoboo.png"));
		// Stretches the loading image to the full screen, whatever the atlas size.
		Loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Dialogs are built last; messages 1 to 3 show them, and those are only sent later from
		// setMainMenu or Back.
		MakeDialogs();
	}
 
	@Override
	public Scene onLoadScene() {
		 
		LoadingScene.attachChild(Loading);
		if(Settings.FirstTime)
		{
		LoadingScene.attachChild(bobooSpr);
		}
		 
	    // Each frame queues a runnable on the update thread that creates the scenes once, then
	    // polls texture loading and switches when ready.
	    LoadingScene.registerUpdateHandler(new IUpdateHandler() {

	            public void reset() { }

	            public void onUpdate(float pSecondsElapsed) {
	             	
 	            	runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							if(!isInitializationsCalled)
							{
								CallInitializations();
								isInitializationsCalled = true;
								MiliSec=System.currentTimeMillis();
							}	
							// Switches when load is true and either three seconds have passed
							// since the first update or this is not a first run. Example: on a
							// first run with textures ready at 1.2 s, the switch happens at 3.0 s;
							// on a later run it happens as soon as load is set.
							if((((System.currentTimeMillis()-MiliSec)>=3000)||(!Settings.FirstTime))&&load){
								
				                scnManager.setMainMenu();
				                // Cleared so later loads in this process skip the three second
				                // wait.
				                Settings.FirstTime=false;
								}
	                       // load is set after the check above, so the switch happens at the
	                       // earliest on the next frame's runnable.
	                       if(AllScenesLoaded())
							{
	                    	   load=true;
							}}
						});
	                }
	            });
		return LoadingScene;
	}
	
	
  
	@Override
	public void onLoadComplete() {}
	
	public void CallInitializations()
	{
		// AllScenesLoaded then polls the myTextures lists of both scenes built here.
		MenuScene=new MainMenuScene(this);
		helpScene=new Help(this);
	 }
	
	/**
	 * Returns true once every texture in both scenes reports isLoadedToHardware, checking the menu
	 * first; an empty list counts as loaded.
	 */
	public boolean AllScenesLoaded()
	{
		
		// The first unloaded texture resets the counts read so far to 0, but they are never reset
		// on success. So the equality check below holds only on the first full pass after a reset,
		// and later calls with a count above zero return false.
		for(int i=0;i<MenuScene.myTextures.size();i++)
		{
			if(!MenuScene.myTextures.get(i).isLoadedToHardware())
			{
				MenuScene.myTextureCount=0;
				return false;
			}
			MenuScene.myTextureCount++;
		}
		for(int i=0;i<helpScene.myTextures.size();i++)
		{
			if(!helpScene.myTextures.get(i).isLoadedToHardware())
			{
				MenuScene.myTextureCount=0;
				helpScene.myTextureCount=0;
				return false;
			}
			helpScene.myTextureCount++;
		}
		
		 
		if(MenuScene.myTextureCount==MenuScene.myTextures.size()&&helpScene.myTextureCount==helpScene.myTextures.size())
		{ 
			return true;
		}
		else 
		{
			
			return false;
		}
	}
	
	 
	/**
	 * Each call makes its own atlas of the given size, queues it for loading and places the image
	 * at its top-left corner, so the image must fit within width by height.
	 */
	private TextureRegion get_sprite(int width, int height,String img) {
		BitmapTextureAtlas region = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getTextureManager().loadTexture(region);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(region, this, img, 0, 0);
	}
	/**
	 * Switches the engine between the menu and help scenes.
	 */
	public class SceneManager {
	/**
	 * Starts music if enabled, asks for the rate prompt when returning from play, shows the daily
	 * bonus once per day, then sets the menu scene.
	 */
	public void setMainMenu() {
					 if(Settings.MusicEnable)
		                  {
						 bgMusic.setLooping(true);
						 bgMusic.play();
						 }
					 if(Settings.CommingFromPlay)
					 {
						 myHandler.sendEmptyMessage(2);
					 }
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					Date date = new Date();
					String ActualDate=dateFormat.format(date);
					// Compares the day as a yyyy/MM/dd string; any mismatch with the stored day
					// stores today and shows the bonus dialog.
					if(!Prefs.getDate().equalsIgnoreCase(ActualDate))
					{
						Prefs.setDate(ActualDate);
						myHandler.sendEmptyMessage(3);
					}
					myEngine.setScene(MenuScene);

					
						
					}
	public void SetHelp() {
		 	   
		
		myEngine.setScene(helpScene);
		 

	}



	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returns false for every key, including Back after it is handled here.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Log.d("Yes","ON");
			// On the menu, Back asks for the exit ad and the exit dialog via message 1. On help, it
			// returns to the menu. In other scenes, Back does nothing.
			if(myEngine.getScene()==MenuScene)
			{
				try
				{
				myHandler.sendEmptyMessage(1);
				}
				catch(Exception e)
				{
					// If posting the message throws, the activity finishes without showing the
					// dialog.
					finish();
				}
			}
			else if(myEngine.getScene()==helpScene)
			{ 
				 
				MenuScene.onAttached();
				myEngine.setScene(MenuScene);
				FlurryAgent.logEvent("Menu Scene", false);
			 
			}
			
		}
		return false;
	}
	 /**
	  * Builds the exit, rate and daily bonus dialogs; none is cancelable, so one of its buttons
	  * must be pressed to close it.
	  */
	 void MakeDialogs()
	 {
		 AlertDialog.Builder Temp=new AlertDialog.Builder(this);
         Temp.setMessage("Dont forget to come back tommorow to get some free Gold Coins. Rate Pizza Maker?")
          .setCancelable(false)
          .setIcon(R.drawable.ic_launcher)
         .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
        	  // Clears both flags before finishing, so a next menu load in this process skips the
        	  // splash wait and the rate prompt.
        	  Settings.CommingFromPlay=false;
     		Settings.FirstTime=false;
        	  finish();
          }
          }) 
              .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
        	 ExitDialog.dismiss();

         }
        })
        .setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
  	         public void onClick(DialogInterface dialog, int which) {
  	    
  	        	 
  	        	
  	 		     // Opens this package's store page through a market URI and marks the app rated,
  	 		     // so message 2 no longer shows the rate dialog.
  	 		     String url = "market://details?id=" + MainMenuActivity.this.getPackageName();
  	 		    Prefs.setRating();
  	 		     Intent i = new Intent(Intent.ACTION_VIEW);
  	 		     i.setData(Uri.parse(url));
  	 		     startActivity(i);
  	 		     finish();
   	            
  	            
  	       }
  	       });
        ExitDialog = Temp.create();
        
        AlertDialog.Builder Temp1=new AlertDialog.Builder(this);
        Temp1.setMessage("How did you find our app?")
         .setCancelable(false)
         .setIcon(R.drawable.ic_launcher)
       .setPositiveButton("I like it", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
        	
       	  		     // Same store link as the exit dialog, but the activity stays open afterwards.
       	  		     String url = "market://details?id=" + MainMenuActivity.this.getPackageName();
       	  		   Prefs.setRating();
       	  		     Intent i = new Intent(Intent.ACTION_VIEW);
       	  		     i.setData(Uri.parse(url));
       	  		     startActivity(i);
           	   	  
         }
         }) 
        
       .setNeutralButton("There is a bug", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
    		 startActivity(new Intent(MainMenuActivity.this,Feedback.class));
             }
         })
         .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
        	 RateDialog.dismiss();
         }
         });
        
        RateDialog =Temp1.create();
        
        AlertDialog.Builder Temp2=new AlertDialog.Builder(this);
        Temp2.setMessage("You have Got 50 Coins as Daily Bonus.")
         .setCancelable(false)
         .setIcon(R.drawable.ic_launcher)
       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
        	
      	  		     // The 50 passed here matches the amount stated in the dialog text.
      	  		     Prefs.setCoins(50);
         }
         });
        
        
        DailyBonusDialog =Temp2.create();

	}

	@Override
	protected int getLayoutID() {
		 // Layout holding the render surface and the ad frame looked up in onCreate.
		 return R.layout.menutopad;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
 
	@Override
	protected void onResume() {
	
		if(resume_counter > 0){

			try
			{ 
				if(Settings.MusicEnable)
				{
					
					bgMusic.play();
				}
	
			}
			catch(Exception e){
				Log.d("Error","Error in    "+e);
			}
		}
		super.onResume();
		TenlogixAds.onResume(this);
	 }
	
	@Override
	protected void onPause() {
		// Counted before pausing so the next onResume knows it is not the launch resume.
		resume_counter++;
		try
		{
		   bgMusic.pause();
		}
		catch(Exception e){
			Log.d("Error","Error in    "+e);
		}
		super.onPause();
    	TenlogixAds.onPause(this);
     }
	  
	@Override
	public void onStart() {
	    super.onStart();
	    try{
	        //set up Flurry Agent
	    	FlurryAgent.onStartSession(this,Settings.FlurryID);
	        //enable sending reports through HTTPS
	        FlurryAgent.setUseHttps(true);
	        //Log the first page view
	        	FlurryAgent.onPageView();
	        	 
	        }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	    // Hands the ad frame and cross button from onCreate to the ad library each time the
	    // activity starts.
	    TenlogixAds.onCreate(this, layout, AdPlace, adcrossingbtn);

	    
	}
	
	@Override
protected void onCreate(Bundle pSavedInstanceState) {
super.onCreate(pSavedInstanceState);
      layout = (FrameLayout) findViewById(R.id.adslayout);
      adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
      delayHandler = new Handler();
      // The cross button is detached from the ad frame right after lookup but keeps its listener;
      // the ad library receives it in onStart.
      layout.removeView(adcrossingbtn);
      adcrossingbtn.setOnClickListener(new View.OnClickListener() { 
          
          @Override
          public void onClick(View v) {
              
              // Hiding both lets the player clear the ad area for three seconds.
              layout.setVisibility(View.INVISIBLE);
              
              adcrossingbtn.setVisibility(View.INVISIBLE);
              
              // Show the ad area again after three seconds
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
	public void onStop() {
	    // Ends the analytics session opened in onStart.
	    FlurryAgent.onEndSession(this);
	    super.onStop();
	}
	// Logs the SHA hash of each signing certificate of the package
	private void getAppSignature() { 
	    try { 
	        // Looks up a fixed package name rather than getPackageName(), so if no such package is
	        // installed the lookup throws and the catch only logs it.
	        PackageInfo info = getPackageManager().getPackageInfo(
	                "com.tls.pizzamaker",
	                PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) {
	            // One SHA digest per certificate, logged as Base64 under the Sig tag.
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            Log.i("Sig", Base64.encodeToString(md.digest(), Base64.DEFAULT));
	            
	            
	            }
	        
	    } catch (Exception e) {
	    	Log.i("Sig", "Some error  "+e);
	        e.printStackTrace();
	    }
	}
}
