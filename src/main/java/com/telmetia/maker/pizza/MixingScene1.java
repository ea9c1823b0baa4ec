/*
 * Runs the first mixing step as a scene. Tapping the cup plays a fill animation, then a pour with
 * dust, and each pour moves the pot and the bowl on by one frame. The constructor sets the asset
 * paths and calls loadres, which builds each sprite on its own texture atlas. setsizepositions
 * then lays the sprites out on a 540 by 960 design grid scaled to the camera, and addChilds
 * attaches them and registers the starting touch areas. CupCounter is shared by the cup handler
 * and its nested animation callbacks, and after the third pour the Next button is shown and
 * registered to move on to the second mixing scene.
 */
package com.telmetia.maker.pizza;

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

public class MixingScene1 extends Scene{
	
	private MixingActivity cxt;
	AnimatedSprite Bowl,Cup,Pot,FillCup,EmptyCup,NextButton,Music,Dust;
	Sprite  bg,Text;
	public MixingScene1(MixingActivity contxt){
		// The base paths are set before loadres because every asset name used below is relative to
		// them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, the move and release that follow a press go to the area that was
		// pressed, even if the finger slides off it.
		setTouchAreaBindingEnabled(true);
		loadres();
	}
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	
	/**
	 * Counts the pours started. It is raised on release before the animations run, so the check in
	 * the last callback already sees the final count.
	 */
	int CupCounter;
	
	public void loadres(){
			
		bg = new Sprite(0,0, get_sprite(1024,1024, "mix/bg.png"));
		Bowl = new AnimatedSprite(0,0,get_animatd_sprite(1024, 1024, 2, 2, "mix/mix1/bowl.png"));
		Cup = new AnimatedSprite(0,0, get_animatd_sprite(1024, 256, 4, 1,"mix/mix1/cup.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press does nothing; the pour starts on release.
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) 
				{}
				
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP )
				{
					// The cup stays registered but is hidden for the whole fill and pour, so this
					// isVisible check stops another release from starting an overlapping pour.
					if (CupCounter<3 && isVisible()) {
						Cup.setVisible(false);
						CupCounter++;
						
						FillCup.setVisible(true);
						if (Settings.SoundsEnable) {
							cxt.AddSound.play();	
						}
						// Plays the fill frames at 400 ms each with a loop count of 0, then the
						// listener starts the pour.
						FillCup.animate(400,0,new IAnimationListener(){

							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								FillCup.setVisible(false);
								EmptyCup.setVisible(true);
								// The pot sheet is 4 by 1, so three pours move its index from 0
								// through 1 and 2 to 3, its last tile.
								Pot.setCurrentTileIndex(Pot.getCurrentTileIndex()+1);
								Dust.animate(400);
								Dust.setVisible(true);
								if (Settings.SoundsEnable) {
									cxt.AddSound.play();
								}
								EmptyCup.animate(400, 0, new IAnimationListener() {
									
									@Override
									public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
										EmptyCup.setVisible(false);
										Cup.setVisible(true);
										// The bowl sheet is 2 by 2, so its index also runs 0, 1,
										// 2, 3 over the three pours.
										Bowl.setCurrentTileIndex(Bowl.getCurrentTileIndex()+1);
										Dust.stopAnimation();
										Dust.setVisible(false);
										// This is checked only after the pour animation ends, so
										// Next cannot appear while the third pour is still
										// playing.
										if (CupCounter>=3) 
										{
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
		Pot = new AnimatedSprite(0, 0, get_animatd_sprite(1024, 512, 4, 1, "mix/mix1/pot.png"));
		
		
		FillCup = new AnimatedSprite(0,0, get_animatd_sprite(1024, 256, 4, 1,"mix/mix1/fill.png"));
		EmptyCup = new AnimatedSprite(0,0, get_animatd_sprite(1024, 512, 4, 1,"mix/mix1/empty.png"));
		Dust = new AnimatedSprite(0,0, get_animatd_sprite(1024, 512, 2, 1,"mix/mix1/dust.png"));
		
		NextButton = new AnimatedSprite(0,0,get_animatd_sprite(256, 64, 2, 1, "buttons/next.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) 
				{
					// Tile 1 is the pressed look, set back to 0 on release.
					setCurrentTileIndex(1);
					
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP )
				{
					if (Settings.SoundsEnable) {
						cxt.ClickSound.play();
					}
					setCurrentTileIndex(0);
					// Sends message 1 to the activity's handler before switching to the second
					// mixing scene.
					cxt.myHandler.sendEmptyMessage(1);
					cxt.scnManager.setMixing2();
					
				}
				return true;
			}
		};
		
		Text = new Sprite(0,0,get_sprite(512,64, "mix/mix1/text.png"));
		Music = new AnimatedSprite(0,0,get_animatd_sprite(256, 128, 2, 1, "buttons/music.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					
				}
				else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					// The branch rests on Settings.MusicEnable at release time. Tile 0 shows music
					// on and tile 1 shows it off, matching the set-up below.
					if (Settings.MusicEnable) 
					{
						Prefs.setMusic(false);
						cxt.bgMusic.pause();
						setCurrentTileIndex(1);
						
					}
					else
					{
						Prefs.setMusic(true);
						cxt.bgMusic.setLooping(true);
						cxt.bgMusic.play();
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		// Starts the music button on the frame that matches the current setting.
		if (Settings.MusicEnable) 
		{
			Music.setCurrentTileIndex(0);
		}
		else
		{
			Music.setCurrentTileIndex(1);
		}
		setsizepositions();
		addChilds();
	}
	public void setsizepositions()
	{
		
		// Only the background is sized straight to the camera rather than through getX and getY.
		bg.setSize(cxt.CAMERA_WIDTH,cxt.CAMERA_HEIGHT);
		Bowl.setSize(getX(512), getY(512));
		Cup.setSize(getX(256), getY(256));
		FillCup.setSize(getX(256), getY(256));
		Pot.setSize(getX(256), getY(512));
		Text.setSize(getX(540), getY(64));
		EmptyCup.setSize(getX(256), getY(512));
		NextButton.setSize(getX(128), getY(70));
		Dust.setSize(getX(412), getY(412));
		
		Bowl.setPosition(getX(15), getY(450));
		Cup.setPosition(getX(280), getY(180));
		Pot.setPosition(getX(20), getY(50));
		Text.setPosition(getX(-20),getY(450));
		FillCup.setPosition(getX(50), getY(80));
		EmptyCup.setPosition(getX(170), getY(350));
		NextButton.setPosition(getX(370),getY(860));
		Dust.setPosition(getX(50),getY(450));
		
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));
	}
	public void addChilds()
	{
		// Attach order is draw order: bg lies behind everything, and Music is drawn last, on top.
		attachChild(bg);
		attachChild(Bowl);
		attachChild(Cup);
		attachChild(Pot);
		attachChild(Text); 
		attachChild(FillCup);
		attachChild(EmptyCup);
		attachChild(Dust);
		attachChild(NextButton);
		attachChild(Music); 
		registerTouchArea(Music);
		// FillCup, EmptyCup and Dust stay hidden until a pour shows them, and NextButton stays
		// hidden and unregistered until the third pour ends.
		FillCup.setVisible(false);
		EmptyCup.setVisible(false);
		registerTouchArea(Cup);
		NextButton.setVisible(false);
		Dust.setVisible(false);
		
	}
	/**
	 * Gives each image its own atlas of the given size, records it in myTextures, loads it into
	 * the engine's texture manager and places the region at the atlas's top-left corner.
	 */
	private TextureRegion get_sprite(int width , int height, String asset_name){
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
			cxt.myEngine.getTextureManager().loadTexture(texture);
	    return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0,0);
	}
	/**
	 * Works like get_sprite, but cuts the region into colums by rows tiles for an animated sprite,
	 * so the atlas size has to fit the whole sheet.
	 */
	private TiledTextureRegion get_animatd_sprite(int width,int height,int colums,int rows,String name)
	{
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
			cxt.myEngine.getTextureManager().loadTexture(texture);
		return  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, name, 0, 0,colums,rows);
	}
/**
 * Scratch values written by getX and getY.
 */
float x,y;
	/**
	 * Maps a coordinate on the 540-wide design grid to camera pixels, which works out to value/540
	 * times CAMERA_WIDTH. For example, getX(270) gives half the camera width, and getX(-20) gives
	 * a point just left of the edge.
	 */
	public float getX(float value){ 
		x= value/540f*100f;
		return ((x/100*cxt.CAMERA_WIDTH));
	}
	/**
	 * Applies the same mapping on the 960-high grid, so getY(480) gives half of CAMERA_HEIGHT.
	 */
	public float getY(float value){
		y= value/960f*100f;
		return ((y/100*cxt.CAMERA_HEIGHT));
	}

	public void Log(String s,String s2)
	{
		android.util.Log.d(s, s2);
	}
	
	
}
