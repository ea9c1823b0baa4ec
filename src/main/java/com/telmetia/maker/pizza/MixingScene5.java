/*
 * Runs one stage of the mixing sequence as an AndEngine scene: a tap on the salt shaker plays a
 * two-frame pour, then dragging over the bowl steps the stirring sprite through its frames until a
 * Next button appears. The constructor loads the textures, builds sprites whose anonymous touch
 * handlers drive the stages, then sizes, places and attaches them. Touch areas are handed on in
 * order: Salt, then Mixing when the pour ends, then NextButton, with the Music toggle registered
 * throughout. MixCount holds stirring progress, and the activity supplies the camera size, engine,
 * sounds and scene manager.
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

public class MixingScene5 extends Scene {

	private MixingActivity cxt;

	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	float x;
	float y;
	// ---------------------------------------
	Sprite bg;
	AnimatedSprite Bowl, SaltAnim, NextButton,Music,Mixing;
	Sprite Text, Salt;
	// ---------------------------------------

	public MixingScene5(MixingActivity contxt) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		this.cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		myTextureCount = 0;
		// Sends a gesture's later MOVE and UP events to the area that got its DOWN, so stirring
		// keeps reaching Mixing when the finger leaves the sprite.
		setTouchAreaBindingEnabled(true);
		loadres();
	}
	private int MixCount;
	/**
	 * Handlers read SaltAnim, Mixing and NextButton only when a touch arrives, so those sprites
	 * may be created after the handler that uses them.
	 */
	public void loadres() {
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "mix/bg.png"));
		
		Bowl = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 1024, 2, 2,
				"mix/mix5/bowl.png"));
		SaltAnim = new AnimatedSprite(0, 0, get_animatd_sprite(512, 512, 2, 1,
				"mix/mix5/saltmix.png")){
			// Called on each frame change of the pour, so there is one salt sound per frame when
			// sounds are on.
			@Override
			public void onTileChanged() {
				if(Settings.SoundsEnable)
				cxt.SaltSound.play();
				super.onTileChanged();
			}
		};

		Salt = new Sprite(0, 0, get_sprite(256, 256, "mix/mix5/salt.png")){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The shaker works once: it hides, the pour shows in its place, and Salt
					// leaves the touch areas.
					setVisible(false);
					SaltAnim.setVisible(true);
					unregisterTouchArea(Salt);
					
					// Frames last 400 ms. When the animation ends, the shaker returns, the bowl
					// shows tile 1 and Mixing becomes touchable while still hidden; the first stir
					// makes it visible.
					SaltAnim.animate(400,1,new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							SaltAnim.setVisible(false);
							Salt.setVisible(true);
							Bowl.setCurrentTileIndex(1);
							registerTouchArea(Mixing);
						}
					});
					
				}
				return true;
			}};

		Text = new Sprite(0, 0, get_sprite(512, 128, "mix/mix5/text.png"));

		Mixing = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 1024, 2, 4,
				"mix/mix5/mixing.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE
						&& !NextButton.isVisible()) {
					// Once Next shows, the bound moves of the same gesture change nothing.
					if(Settings.SoundsEnable)
					cxt.MixSound2.play();
					
					// Each move adds 4, so the tiles change at 52 after 13 moves, then at 104,
					// 152, 204, 252 and 304, which takes 76 moves. A count of exactly 100, 200 or
					// 300 matches no branch and changes nothing on that move.
					MixCount+=4;
					if(!this.isVisible()){
						this.setVisible(true);
					}
					if(MixCount>0&&MixCount<50){
						this.setCurrentTileIndex(1);
						Bowl.setCurrentTileIndex(2);
						
					}
					else if(MixCount>50&&MixCount<100){
						this.setCurrentTileIndex(2);
						
					}
					
					else if(MixCount>100&&MixCount<150){
						this.setCurrentTileIndex(3);
						
					}
					
					else if(MixCount>150&&MixCount<200){
						this.setCurrentTileIndex(4);
						
					}
					
					else if(MixCount>200&&MixCount<250){
						this.setCurrentTileIndex(5);
						
					}
					
					else if(MixCount>250&&MixCount<300){
						this.setCurrentTileIndex(6);
						
					}

					
					else if(MixCount>300&&MixCount<350){
						this.setCurrentTileIndex(7);
						// Last stage: Next becomes visible and touchable and Mixing drops its
						// touch area, so MixCount stays at 304.
						NextButton.setVisible(true);
						registerTouchArea(NextButton);
						unregisterTouchArea(this);
						
						// MixingScene5.this is needed because inside this sprite the name getX
						// resolves to the sprite's own methods. Mixing moves from (20, 550) to
						// (30, 552) in design units.
						Mixing.setPosition(MixingScene5.this.getX(30), MixingScene5.this.getY(552));
						
					}

									}
				return true;
			}}; 

		

		NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 64, 2, 1,
				"buttons/next.png")) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Tile 1 is the pressed look. Release restores tile 0, plays the click and
					// calls scnManager.setMixing6().
					setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
					cxt.ClickSound.play();
					cxt.scnManager.setMixing6();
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
					// through Prefs.setMusic and pauses or restarts the looping bgMusic to match.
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
		
		setsizepositions();
		addChilds();
	}

	/**
	 * Values are in a 540 by 960 design layout that getX and getY scale to the camera; only bg is
	 * stretched to the full camera size.
	 */
	public void setsizepositions() {
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		Bowl.setSize(getX(512), getY(512));
		Salt.setSize(getX(256), getY(256));
		Text.setSize(getX(512), getY(128));
		SaltAnim.setSize(getX(256), getY(512));
		NextButton.setSize(getX(128), getY(70));
		Mixing.setSize(getX(472), getY(265));

		//----------------------------------------------------------------------------
		Bowl.setPosition(getX(15), getY(450));
		Salt.setPosition(getX(140), getY(150));
		Text.setPosition(getX(0), getY(400));
		SaltAnim.setPosition(getX(150), getY(300));
		NextButton.setPosition(getX(370), getY(860));
		Mixing.setPosition(getX(20), getY(550));
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));
	}

	public void addChilds() {
		// Attach order is drawing order, with bg at the back and Music in front. SaltAnim, Mixing
		// and NextButton start hidden, and only Salt and Music take touches at first.
		this.attachChild(bg);
		this.attachChild(Bowl);
		this.attachChild(Mixing);
		
		this.attachChild(Salt);
		this.attachChild(Text);

		
		this.attachChild(SaltAnim);
		this.attachChild(NextButton);

		this.registerTouchArea(Salt);
		SaltAnim.setVisible(false);
		Mixing.setVisible(false);
		NextButton.setVisible(false);
		this.attachChild(Music);

		this.registerTouchArea(Music);
	}


	//-------------------------------------------------------------------------------------------
	// ===========================================================
	// Methods
	// ===========================================================

	private TextureRegion get_sprite(int width, int height, String asset_name) {

		// Each image gets its own atlas, loaded into the engine, with the asset at its top-left
		// corner, so the size given must hold the whole image.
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

		// The atlas is cut into columns_count by raws_count tiles, numbered row by row from 0;
		// mixing.png at 2 by 4 gives tiles 0 to 7.
		image = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				myTexture, cxt, asset_name, 0, 0, columns_count, raws_count);
		return image;
	}

	public float getX(float f) {
		// Returns f * CAMERA_WIDTH / 540 by way of a percentage kept in x, so with a 1080-wide
		// camera getX(270) is 540. getY does the same with 960 and CAMERA_HEIGHT.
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
	@Override
	public void onAttached() {
				// Resyncs the music button with the current setting each time the scene is
				// attached.
				if(Settings.MusicEnable){
					Music.setCurrentTileIndex(0);
				}
				else{
					Music.setCurrentTileIndex(1);
				}
	}
}
