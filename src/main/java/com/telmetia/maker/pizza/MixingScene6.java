/*
 * Runs the dough-rolling stage as an AndEngine scene: the player drags a roller up and down, and
 * moves where it overlaps the dough advance the dough's frames until a Next button appears. Next
 * finishes the activity and starts BakingActivity. The constructor loads the textures, builds
 * sprites with anonymous touch handlers, then sizes, places and attaches them. DoughCounter holds
 * rolling progress, and the activity supplies the camera size, engine, sounds and music.
 */
package com.telmetia.maker.pizza;

import android.content.Intent;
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

public class MixingScene6 extends Scene {

	private MixingActivity cxt;

	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	float x;
	float y;
	// ---------------------------------------
	Sprite bg;
	AnimatedSprite  NextButton,Music,Dough;
	Sprite Board, Roller,Text;
	// ---------------------------------------

	public MixingScene6(MixingActivity contxt) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		this.cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		myTextureCount = 0;
		// Binding keeps sending a drag's moves to the roller even when the finger slips off it,
		// and the dragging relies on this.
		setTouchAreaBindingEnabled(true);
		loadres();
	}

	public void loadres() {
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "mix/bg.png"));

		Roller = new Sprite(0, 0, get_sprite(512, 128, "mix/mix6/roller.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// The roller follows the finger only vertically, with its top edge at the
					// touch Y, and only while that Y lies between 20 and the camera height less
					// getY(200). MixingScene6.this is needed because the sprite's own getX and
					// getY hide the scene's scaling methods.
					if(pSceneTouchEvent.getY()>20&&pSceneTouchEvent.getY()<cxt.CAMERA_HEIGHT-MixingScene6.this.getY(200))
					setPosition(getX(), pSceneTouchEvent.getY());
					// Overlap is tested on every move, even one that left the roller in place, and
					// each overlapping move adds 6.
					if(Roller.collidesWith(Dough)){
						DoughCounter+=6;
						// Seventeen overlapping moves reach 102 and tile 1, then 204, 306, 402 and
						// 504 switch to tiles 2 to 5. At exactly 300 or 600 no branch matches, and
						// past 600 the dough stays on tile 5.
						if(DoughCounter>100&&DoughCounter<200){
							Dough.setCurrentTileIndex(1);
						}
						else if(DoughCounter>200&&DoughCounter<300){
							Dough.setCurrentTileIndex(2);
						}
						
						else if(DoughCounter>300&&DoughCounter<400){
							Dough.setCurrentTileIndex(3);
						}
						else if(DoughCounter>400&&DoughCounter<500){
							Dough.setCurrentTileIndex(4);
						}
						else if(DoughCounter>500&&DoughCounter<600){
							Dough.setCurrentTileIndex(5);
							
							// From 504 on, Next is shown and touchable. The roller keeps its touch
							// area, so rolling can go on.
							NextButton.setVisible(true);
							registerTouchArea(NextButton);

						}

					}

				}
				return true;
			}
		}; 
		Board = new Sprite(0, 0, get_sprite(512, 512, "mix/mix6/board.png"));

		Dough = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 512, 4, 2,
				"mix/mix6/dough.png"));

		NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 64, 2, 1,
				"buttons/next.png")) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Release restores tile 0, plays the click, finishes this activity and starts
					// BakingActivity.
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
					cxt.ClickSound.play();
					cxt.finish();
					cxt.startActivity(new Intent(cxt,BakingActivity.class));
				
				}
				return true;
			}
		}; 
		Music = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"buttons/music.png")) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Tile 0 means music on and tile 1 means off. Release flips the setting
					// through Prefs.setMusic and pauses or restarts the looping bgMusic.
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
		if(Settings.MusicEnable){
			Music.setCurrentTileIndex(0);
		}
				else{
					Music.setCurrentTileIndex(1);
				}
		Text = new Sprite(0, 0, get_sprite(512, 128, "mix/mix6/text.png"));

		setsizepositions();
		addChilds();
	}

	/**
	 * Values are 540 by 960 design units scaled by getX and getY. The dough lies within the board,
	 * and the roller starts above it at (20, 100).
	 */
	public void setsizepositions() {
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		Roller.setSize(getX(512), getY(128));
		Board.setSize(getX(512), getY(512));
		Dough.setSize(getX(350), getY(350));
		NextButton.setSize(getX(128), getY(70));

		//----------------------------------------------------------------------------
		Roller.setPosition(getX(20), getY(100));
		Board.setPosition(getX(20), getY(250));
		Dough.setPosition(getX(100), getY(320));
		NextButton.setPosition(getX(370), getY(860));
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));
		Text.setSize(getX(512), getY(128));
		Text.setPosition(getX(0), getY(710));
		
	}

	/**
	 * Attach order is drawing order, so the roller passes over the dough and text. Only Music and
	 * Roller take touches at first, and Next stays hidden until the dough is done.
	 */
	public void addChilds() {
		this.attachChild(bg);
		this.attachChild(Board);
		this.attachChild(Dough);
		this.attachChild(Text);

		this.attachChild(Roller);
		this.attachChild(NextButton);
		NextButton.setVisible(false);
		this.attachChild(Music);

		this.registerTouchArea(Music);
		this.registerTouchArea(Roller);
		
	}

	/**
	 * Starts at 0 and is not reset anywhere in this class.
	 */
	int DoughCounter;

	//-------------------------------------------------------------------------------------------
	// ===========================================================
	// Methods
	// ===========================================================

	private TextureRegion get_sprite(int width, int height, String asset_name) {

		BitmapTextureAtlas myTexture = null;
		TextureRegion image = null;
		myTexture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(myTexture);
		cxt.myEngine.getTextureManager().loadTexture(myTexture);

		image = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				myTexture, cxt, asset_name, 0, 0);
		return image;
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns_count, int raws_count, String asset_name) {

		BitmapTextureAtlas myTexture = null;
		TiledTextureRegion image = null;
		myTexture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(myTexture);
		cxt.myEngine.getTextureManager().loadTexture(myTexture);

		// The dough uses 4 by 2 tiles, numbered 0 to 7 row by row; the rolling code moves it
		// through 0 to 5.
		image = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				myTexture, cxt, asset_name, 0, 0, columns_count, raws_count);
		return image;
	}

	/**
	 * Returns f * CAMERA_WIDTH / 540. getY does the same with 960 and CAMERA_HEIGHT, so getY(480)
	 * is half the camera height.
	 */
	public float getX(float f) {
		x = ((f / 540) * 100);
		return ((x / 100) * cxt.CAMERA_WIDTH);
	}

	public float getY(float f) {
		y = ((f / 960) * 100);
		return ((y / 100) * cxt.CAMERA_HEIGHT);
	}

	public void Log(String TAG, String msg) {
		Log.d(TAG, msg);
	}
	/**
	 * Resyncs the music button with the current setting each time the scene is attached.
	 */
	@Override
	public void onAttached() {
				if(Settings.MusicEnable){
					Music.setCurrentTileIndex(0);
				}
				else{
					Music.setCurrentTileIndex(1);
				}
	}
}
