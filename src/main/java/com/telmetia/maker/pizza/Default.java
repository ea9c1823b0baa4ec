/*
 * Scene that shows one full-screen background for MixingActivity. The constructor sets the asset
 * base paths and stores the activity before calling loadres, because loading reads the gfx/ base
 * path and sizing reads the activity's camera size. loadres then creates the sprite, sizes it and
 * attaches it. Each image gets its own atlas, kept in myTextures.
 */
package com.telmetia.maker.pizza;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Default extends Scene {
	private  MixingActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	float x,y;
	Sprite bg;
	int myTextureCount;
	
	public Default(MixingActivity contxt){
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		cxt = contxt;

		this.myTextures = new ArrayList<BitmapTextureAtlas>();
		
		this.setTouchAreaBindingEnabled(true);
		loadres();
	}

	
	public void loadres(){
		bg = new Sprite(0f, 0f, get_sprite(1024, 1024, "mix/bg.png"));
	
		setsizepositions();
		addChilds();
	}

	
	
	public void setsizepositions() {

		bg.setSize(cxt.CAMERA_WIDTH,cxt.CAMERA_HEIGHT);
	}

	public void addChilds() {
		this.attachChild(bg);


	}

	
	/**
	 * Builds a fresh atlas for every image, loads it through the activity engine's texture manager
	 * and cuts the region from the atlas origin, so width and height give the atlas size rather
	 * than the image size.
	 */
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
	 * Maps a coordinate from a 540-wide layout to the camera width; the percent step cancels out,
	 * so getX(270) returns half of CAMERA_WIDTH. The field x keeps the last percentage.
	 */
	public float getX(float value) {
		x = (value / 540) * 100;
		return (x / 100) * cxt.CAMERA_WIDTH;
	}

	/**
	 * Same mapping for a 960-high layout: getY(480) returns half of CAMERA_HEIGHT.
	 */
	public float getY(float value) {
		y = (value / 960) * 100;
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}
	public void Log(String tag,String msg)
	{
		Log.d(tag, msg);
	}
}
