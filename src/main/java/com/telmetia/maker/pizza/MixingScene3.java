/*
 * Runs one step of a mixing sequence. The player first taps the sugar to open it, then taps the
 * spoon twice. Each spoon tap plays a two-stage animation and then moves the bowl image on by one
 * tile before the spoon is enabled again. Touch areas are registered and unregistered as the steps
 * go, so only the current target reacts. After the second spoonful the next button appears and
 * hands control to the activity's scene manager.
 */
package com.telmetia.maker.pizza;

import android.util.Log;

import java.util.ArrayList;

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

public class MixingScene3 extends Scene{

	private MixingActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	Sprite bg;

	
	AnimatedSprite NextButton,Empty,Full,Bowl;
	/**
	 * SugarCounter counts finished spoon rounds. It only increases when an animation chain ends,
	 * and reaching 2 both reveals the next button and blocks further spoon taps.
	 */
	int myTextureCount,SugarCounter;
	AnimatedSprite Sugar,Spoon;
	Sprite Text;
	AnimatedSprite Music;
	float x,y;
	
	/**
	 * Asset base paths are set before loadres runs, because the texture factory resolves every
	 * asset name used there against gfx/.
	 */
	public MixingScene3(MixingActivity contxt){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, the area that received ACTION_DOWN keeps receiving the later events of
		// that touch until ACTION_UP, even if the finger leaves it.
		setTouchAreaBindingEnabled(true);
		loadres();
	}
	
	public void loadres(){
		bg = new Sprite(0,0, get_sprite(1024,1024,"mix/bg.png"));

		Bowl = new AnimatedSprite(0,0,get_animatd_sprite(1024,1024,2,2,"mix/mix3/bowl.png"));

		// Only ACTION_UP acts here. It shows the opened tile, then moves the touch target from the
		// sugar to the spoon, so the spoon can't be used before the sugar is opened and the sugar
		// can't be opened twice.
		Sugar = new AnimatedSprite(0,0,get_animatd_sprite(1024,512,2,1,"mix/mix3/sugar.png")){
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		        {

		        }
		        else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	setCurrentTileIndex(1);
		        	
		        	if(Settings.SoundsEnable)
		        		cxt.LidSound.play();
		        	
		    		unregisterTouchArea(Sugar);
		    		registerTouchArea(Spoon);
		        }
		        return true;
		}
			
		};
		
		Spoon = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix3/full.png")){
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		        {

		        }
		        else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        // The spoon is registered again at the end of every round, so this check is what
		        // ignores taps after two rounds.
		        if(SugarCounter < 2){
		    		// Unregistering first stops a second tap from starting an overlapping chain
		    		// while the animations run. The spoon is registered again only in the inner
		    		// end callback.
		    		unregisterTouchArea(Spoon);
		    		setVisible(false);
		    		
		    		Full.setVisible(true);
		    		if(Settings.SoundsEnable)
		            	cxt.AddSound.play();
		            
			                // Full plays at 400 ms per frame with a loop count of 0. Its end
			                // callback swaps in Empty, which plays the same way, so the bowl
			                // changes only after both stages finish.
			                Full.animate(400, 0,
			                        new IAnimationListener(){
											@Override
											public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
												Full.setVisible(false);
												
												Empty.setVisible(true);
												if(Settings.SoundsEnable)
									            	cxt.AddSound.play();
												

										            Empty.animate(400, 0,
											                        new IAnimationListener(){
																		@Override
																		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

																			// Each round moves the 2x2 bowl sheet on one tile: 0
																			// at the start, 1 after the first spoon and 2 after
																			// the second, where the counter stops further
																			// rounds.
																			Bowl.setCurrentTileIndex(Bowl.getCurrentTileIndex()+1);
																			Empty.setVisible(false);
																			Spoon.setVisible(true);
																			registerTouchArea(Spoon);
																	        
																			SugarCounter++;
																	        if(SugarCounter >= 2){
																	        	NextButton.setVisible(true);
																	        	registerTouchArea(NextButton);
																	        }
																		}
														
										            });
											}
	                                
	                        });
			      
		        	}
		        	
		        }
		        return true;
		}
			
		};

		
		
		Full = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix3/full.png"));
		Empty = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix3/empty.png"));
		Text = new Sprite(0,0,get_sprite(512,64,"mix/mix3/text.png"));
		
		// Tile 1 shows the pressed state while held. Release restores tile 0, plays the click
		// sound when sounds are on and asks the scene manager for the next mixing scene.
		NextButton = new AnimatedSprite(0,0,get_animatd_sprite(256,64,2,1,"buttons/next.png")){
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		        {
		            setCurrentTileIndex(1);       	
		        }
		        else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	setCurrentTileIndex(0);
		        	
		    		if(Settings.SoundsEnable)
		                cxt.ClickSound.play();
		    			    	
		        	cxt.scnManager.setMixing4();
		        }
		        return true;
		}	
	};

	
	// Tile 0 means music on and tile 1 means off. Press shows tile 1; release flips the choice
	// based on Settings.MusicEnable, pausing or looping the activity's background music and
	// setting the matching tile.
	Music = new AnimatedSprite(0,0,get_animatd_sprite(256,128,2,1,"buttons/music.png")){
		public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
	        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	        {
	            setCurrentTileIndex(1);       	
	        }
	        else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
	        {
	        	if(Settings.MusicEnable){
	        		Prefs.setMusic(false);
	        		cxt.bgMusic.pause();  
	        		setCurrentTileIndex(1);
	        	}else{
	        		Prefs.setMusic(true);
	        		cxt.bgMusic.setLooping(true);
	        		cxt.bgMusic.play();
	        		setCurrentTileIndex(0);
	        	}
	        }
	        return true;
	}	
	};

		
		// Takes the starting tile from the current setting, so the button matches a choice made in
		// an earlier scene.
		if(Settings.MusicEnable)
    		Music.setCurrentTileIndex(0);
    		else
 		Music.setCurrentTileIndex(1);
		 
		setsizepositions();
		addChilds();
	}
	
	public void setsizepositions(){
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		
		// Sizes go through getX/getY as well as positions, so a 512-unit bowl takes 512/540 of the
		// camera width.
		Bowl.setSize(getX(512), getY(512));
		Bowl.setPosition(getX(15), getY(450));
		
		// 540 layout units is the full camera width. The -20 x offset set below pushes the text
		// slightly past the left edge.
		Text.setSize(getX(540), getY(64));
		
		Sugar.setSize(getX(512), getY(512));
		Spoon.setSize(getX(256), getY(256));
		Full.setSize(getX(256), getY(256));
		Empty.setSize(getX(256), getY(256));
		
		NextButton.setSize(getX(128), getY(70));
		
		Text.setPosition(getX(-20), getY(450));
		Sugar.setPosition(getX(-20), getY(50));
		Spoon.setPosition(getX(330), getY(150));
		Full.setPosition(getX(130), getY(100));
		Empty.setPosition(getX(170), getY(500));
		
		NextButton.setPosition(getX(370), getY(860));
		
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));	
	}
	
	public void addChilds(){
		// Attach order is draw order, so later children draw on top: Full and Empty cover the
		// spoon, and bg lies beneath everything.
		attachChild(bg);
		attachChild(Bowl);
		attachChild(Text);
		attachChild(Sugar);
		attachChild(Spoon);
		attachChild(Full);
		attachChild(Empty);
		attachChild(NextButton);
		
		// Full and Empty stay hidden until a spoon tap shows them, and the next button until the
		// second round ends. Only Music and Sugar take touches at first.
		Full.setVisible(false);
		Empty.setVisible(false);
		
		NextButton.setVisible(false);
		attachChild(Music);
		registerTouchArea(Music);
		
		registerTouchArea(Sugar);
		
	}

	/**
	 * Each image gets its own atlas of the given size. The atlas is recorded in myTextures and
	 * loaded into the engine's texture manager, and the region is cut from its top-left corner.
	 * All sizes used here are powers of two.
	 */
	private TextureRegion get_sprite(int width,int height,String asset_name){
		BitmapTextureAtlas texture  = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture ,cxt,asset_name,0,0);
	}

	/**
	 * Works like get_sprite, but splits the asset into columns by rows equal tiles, for example
	 * 4x1 for the 1024x256 spoon strip.
	 */
	private TiledTextureRegion get_animatd_sprite(int width,int height,int columns,int rows,String asset_name){
		BitmapTextureAtlas texture  = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture ,cxt,asset_name,0,0,columns,rows);
	}

	// Scales a coordinate from the 540x960 layout to the camera size
	public float getX(float value){
		// x holds the position as a percentage of the 540 layout width, and the next line scales
		// it back, giving value * CAMERA_WIDTH / 540. With a camera width of 480, getX(270) gives
		// 50, then 240.
		x = value/540.0f*100.0f;
		return x/100.0f*cxt.CAMERA_WIDTH;
	}
	
	/**
	 * Does the same scaling vertically against 960 layout units. With a camera height of 800,
	 * getY(480) gives 50 percent, then 400.
	 */
	public float getY(float value){
		y = value/960.0f*100.0f;
		return y/100.0f*cxt.CAMERA_HEIGHT;
	}	

	public void Log(String tag,String msg){
		Log.d(tag,msg);
	}
	
    /**
     * Re-syncs the music tile each time the scene is attached, since another scene may have
     * toggled the setting after loadres ran.
     */
    public void onAttached() {
    	if(Settings.MusicEnable)
    		Music.setCurrentTileIndex(0);
    		else
    		Music.setCurrentTileIndex(1);
    }
	
}
