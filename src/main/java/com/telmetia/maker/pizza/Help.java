/*
 * Help scene for MainMenuActivity: a background, a title image and six help pages shown two at a
 * time, with Next and Prev buttons to page through them. loadres builds every sprite, including
 * the buttons whose handlers flip page visibility. setsizepositions then lays everything out in a
 * 540x960 layout and leaves only the first pair visible. addChilds attaches all sprites and
 * registers the buttons. Which pair is visible is the only paging state.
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

public class Help extends Scene {
	private  MainMenuActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	float x,y;
	/**
	 * h1, h3 and h5 are the upper page of each pair and h2, h4 and h6 the lower; the handlers test
	 * only h1, h3 and h5 to tell which pair is showing.
	 */
	Sprite bg,helpImage,h1,h2,h3,h4,h5,h6;
	AnimatedSprite Next,Prev;
	int myTextureCount;
	
	public Help(MainMenuActivity contxt){
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;

		this.myTextures = new ArrayList<BitmapTextureAtlas>();
		
		// With binding on, a touch that starts on a button keeps sending its later events to that
		// button, so the release reaches the button that showed its pressed tile.
		this.setTouchAreaBindingEnabled(true);
		loadres();
	}

	
	public void loadres(){
		bg = new Sprite(0f, 0f, get_sprite(1024, 1024, "help/bg.png"));
		helpImage = new Sprite(0f, 0f, get_sprite(256, 128, "help/help.png"));
		h1 = new Sprite(0f, 0f, get_sprite(512, 512, "help/1.png"));
		h2 = new Sprite(0f, 0f, get_sprite(512, 512, "help/2.png"));
		h3 = new Sprite(0f, 0f, get_sprite(512, 512, "help/3.png"));
		h4 = new Sprite(0f, 0f, get_sprite(512, 512, "help/4.png"));
		h5 = new Sprite(0f, 0f, get_sprite(512, 512, "help/5.png"));
		h6 = new Sprite(0f, 0f, get_sprite(512, 512, "help/6.png"));
		Next = new AnimatedSprite(0, 0, get_animatd_sprite(256,128,2,1, "help/next.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The button atlas holds two frames side by side: tile 1 shows while pressed and
				// tile 0 is restored on release.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					// The click sound belongs to the menu scene held by the activity and plays
					// only when sounds are enabled.
					if(Settings.SoundsEnable)
					cxt.MenuScene.ClickSound.play();
					// Pages forward with wrap-around: h1/h2 goes to h3/h4, h3/h4 to h5/h6, and
					// h5/h6 back to h1/h2. If none of h1, h3 or h5 is visible, nothing changes.
					if(h1.isVisible()){
						h1.setVisible(false);
						h2.setVisible(false);
						h3.setVisible(true);
						h4.setVisible(true);
					}else if(h3.isVisible())
					{
						h3.setVisible(false);
						h4.setVisible(false);
						h5.setVisible(true);
						h6.setVisible(true);
					}else if(h5.isVisible())
					{
						h5.setVisible(false);
						h6.setVisible(false);
						h1.setVisible(true);
						h2.setVisible(true);

					}
					
					
					
				}
				return true;
			}
		};
		Prev = new AnimatedSprite(0, 0, get_animatd_sprite(256,128,2,1, "help/prev.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
					cxt.MenuScene.ClickSound.play();
					// Pages backward with wrap-around: h1/h2 goes to h5/h6, h3/h4 to h1/h2, and
					// h5/h6 to h3/h4.
					if(h1.isVisible()){
						h1.setVisible(false);
						h2.setVisible(false);
						h5.setVisible(true);
						h6.setVisible(true);
					}else if(h3.isVisible())
					{
						h3.setVisible(false);
						h4.setVisible(false);
						h2.setVisible(true);
						h1.setVisible(true);
					}else if(h5.isVisible())
					{
						h5.setVisible(false);
						h6.setVisible(false);
						h3.setVisible(true);
						h4.setVisible(true);

					}
				}
				return true;
			}
		};
		setsizepositions();
		addChilds();
	}

	
	
	public void setsizepositions() {

		bg.setSize(cxt.CAMERA_WIDTH,cxt.CAMERA_HEIGHT);
		helpImage.setSize(getX(200),getY(128));
		h1.setSize(getX(412),getY(364));
		// The other five pages take h1's size, so h1 is sized first.
		h2.setSize(h1);
		h3.setSize(h1);
		h4.setSize(h1);
		h5.setSize(h1);
		h6.setSize(h1);
		// Hiding pages 3 to 6 makes the first pair the starting view, which the button handlers
		// depend on to find the current pair.
		h3.setVisible(false);
		h4.setVisible(false);
		h5.setVisible(false);
		h6.setVisible(false);
		Prev.setPosition(getX(30),getY(830));
		Next.setPosition(getX(430),getY(830));
		Next.setSize(getX(90), getY(90));
		Prev.setSize(getX(90), getY(90));
		
		// Upper pages sit at layout y 120 and lower pages at y 500, all at x 75, so each pair
		// fills the same two slots.
		h1.setPosition(getX(75),getY(120));
		h3.setPosition(getX(75),getY(120));
		h5.setPosition(getX(75),getY(120));
		h2.setPosition(getX(75),getY(500));
		h4.setPosition(getX(75),getY(500));
		h6.setPosition(getX(75),getY(500));
	}

	public void addChilds() {
		// Attach order is draw order: the background goes first and the buttons go last, so the
		// buttons draw over the pages.
		this.attachChild(bg);
		this.attachChild(helpImage);
		this.attachChild(h1);
		this.attachChild(h2);
		this.attachChild(h3);
		this.attachChild(h4);
		this.attachChild(h5);
		this.attachChild(h6);
		this.attachChild(Next);
		this.attachChild(Prev);
		// Only the two buttons are touch areas.
		this.registerTouchArea(Next);
		this.registerTouchArea(Prev);
		
	}

	
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myTextures.add(texture);
		this.cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0, 0);
	}
	private TiledTextureRegion get_animatd_sprite(int width, int height,int columns,int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myTextures.add(texture);
		this.cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, asset_name,0,0, columns,rows);
	}
	/**
	 * Scales a 540-wide layout coordinate to the camera: getX(270) returns half of CAMERA_WIDTH.
	 */
	public float getX(float value) {
		x = (value / 540) * 100;
		return (x / 100) * cxt.CAMERA_WIDTH;
	}

	public float getY(float value) {
		y = (value / 960) * 100;
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}
	public void Log(String tag,String msg)
	{
		Log.d(tag, msg);
	}
}
