/*
 * Runs the yeast step of the mixing sequence: the spoon can be tapped twice, with no opening step
 * before it. Each tap plays the full-spoon animation, takes one step off the yeast image, plays
 * the empty-spoon animation and then moves the bowl image on. The spoon is unregistered while a
 * round plays and registered again when it ends. After two rounds the next button is shown and
 * leads to the following mixing scene.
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

public class MixingScene4 extends Scene{

	private MixingActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	Sprite bg;

	
	AnimatedSprite NextButton,Empty,Yeast,Full,Spoon,Bowl;
	/**
	 * SpoonCounter counts completed spoon rounds. It caps the sequence at two and triggers the
	 * next button.
	 */
	int myTextureCount,SpoonCounter;
	
	Sprite Text;
	AnimatedSprite Music;
	float x,y;
	
	public MixingScene4(MixingActivity contxt){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		setTouchAreaBindingEnabled(true);
		loadres();
	}
	
	public void loadres(){
		bg = new Sprite(0,0, get_sprite(1024,1024,"mix/bg.png"));
		// A 2x2 tile sheet; two rounds take it from tile 0 to tile 2.
		Bowl = new AnimatedSprite(0,0,get_animatd_sprite(1024,1024,2,2,"mix/mix4/bowl.png"));

		// Yeast has no touch handler. Only the spoon animation changes its tile.
		Yeast = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix4/yeast.png"));		
		
		// Uses the same full.png strip as Full, so hiding the spoon and showing Full looks like
		// the spoon starting to move.
		Spoon = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix4/full.png")){
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		        {

		        }
		        else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        // Taps after the second round are ignored here, because the spoon stays registered
		        // once the last round ends.
		        if(SpoonCounter < 2){
		    		// Taking the spoon out of the touch areas during the animations stops a double
		    		// tap from starting two chains and counting twice.
		    		unregisterTouchArea(Spoon);
		    		setVisible(false);
		    		
		    		Full.setVisible(true);
		    		if(Settings.SoundsEnable)
		            	cxt.AddSound.play();

		                // Full plays at 400 ms per frame with a loop count of 0. The yeast and
		                // bowl tiles change only in the end callbacks, so each change follows its
		                // animation.
		                Full.animate(400, 0,
		                        new IAnimationListener(){
				
										@Override
										public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
											// Yeast moves one tile per round, after the spoon has
											// been filled: 0, then 1, then 2 on its four-tile
											// strip.
											Yeast.setCurrentTileIndex(Yeast.getCurrentTileIndex()+1);
											Full.setVisible(false);
											Empty.setVisible(true);
											if(Settings.SoundsEnable)
								            	cxt.AddSound.play();
											

									            Empty.animate(400, 0,
										                        new IAnimationListener(){
																	@Override
																	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
																		// The bowl advances only after Empty finishes, then
																		// the spoon comes back and the count goes up. The
																		// second round shows and registers the next button.
																		Bowl.setCurrentTileIndex(Bowl.getCurrentTileIndex()+1);
																		Empty.setVisible(false);
																		Spoon.setVisible(true);
																		registerTouchArea(Spoon);
																		SpoonCounter++;
																	        if(SpoonCounter >= 2){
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

		
		Full = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix4/full.png"));
		Empty = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,4,1,"mix/mix4/empty.png"));
		Text = new Sprite(0,0,get_sprite(512,64,"mix/mix4/text.png"));
		
		// Tile 1 while pressed; on release it goes back to tile 0, plays the click sound if
		// enabled and switches to the fifth mixing scene.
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
		    			    	
		        	cxt.scnManager.setMixing5();
		        }
		        return true;
		}	
	};

	
	// Tile 0 is music on and tile 1 is off. Release toggles the preference and either pauses the
	// background music or sets it looping and plays it.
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

		
		// Initial tile follows Settings.MusicEnable so the button reflects the current choice.
		if(Settings.MusicEnable)
    		Music.setCurrentTileIndex(0);
    		else
 		Music.setCurrentTileIndex(1);
		 
		setsizepositions();
		addChilds();
	}
	
	public void setsizepositions(){
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		
		// Everything is laid out in 540x960 units. The bowl sits 450 units down, so it fills the
		// lower half of the screen.
		Bowl.setSize(getX(512), getY(512));
		Bowl.setPosition(getX(15), getY(450));
		
		Text.setSize(getX(540), getY(64));
		
		// Yeast is drawn at 300 units square, larger than the 256-unit spoon frames beside it.
		Yeast.setSize(getX(300), getY(300));
		Spoon.setSize(getX(256), getY(256));
		Full.setSize(getX(256), getY(256));
		Empty.setSize(getX(256), getY(256));
		
		NextButton.setSize(getX(128), getY(70));
		
		Text.setPosition(getX(-20), getY(450));
		Yeast.setPosition(getX(50), getY(150));
		Spoon.setPosition(getX(330), getY(150));
		Full.setPosition(getX(130), getY(100));
		Empty.setPosition(getX(170), getY(500));
		
		NextButton.setPosition(getX(370), getY(860));
		
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));	
	}
	
	public void addChilds(){
		// Children draw in attach order, so the background is first and the spoon animations draw
		// over the yeast and bowl.
		attachChild(bg);
		attachChild(Bowl);
		attachChild(Text);
		attachChild(Yeast);
		attachChild(Spoon);
		attachChild(Full);
		attachChild(Empty);
		attachChild(NextButton);
		
		// Hidden until needed; the next button appears only after two completed rounds.
		Full.setVisible(false);
		Empty.setVisible(false);
		
		NextButton.setVisible(false);
		attachChild(Music);
		registerTouchArea(Music);
		
		// The spoon is touchable from the start, unlike the previous scene, where the sugar had to
		// be opened first.
		registerTouchArea(Spoon);
		
	}

	/**
	 * Creates a dedicated atlas per image, keeps it in myTextures and loads it through the engine
	 * before returning the region at (0,0).
	 */
	private TextureRegion get_sprite(int width,int height,String asset_name){
		BitmapTextureAtlas texture  = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture ,cxt,asset_name,0,0);
	}

	/**
	 * Same as get_sprite but returns a tiled region split into columns by rows tiles, e.g. 4x1 for
	 * the spoon and yeast strips.
	 */
	private TiledTextureRegion get_animatd_sprite(int width,int height,int columns,int rows,String asset_name){
		BitmapTextureAtlas texture  = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture ,cxt,asset_name,0,0,columns,rows);
	}

	// Scales a coordinate from the 540x960 layout to the camera size
	public float getX(float value){
		// Equivalent to value * CAMERA_WIDTH / 540: with a 720-wide camera, getX(130) is about
		// 24.07 percent, giving about 173.3.
		x = value/540.0f*100.0f;
		return x/100.0f*cxt.CAMERA_WIDTH;
	}
	
	/**
	 * Vertical counterpart over 960 layout units: with a 1280-high camera, getY(150) is 15.625
	 * percent, giving 200.
	 */
	public float getY(float value){
		y = value/960.0f*100.0f;
		return y/100.0f*cxt.CAMERA_HEIGHT;
	}	

	public void Log(String tag,String msg){
		Log.d(tag,msg);
	}
	
    /**
     * Updates the music tile on every attach, so it reflects a toggle made in another scene.
     */
    public void onAttached() {
    	if(Settings.MusicEnable)
    		Music.setCurrentTileIndex(0);
    		else
    		Music.setCurrentTileIndex(1);
    }
	
}
