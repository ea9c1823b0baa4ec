/*
 * Runs the second mixing step. Tapping the jug plays a pour animation, and after that, dragging
 * over the bowl area steps a stirring sprite through its frames until the Next button appears.
 * Set-up follows the first mixing scene: asset paths, then loadres building each sprite on its own
 * atlas, then setsizepositions on the 540 by 960 grid, then addChilds. Touch areas are handed on
 * in sequence: the jug is registered at the start, the stirring sprite once the pour ends, and
 * Next once stirring is done. The jug and the stirring sprite each unregister themselves when
 * their part is over. MixCount holds the stirring progress.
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

public class MixingScene2 extends Scene{
	
	private MixingActivity cxt;
	AnimatedSprite Bowl,Jug,Water,Mixing,NextButton,Music;
	Sprite  bg,Text;
	
	public MixingScene2(MixingActivity contxt){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		setTouchAreaBindingEnabled(true);
		loadres();
	}
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	 
	/**
	 * Holds the stirring progress. It starts at 0 and rises by 3 for each move event, and the
	 * bands in the Mixing handler turn it into a frame.
	 */
	int MixCount;
	public void loadres(){
		
		Text = new Sprite(0,0,get_sprite(512, 128, "mix/mix2/text.png"));
		bg = new Sprite(0,0, get_sprite(1024,1024, "mix/bg.png"));
		Bowl = new AnimatedSprite(0,0,get_animatd_sprite(1024,512,2,1,"mix/mix2/bowl.png"));
		Jug = new AnimatedSprite(0,0,get_animatd_sprite(1024,512,2,1,"mix/mix2/jug.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a release acts. The jug unregisters itself at once, so a second tap cannot
				// restart the pour.
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					Jug.setVisible(false);
					Water.setVisible(true);
					unregisterTouchArea(this);
					if (Settings.SoundsEnable) {
						cxt.WaterSound.play();	
					}
					// The pour plays at 400 ms a frame with a loop count of 0, and its listener
					// finishes the step.
					Water.animate(400,0,new IAnimationListener(){

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							
							// The jug and the bowl both switch to tile 1, the second frame of
							// their 2 by 1 sheets.
							Jug.setCurrentTileIndex(1);
							Water.setVisible(false);
							Jug.setVisible(true);
							Bowl.setCurrentTileIndex(1);
							// Mixing is still hidden at this point; the first move in its area
							// makes it visible.
							registerTouchArea(Mixing);
							
						}
					});
					
				}
				return true;
			}
		};
		
		Water = new AnimatedSprite(0,0,get_animatd_sprite(1024,1024,2,2,"mix/mix2/water.png"));
		
		Mixing = new AnimatedSprite(0,0,get_animatd_sprite(1024,1024,2,4,"mix/mix2/mixing.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Each move event adds 3. The frame is picked by 50-wide bands: 3..48 gives tile
				// 1, 51..99 gives tile 2, and so on up to 303 and above, which gives tile 7. A sum
				// exactly on a band edge (150 or 300) changes no tile for that event, and the next
				// move carries on. Once Next shows, the stirring is done and moves of the same
				// gesture, which the binding still delivers here, change nothing.
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE && !NextButton.isVisible())
				{
					MixCount=MixCount+3;
					if (!isVisible()) {
						setVisible(true);
					}
					if (Settings.SoundsEnable) {
						cxt.MixSound1.play();
					}
					if (MixCount>0 && MixCount<50) 
					{
						setCurrentTileIndex(1);
						
					}
					else if (MixCount>50 && MixCount<100)
					{
						setCurrentTileIndex(2);
						// The bowl goes back to tile 0 in the second band and stays there, because
						// the later bands leave it alone.
						Bowl.setCurrentTileIndex(0);
					}
					else if (MixCount>100 && MixCount<150)
					{
						setCurrentTileIndex(3);
						
					}
					else if (MixCount>150 && MixCount<200)
					{
						setCurrentTileIndex(4);
						
					}
					else if (MixCount>200 && MixCount<250)
					{
						setCurrentTileIndex(5);
						
					}
					else if (MixCount>250 && MixCount<300)
					{
						setCurrentTileIndex(6);
						
					}
					else if (MixCount>300 && MixCount<450)
					{
						setCurrentTileIndex(7);
						// Next is shown and registered only here, so it cannot be pressed before
						// stirring ends.
						NextButton.setVisible(true);
						registerTouchArea(NextButton);
						// Unregistering inside the sprite's own handler ends stirring for later
						// gestures.
						unregisterTouchArea(this);
					}
				}
				return true;
			}
		};
		
		NextButton = new AnimatedSprite(0,0,get_animatd_sprite(256, 64, 2, 1, "buttons/next.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
					// Tile 1 is the pressed look, set back to 0 on release.
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP )
				{
					setCurrentTileIndex(0);
					if (Settings.SoundsEnable) {
						cxt.ClickSound.play();
					}
					
					// Unlike Next in the first scene, this one posts no handler message before the
					// switch.
					cxt.scnManager.setMixing3();
				}
				return true;
			}
		};
		Music = new AnimatedSprite(0,0,get_animatd_sprite(256, 128, 2, 1, "buttons/music.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					
				}
				else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					// The branch rests on Settings.MusicEnable at release time. Tile 0 means music
					// is on and tile 1 means it is off.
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
		setsizepositions();
		addChilds();
	}
	public void setsizepositions()
	{
		
		// Only the background is sized straight to the camera rather than through the grid
		// mapping.
		bg.setSize(cxt.CAMERA_WIDTH,cxt.CAMERA_HEIGHT);
		Bowl.setSize(getX(512), getY(512));
		Jug.setSize(getX(450), getY(450));
		Water.setSize(getX(512), getY(512));
		Text.setSize(getX(540), getY(128));
		Mixing.setSize(getX(512), getY(256));
		NextButton.setSize(getX(128), getY(70));
		
		Bowl.setPosition(getX(5), getY(450));
		Jug.setPosition(getX(50), getY(100));
		Water.setPosition(getX(-40), getY(200));
		Mixing.setPosition(getX(5), getY(560));
		Text.setPosition(getX(-20),getY(440));
		NextButton.setPosition(getX(370), getY(860));
		
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(830));
	}
	public void addChilds()
	{
		// Draw order follows attach order, so the jug is drawn over the stirring sprite and the
		// water over the text.
		attachChild(bg);
		attachChild(Bowl);
		attachChild(Mixing);
		attachChild(Jug);
		attachChild(Text);
		attachChild(Water);
		// Water and Mixing are attached but hidden until the pour and the first stir show them.
		Water.setVisible(false);
		// At the start, only the jug and the music button take touches.
		registerTouchArea(Jug);
		Mixing.setVisible(false);
		attachChild(NextButton);
		NextButton.setVisible(false);
		attachChild(Music); 
		registerTouchArea(Music);
		
		
	}
	/**
	 * Gives each image its own atlas of the given size, records it in myTextures, loads it into
	 * the engine's texture manager and places the region at the top-left corner.
	 */
	private TextureRegion get_sprite(int width , int height, String asset_name){
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
			cxt.myEngine.getTextureManager().loadTexture(texture);
	    return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0,0);
	}
	/**
	 * Cuts the atlas into colums by rows tiles. For Mixing, 2 by 4 gives 8 tiles, indices 0 to 7,
	 * which is the range the stirring bands use.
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
	 * Gives value/540 times CAMERA_WIDTH, so getX(512) for the bowl comes to about 95% of the
	 * camera width.
	 */
	public float getX(float value){
		x= value/540f*100f;
		return ((x/100*cxt.CAMERA_WIDTH));
	}
	/**
	 * Gives value/960 times CAMERA_HEIGHT, so getY(480) is half the camera height.
	 */
	public float getY(float value){
		y= value/960f*100f;
		return ((y/100*cxt.CAMERA_HEIGHT));
	}

	public void Log(String s,String s2)
	{
		android.util.Log.d(s, s2);
	}
	
	/**
	 * Sets the music button frame each time the scene is attached, so a change made on another
	 * scene shows here. The first scene sets it only once, in loadres.
	 */
	@Override
	public void onAttached()
	{
		if (Settings.MusicEnable) 
		{
			Music.setCurrentTileIndex(0);
		}
		else
		{
			Music.setCurrentTileIndex(1);
		}
	}
	
}
