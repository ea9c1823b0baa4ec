/*
 * Builds a pizza topping scene: loadres creates every sprite with its own texture atlas, then
 * setsizepositions scales the 540x960 layout to the camera and addChilds builds the layers.
 * Twenty-one category buttons are shown three at a time, paged by the two arrows through the
 * shared prevButtonCurrentTileIndex and CurrentButton counters, and a selected category fills the
 * strip with its four options. The add methods check lock and coin state, then put a sprite on the
 * dough, sauce, cheese or topping layer above the pan. The bottom button needs sauce, cheese and
 * an Item9 topping before it copies every placed sprite's myData into Settings.Dataobjets.
 */
package com.telmetia.maker.pizza;

import android.util.Log;

import com.telmetia.addeditem.Capsicum;
import com.telmetia.addeditem.Cheese;
import com.telmetia.addeditem.Dough;
import com.telmetia.addeditem.Item10;
import com.telmetia.addeditem.Item11;
import com.telmetia.addeditem.Item12;
import com.telmetia.addeditem.Item13;
import com.telmetia.addeditem.Item14;
import com.telmetia.addeditem.Item15;
import com.telmetia.addeditem.Item16;
import com.telmetia.addeditem.Item17;
import com.telmetia.addeditem.Item18;
import com.telmetia.addeditem.Item19;
import com.telmetia.addeditem.Item20;
import com.telmetia.addeditem.Item21;
import com.telmetia.addeditem.Item7;
import com.telmetia.addeditem.Item8;
import com.telmetia.addeditem.Item9;
import com.telmetia.addeditem.MainSprite;
import com.telmetia.addeditem.Onion;
import com.telmetia.addeditem.Sauce;
import com.telmetia.addeditem.Tomato;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.Entity;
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

/**
 * A Scene that holds every sprite of the topping screen directly as fields, so the touch handlers
 * declared inside loadres can reach the layers, lists and page counters of this instance.
 */
public class BeforeBaking extends Scene {
	
	/**
	 * Owning activity, used for the engine's texture manager, the camera size, the click sound,
	 * the background music and the message handler; getX, getY and get_sprite all read it, so it
	 * must be set before loadres runs.
	 */
	private BakingActivity cxt;
	
	public BeforeBaking(BakingActivity contxt)
	{
		// The asset base paths are static settings on the factories, so every later relative name
		// such as "mix/bg.png" resolves under gfx/, and any other code that uses these factories
		// sees the same folders.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		
		cxt = contxt;
		
		// Created before loadres because every get_sprite and get_animatd_sprite call appends its
		// atlas to this list.
		myTextures = new ArrayList<BitmapTextureAtlas>();
		
		// With binding on, the area that received ACTION_DOWN keeps receiving the later events of
		// that touch, so the arrows that grow on DOWN still get the UP that shrinks them and pages
		// the buttons.
		setTouchAreaBindingEnabled(true);
		
		// Touch areas are tried from the topmost one down, and since every handler here returns
		// true, only the topmost area under the finger handles a touch.
		setOnAreaTouchTraversalFrontToBack();
		
		loadres();
		
	}

	
	/**
	 * Background, the strip that holds the options and the pan; plain sprites with no touch
	 * handling.
	 */
	Sprite bg,Strip,Pan;
	Sprite Next;
	/**
	 * Prev is the only arrow that is animated; its tile shows the current page number held in
	 * prevButtonCurrentTileIndex.
	 */
	AnimatedSprite Prev,NextButton;
	/**
	 * One button per category, all of the touch-registering myButtons type; their page and slot
	 * come from their index in Buttons and from setsizepositions.
	 */
	myButtons Dough,Sauce,Cheese,Capsicum,Onion,Tomato,Button7,Button8,Button9,Button10,Button11,Button12,Button13,Button14,Button15,Button16,Button17,Button18,Button19,Button20,Button21;
	AnimatedSprite Music;
	/**
	 * ButtonLayer holds the three visible category buttons and ItemLayer, a child of Strip, holds
	 * the options of the selected category; DoughLayerMain, SauceLayerMain and CheeseLayer each
	 * hold at most one sprite because their add methods detach first, while ItemLayerMain collects
	 * every topping.
	 */
	public	Entity
				ButtonLayer,ItemLayer,
				DoughLayerMain,SauceLayerMain,CheeseLayer,ItemLayerMain;
	
	/**
	 * Ordered list of all 21 category buttons; each page is three consecutive entries, so indexes
	 * 0-2 form page 0 and 18-20 form page 6.
	 */
	ArrayList<myButtons> Buttons;
	
	/**
	 * Each list holds the four small option sprites that a category button attaches to ItemLayer;
	 * each option is built with its full-size asset path and a reference to this scene.
	 */
	ArrayList<Doughs> myDoughs;
	ArrayList<Sauces> mySauces;
	ArrayList<Capsicums> myCapsicums;
	ArrayList<Cheeses> myCheeses;
	ArrayList<Onions> myOnions;
	ArrayList<Tomatoes> myTomatoes;
	ArrayList<Items7> myItems7;
	ArrayList<Items8> myItems8;
	ArrayList<Items9> myItems9;
	ArrayList<Items10> myItems10;
	ArrayList<Items11> myItems11;
	ArrayList<Items12> myItems12;
	ArrayList<Items13> myItems13;
	ArrayList<Items14> myItems14;
	ArrayList<Items15> myItems15;
	ArrayList<Items16> myItems16;
	ArrayList<Items17> myItems17;
	ArrayList<Items18> myItems18;
	ArrayList<Items19> myItems19;
	ArrayList<Items20> myItems20;
	ArrayList<Items21> myItems21;
	
	int myTextureCount;
	
	/**
	 * Creates every sprite and handler, fills the option lists, then calls setsizepositions and
	 * addChilds; the handlers capture fields assigned further down, which is fine because they
	 * only run on touches after this method has returned.
	 */
	public void loadres()
	{
		// Two null entries are appended to the shared list at creation; the bottom Next button
		// clears the list before it writes the real data.
		Settings.Dataobjets.add(null);
		Settings.Dataobjets.add(null);
		
		DoughLayerMain = new Entity();
		SauceLayerMain = new Entity();
		CheeseLayer = new Entity();
		ItemLayerMain = new Entity();
		
		ItemLayer = new Entity();
		ButtonLayer = new Entity();
		
		Buttons = new ArrayList<myButtons>();
		
		// get_sprite makes one atlas per image, so the first two arguments are the atlas size,
		// which must be large enough to hold the image.
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "mix/bg.png"));
		Strip = new Sprite(0, 0, get_sprite(512, 128, "strip.png"));
		Pan = new Sprite(0, 0, get_sprite(512, 512, "pan.png"));
		
		// Forward arrow: it grows to 1.2 on DOWN and on UP returns to normal size, advances the
		// page and swaps the three visible category buttons.
		Next = new Sprite(0,0,get_sprite(64,64, "buttons/nextcategory.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setScale(1.2f);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setScale(1.0f);
					
					// prevButtonCurrentTileIndex is the page number 0 to 6, also used as Prev's
					// tile; the test stops at page 6, the last triple of Buttons (indexes 18-20).
					if(prevButtonCurrentTileIndex < 6 )
					{
						prevButtonCurrentTileIndex++;
						// Prev shows the page number as its tile, so advancing the page here also
						// updates the other arrow's picture.
						Prev.setCurrentTileIndex(prevButtonCurrentTileIndex);
					
					
						FlurryAgent.logEvent("Next");
						
						if(Settings.SoundsEnable)
							cxt.ClickSound.play();
						
						
						// CurrentButton is the Buttons index of the first visible button; for
						// example from 0 the triple 3, 4, 5 is attached and CurrentButton becomes
						// 3, while the page goes from 0 to 1.
						if(CurrentButton == 0 )
						{
							// Detaching fires each myButtons.onDetached, which unregisters its
							// touch area, and attaching the next triple registers those buttons,
							// so only the three visible buttons answer touches.
							ButtonLayer.detachChildren();
							
							for(int i = 3;i<6;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 3;
						}
						else if(CurrentButton == 3 )
						{
							ButtonLayer.detachChildren();
							
							for(int i = 6;i<9;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 6;
						}
						else if(CurrentButton == 6 )
						{
							ButtonLayer.detachChildren();
							
							for(int i = 9;i<12;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 9;
						}
						else if(CurrentButton == 9 )
						{
							ButtonLayer.detachChildren();
							
							for(int i = 12;i<15;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 12;
						}
						else if(CurrentButton == 12 )
						{
							ButtonLayer.detachChildren();
							
							for(int i = 15;i<18;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 15;
						}
						else if(CurrentButton == 15 )
						{
							ButtonLayer.detachChildren();
							
							for(int i = 18;i<21;i++)
							{
								ButtonLayer.attachChild(Buttons.get(i));
							}
							
							CurrentButton = 18;
						}
					}
				
				}
				
				
				return true;
			}
			
		};
		
		// Back arrow drawn from a 4x2 sheet, giving eight 64x64 tiles of which tiles 0 to 6 are
		// used as the page indicator; UP moves one page back.
		Prev = new AnimatedSprite(0,0,get_animatd_sprite(256,128,4,2, "buttons/prevcategory.png"))
				{

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							setScale(1.2f);
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							setScale(1.0f);
							
							// Nothing happens at page 0; otherwise the page drops by one and the
							// chain below moves CurrentButton back by three, for example from 6 to
							// 3 showing buttons 3, 4 and 5.
							if(prevButtonCurrentTileIndex > 0)
							{
								prevButtonCurrentTileIndex--;
								Prev.setCurrentTileIndex(prevButtonCurrentTileIndex);
							
							
								FlurryAgent.logEvent("Prev");
								
								if(Settings.SoundsEnable)
									cxt.ClickSound.play();
								if(CurrentButton == 3 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 0;i<3;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 0;
								}
								else if(CurrentButton == 6 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 3;i<6;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 3;
								}
								else if(CurrentButton == 9 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 6;i<9;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 6;
								}
								else if(CurrentButton == 12 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 9;i<12;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 9;
								}
								else if(CurrentButton == 15 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 12;i<15;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 12;
								}
								else if(CurrentButton == 18 )
								{
									ButtonLayer.detachChildren();
									
									for(int i = 15;i<18;i++)
										ButtonLayer.attachChild(Buttons.get(i));
									
									CurrentButton = 15;
								}
							}
						
						}
						
						
						return true;
					}
					
				};
		
		// Dough category button: index 0, left slot of page 0, and the category selected at start
		// by addChilds.
		Dough = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/dough.png"))
				{



					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// DOWN does nothing but still returns true, which keeps the touch bound to
						// this button so it receives the UP.
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
						
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Dough");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							// Exactly one category button ends with tile 1, including buttons on
							// hidden pages; removeLock later reads these tiles to tell which
							// category is open.
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							// The previous category's options are removed before the four dough
							// options are attached, so the strip never shows two categories at
							// once.
							ItemLayer.detachChildren();
							
							for(int i = 0;i<myDoughs.size(); i++)
							{
								ItemLayer.attachChild(myDoughs.get(i));
							}
							
						
						}
						
						
						return true;
					}
					
				};
				
		// Sauce category button: index 1, middle slot of page 0; the same selection steps as
		// Dough, showing mySauces.
		Sauce = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/sauce.png"))
				{
				

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Sauce");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							ItemLayer.detachChildren();
							
							for(int i = 0;i<mySauces.size(); i++)
							{
								ItemLayer.attachChild(mySauces.get(i));
							}
							
						
						}
						
						
						return true;
					}
					
				};
				
		// Cheese category button: index 2, right slot of page 0; shows myCheeses.
		Cheese = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/cheese.png"))
				{
				

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Cheese");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							ItemLayer.detachChildren();
							
							for(int i = 0;i<myCheeses.size(); i++)
							{
								ItemLayer.attachChild(myCheeses.get(i));
							}
							
						
						}
						
						
						return true;
					}
					
				};
				
				
		// Capsicum category button: index 5, right slot of page 1; shows myCapsicums.
		Capsicum = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/capsicum.png"))
				{
				

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Capsicum");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							ItemLayer.detachChildren();
							
							for(int i = 0;i<myCapsicums.size(); i++)
							{
								ItemLayer.attachChild(myCapsicums.get(i));
							}
							
						
						}
						
						
						return true;
					}
					
				};		
	
	// Onion category button: index 6, placed in the middle slot of page 2 by setsizepositions;
	// shows myOnions.
	Onion = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/onion.png"))
	{
	

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				FlurryAgent.logEvent("Onion");
				
				if(Settings.SoundsEnable)
					cxt.ClickSound.play();
				
				for(int  i = 0;i<Buttons.size();i++)
				{
					if(Buttons.get(i) == this)
					{
						Buttons.get(i).setCurrentTileIndex(1);
					}
					else
					{
						Buttons.get(i).setCurrentTileIndex(0);
					}
				}
				
				ItemLayer.detachChildren();
				
				for(int i = 0;i<myOnions.size(); i++)
				{
					ItemLayer.attachChild(myOnions.get(i));
				}
				
			
			}
			
			
			return true;
		}
		
	};
		
				
	// Tomato category button: index 7, right slot of page 2; shows myTomatoes.
	Tomato = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/tomato.png"))
	{
	

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				FlurryAgent.logEvent("Tomato");
				
				if(Settings.SoundsEnable)
					cxt.ClickSound.play();
				
				for(int  i = 0;i<Buttons.size();i++)
				{
					if(Buttons.get(i) == this)
					{
						Buttons.get(i).setCurrentTileIndex(1);
					}
					else
					{
						Buttons.get(i).setCurrentTileIndex(0);
					}
				}
				ItemLayer.detachChildren();
				
				for(int i = 0;i<myTomatoes.size(); i++)
				{
					ItemLayer.attachChild(myTomatoes.get(i));
				}
				
			
			}
			
			
			return true;
		}
		
	};
	
	// Button7 is last in page 2 of Buttons (index 8) but setsizepositions puts it in the left
	// slot; shows myItems7.
	Button7 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/7.png"))
		{
		

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Leaves");
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
					
					for(int  i = 0;i<Buttons.size();i++)
					{
						if(Buttons.get(i) == this)
						{
							Buttons.get(i).setCurrentTileIndex(1);
						}
						else
						{
							Buttons.get(i).setCurrentTileIndex(0);
						}
					}
					ItemLayer.detachChildren();
					
					for(int i = 0;i<myItems7.size(); i++)
					{
						ItemLayer.attachChild(myItems7.get(i));
					}
					
				
				}
				
				
				return true;
			}
			
		};
		
		// Button8: index 10, middle slot of page 3; shows myItems8.
		Button8 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/8.png"))
		{
		

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Olives");
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
					
					for(int  i = 0;i<Buttons.size();i++)
					{
						if(Buttons.get(i) == this)
						{
							Buttons.get(i).setCurrentTileIndex(1);
						}
						else
						{
							Buttons.get(i).setCurrentTileIndex(0);
						}
					}
					ItemLayer.detachChildren();
					
					for(int i = 0;i<myItems8.size(); i++)
					{
						ItemLayer.attachChild(myItems8.get(i));
					}
					
				
				}
				
				
				return true;
			}
			
		};
		
		// Button9: index 4, middle slot of page 1; shows myItems9, the only category whose add
		// method sets MeatAdded.
		Button9 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/9.png"))
		{
		

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Meat");
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
					
					for(int  i = 0;i<Buttons.size();i++)
					{
						if(Buttons.get(i) == this)
						{
							Buttons.get(i).setCurrentTileIndex(1);
						}
						else
						{
							Buttons.get(i).setCurrentTileIndex(0);
						}
					}
					ItemLayer.detachChildren();
					
					for(int i = 0;i<myItems9.size(); i++)
					{
						ItemLayer.attachChild(myItems9.get(i));
					}
					
				
				}
				
				
				return true;
			}
			
		};		

		
	// Button10: index 9, left slot of page 3; shows myItems10.
	Button10 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/10.png"))
	     {
		

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Chilli");
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
					
					for(int  i = 0;i<Buttons.size();i++)
					{
						if(Buttons.get(i) == this)
						{
							Buttons.get(i).setCurrentTileIndex(1);
						}
						else
						{
							Buttons.get(i).setCurrentTileIndex(0);
						}
					}
					ItemLayer.detachChildren();
					
					for(int i = 0;i<myItems10.size(); i++)
					{
						ItemLayer.attachChild(myItems10.get(i));
					}
					
				
				}
				
				
				return true;
			}
		
		 };		
		 
	// Button11: index 3, left slot of page 1; shows myItems11.
	Button11 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/11.png"))
	     {
		  

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					FlurryAgent.logEvent("Butter");
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
					
					for(int  i = 0;i<Buttons.size();i++)
					{
						if(Buttons.get(i) == this)
						{
							Buttons.get(i).setCurrentTileIndex(1);
						}
						else
						{
							Buttons.get(i).setCurrentTileIndex(0);
						}
					}
					ItemLayer.detachChildren();
					
					for(int i = 0;i<myItems11.size(); i++)
					{
						ItemLayer.attachChild(myItems11.get(i));
					}
					
				
				}
				
				
				return true;
			}
		
		 };	
		 
		// Button12: index 11, right slot of page 3; shows myItems12.
		Button12 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/12.png"))
		     {
			
	
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						FlurryAgent.logEvent("Butter");
						
						if(Settings.SoundsEnable)
							cxt.ClickSound.play();
						
						for(int  i = 0;i<Buttons.size();i++)
						{
							if(Buttons.get(i) == this)
							{
								Buttons.get(i).setCurrentTileIndex(1);
							}
							else
							{
								Buttons.get(i).setCurrentTileIndex(0);
							}
						}
						ItemLayer.detachChildren();
						
						for(int i = 0;i<myItems12.size(); i++)
						{
							ItemLayer.attachChild(myItems12.get(i));
						}
						
					
					}
					
					
					return true;
				}
			
			 };	
			 
			// Button13: index 12, left slot of page 4; shows myItems13.
			Button13 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/13.png"))
			     {
				

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Butter");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							ItemLayer.detachChildren();
							
							for(int i = 0;i<myItems13.size(); i++)
							{
								ItemLayer.attachChild(myItems13.get(i));
							}
							
						
						}
						
						
						return true;
					}
				
				 };					 
	
			
			// Button14: index 13, middle slot of page 4; shows myItems14.
			Button14 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/14.png"))
			     {
				 

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
						}
						else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							FlurryAgent.logEvent("Butter");
							
							if(Settings.SoundsEnable)
								cxt.ClickSound.play();
							
							for(int  i = 0;i<Buttons.size();i++)
							{
								if(Buttons.get(i) == this)
								{
									Buttons.get(i).setCurrentTileIndex(1);
								}
								else
								{
									Buttons.get(i).setCurrentTileIndex(0);
								}
							}
							
							ItemLayer.detachChildren();
							
							for(int i = 0;i<myItems14.size(); i++)
							{
								ItemLayer.attachChild(myItems14.get(i));
							}
						}
						
						return true;
					}
				
				 };	
				 
				// Button15: index 14, right slot of page 4; shows myItems15.
				Button15 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/15.png"))
				     {


						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							{
								
							}
							else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
							{
								FlurryAgent.logEvent("Butter");
								
								if(Settings.SoundsEnable)
									cxt.ClickSound.play();
								
								for(int  i = 0;i<Buttons.size();i++)
								{
									if(Buttons.get(i) == this)
									{
										Buttons.get(i).setCurrentTileIndex(1);
									}
									else
									{
										Buttons.get(i).setCurrentTileIndex(0);
									}
								}
								ItemLayer.detachChildren();
								
								for(int i = 0;i<myItems15.size(); i++)
								{
									ItemLayer.attachChild(myItems15.get(i));
								}
						
							
							}
							
							
							return true;
						}
					
					 };					 

					 
					// Button16: index 15, left slot of page 5; shows myItems16.
					Button16 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/16.png"))
					     {
						 

							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								{
									
								}
								else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
								{
									FlurryAgent.logEvent("Butter");
									
									if(Settings.SoundsEnable)
										cxt.ClickSound.play();
									
									for(int  i = 0;i<Buttons.size();i++)
									{
										if(Buttons.get(i) == this)
										{
											Buttons.get(i).setCurrentTileIndex(1);
										}
										else
										{
											Buttons.get(i).setCurrentTileIndex(0);
										}
									}
									ItemLayer.detachChildren();
									
									for(int i = 0;i<myItems16.size(); i++)
									{
										ItemLayer.attachChild(myItems16.get(i));
									}
							
								
								}
								
								
								return true;
							}
						
						 };		
						 
						// Button17: index 16, middle slot of page 5; shows myItems17.
						Button17 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/17.png"))
						     {
							

								@Override
								public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
									if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
									{
										
									}
									else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
									{
										FlurryAgent.logEvent("Butter");
										
										if(Settings.SoundsEnable)
											cxt.ClickSound.play();
										
										for(int  i = 0;i<Buttons.size();i++)
										{
											if(Buttons.get(i) == this)
											{
												Buttons.get(i).setCurrentTileIndex(1);
											}
											else
											{
												Buttons.get(i).setCurrentTileIndex(0);
											}
										}
										ItemLayer.detachChildren();
										
										for(int i = 0;i<myItems17.size(); i++)
										{
											ItemLayer.attachChild(myItems17.get(i));
										}
								
									
									}
									
									
									return true;
								}
							
							 };		
							 
							// Button18: index 17, right slot of page 5; shows myItems18.
							Button18 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/18.png"))
							     {
								 

									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
										if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
										{
											
										}
										else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
										{
											FlurryAgent.logEvent("Butter");
											
											if(Settings.SoundsEnable)
												cxt.ClickSound.play();
											
											for(int  i = 0;i<Buttons.size();i++)
											{
												if(Buttons.get(i) == this)
												{
													Buttons.get(i).setCurrentTileIndex(1);
												}
												else
												{
													Buttons.get(i).setCurrentTileIndex(0);
												}
											}
											ItemLayer.detachChildren();
											
											for(int i = 0;i<myItems18.size(); i++)
											{
												ItemLayer.attachChild(myItems18.get(i));
											}
									
										
										}
										
										
										return true;
									}
								
								 };		
								 
									// Button19: index 18, left slot of page 6, the last page;
									// shows myItems19.
									Button19 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/19.png"))
									     {
										 

											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
												if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
												{
													
												}
												else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
												{
													FlurryAgent.logEvent("Butter");
													
													if(Settings.SoundsEnable)
														cxt.ClickSound.play();
													
													for(int  i = 0;i<Buttons.size();i++)
													{
														if(Buttons.get(i) == this)
														{
															Buttons.get(i).setCurrentTileIndex(1);
														}
														else
														{
															Buttons.get(i).setCurrentTileIndex(0);
														}
													}
													ItemLayer.detachChildren();
													
													for(int i = 0;i<myItems19.size(); i++)
													{
														ItemLayer.attachChild(myItems19.get(i));
													}
													
												
												}
												
												
												return true;
											}
										
										 };	
										 
										// Button20: index 19, middle slot of page 6; shows
										// myItems20.
										Button20 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/20.png"))
										     {
											

												@Override
												public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
													if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
													{
														
													}
													else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
													{
														FlurryAgent.logEvent("Butter");
														
														if(Settings.SoundsEnable)
															cxt.ClickSound.play();
														
														for(int  i = 0;i<Buttons.size();i++)
														{
															if(Buttons.get(i) == this)
															{
																Buttons.get(i).setCurrentTileIndex(1);
															}
															else
															{
																Buttons.get(i).setCurrentTileIndex(0);
															}
														}
														ItemLayer.detachChildren();
														
														for(int i = 0;i<myItems20.size(); i++)
														{
															ItemLayer.attachChild(myItems20.get(i));
														}
											
													
													}
													
													
													return true;
												}
											
											 };		
											 
											// Button21: index 20, right slot of page 6; shows
											// myItems21.
											Button21 = new myButtons(0,0,get_animatd_sprite(256,128,2,1,"buttons/21.png"))
											     {
												 

													@Override
													public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
														if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
														{
															
														}
														else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
														{
															FlurryAgent.logEvent("Butter");
															
															if(Settings.SoundsEnable)
																cxt.ClickSound.play();
															
															for(int  i = 0;i<Buttons.size();i++)
															{
																if(Buttons.get(i) == this)
																{
																	Buttons.get(i).setCurrentTileIndex(1);
																}
																else
																{
																	Buttons.get(i).setCurrentTileIndex(0);
																}
															}
															ItemLayer.detachChildren();
															
															for(int i = 0;i<myItems21.size(); i++)
															{
																ItemLayer.attachChild(myItems21.get(i));
															}
												
														
														}
														
														
														return true;
													}
												
												 };		 
														
	
				
		// The add order fixes the pages: 0 Dough, Sauce, Cheese; 1 Button11, Button9, Capsicum; 2
		// Onion, Tomato, Button7; 3 Button10, Button8, Button12; 4 Button13-15; 5 Button16-18; 6
		// Button19-21. Reordering these lines changes which buttons the arrows show together.
		Buttons.add(Dough);
		Buttons.add(Sauce);
		Buttons.add(Cheese);
		
		Buttons.add(Button11);
		Buttons.add(Button9);
		Buttons.add(Capsicum);
		
		Buttons.add(Onion);
		Buttons.add(Tomato);
		Buttons.add(Button7);
		
		// These four adds land at indexes 9 to 12, so Button13 opens page 4 rather than closing
		// page 3.
		Buttons.add(Button10);
		Buttons.add(Button8);
		Buttons.add(Button12);
		Buttons.add(Button13);
		
		
		Buttons.add(Button14);
		Buttons.add(Button15);
		Buttons.add(Button16);
		
		
		Buttons.add(Button17);
		Buttons.add(Button18);
		Buttons.add(Button19);
		
		
		Buttons.add(Button20);
		Buttons.add(Button21);
		
	
		// Bottom button that ends this step: tile 1 while pressed, tile 0 on release, then it
		// either hands the pizza data on or sends a refusal message.
		NextButton = new AnimatedSprite(0,0,get_animatd_sprite(256,64,2,1,"buttons/next.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					
					if(Settings.SoundsEnable)
						cxt.ClickSound.play();
			
				
					
					// The dough is not tested because addChilds always attaches a default dough;
					// sauce and cheese must each be on their layer and an Item9 topping must have
					// been added.
					if(SauceLayerMain.getChildCount()>0&&CheeseLayer.getChildCount()>0&&MeatAdded)
					{
						cxt.myHandler.sendEmptyMessage(0);
						
						// The list is cleared first, which also drops the two placeholders from
						// loadres, so indexes 0, 1 and 2 are dough, sauce and cheese.
						Settings.Dataobjets.clear();
						
						// Every child of these layers must be a MainSprite, or the cast fails; the
						// last child is read, and these layers hold only one.
						Settings.Dataobjets.add(0,((MainSprite) DoughLayerMain.getChild(DoughLayerMain.getChildCount()-1)).myData);
						
						if(SauceLayerMain.getChildCount()>0)
						{
							Settings.Dataobjets.add(1,((MainSprite) SauceLayerMain.getChild(SauceLayerMain.getChildCount()-1)).myData);
						}
						
						if(CheeseLayer.getChildCount()>0)
						{
							Settings.Dataobjets.add(2,((MainSprite) CheeseLayer.getChild(CheeseLayer.getChildCount()-1)).myData);
						}
						
						// Toppings follow from index 3 in the order they were added; for example
						// capsicum then two onions give indexes 3, 4 and 5.
						for(int i = 0;i<ItemLayerMain.getChildCount();i++)
						{
							Settings.Dataobjets.add( ((MainSprite) ItemLayerMain.getChild(i)).myData);
						}
						
					}
					else
					{
						
						// Reached when sauce, cheese or the Item9 topping is missing; for example
						// sauce and cheese alone still lead here while MeatAdded is false.
						cxt.myHandler.sendEmptyMessage(5);
					}
				
				}
				return true;
			}
			
		};

		// Each option gets a 128-pixel thumbnail from unbaked/.../small and carries the path of
		// its full-size image, which the add methods prefix with "unbaked".
		myDoughs = new ArrayList<Doughs>();
		
		myDoughs.add(new Doughs(0,0,get_sprite(128,128, "unbaked/dough/small/3.png"),"/dough/1.png",this));
		myDoughs.add(new Doughs(0,0,get_sprite(128,128, "unbaked/dough/small/2.png"),"/dough/2.png",this));
		// This thumbnail uses a 128x512 atlas instead of 128x128, unlike the other three doughs.
		myDoughs.add(new Doughs(0,0,get_sprite(128,512, "unbaked/dough/small/1.png"),"/dough/3.png",this));
		myDoughs.add(new Doughs(0,0,get_sprite(128,128, "unbaked/dough/small/4.png"),"/dough/4.png",this));
		
		
		// The four sauce options, whose full-size paths the sauce add method compares with
		// "/sauces/4.png".
		mySauces = new ArrayList<Sauces>();
		
		mySauces.add(new Sauces(0,0,get_sprite(128,128, "unbaked/sauces/small/1.png"),"/sauces/1.png",this));
		mySauces.add(new Sauces(0,0,get_sprite(128,128, "unbaked/sauces/small/2.png"),"/sauces/2.png",this));
		mySauces.add(new Sauces(0,0,get_sprite(128,128, "unbaked/sauces/small/3.png"),"/sauces/3.png",this));
		mySauces.add(new Sauces(0,0,get_sprite(128,128, "unbaked/sauces/small/4.png"),"/sauces/4.png",this));
		
			
		// The capsicum options; the add method checks the paths ending 3.png and 4.png against the
		// lock state.
		myCapsicums = new ArrayList<Capsicums>();
		
		myCapsicums.add(new Capsicums(0,0,get_sprite(128,128, "unbaked/capsicum/small/1.png"),"/capsicum/1.png",this));
		myCapsicums.add(new Capsicums(0,0,get_sprite(128,128, "unbaked/capsicum/small/2.png"),"/capsicum/2.png",this));
		myCapsicums.add(new Capsicums(0,0,get_sprite(128,128, "unbaked/capsicum/small/3.png"),"/capsicum/3.png",this));
		myCapsicums.add(new Capsicums(0,0,get_sprite(128,128, "unbaked/capsicum/small/4.png"),"/capsicum/4.png",this));
		
		
		// The cheese options; paths ending 3.png and 4.png go through the lock check.
		myCheeses = new ArrayList<Cheeses>();
		
		myCheeses.add(new Cheeses(0,0,get_sprite(128,128, "unbaked/cheese/small/1.png"),"/cheese/1.png",this));
		myCheeses.add(new Cheeses(0,0,get_sprite(128,128, "unbaked/cheese/small/2.png"),"/cheese/2.png",this));
		myCheeses.add(new Cheeses(0,0,get_sprite(128,128, "unbaked/cheese/small/3.png"),"/cheese/3.png",this));
		myCheeses.add(new Cheeses(0,0,get_sprite(128,128, "unbaked/cheese/small/4.png"),"/cheese/4.png",this));
		
		
		// The onion options; paths ending 3.png and 4.png go through the lock check.
		myOnions = new ArrayList<Onions>();
		
		myOnions.add(new Onions(0,0,get_sprite(128,128, "unbaked/onion/small/1.png"),"/onion/1.png",this));
		myOnions.add(new Onions(0,0,get_sprite(128,128, "unbaked/onion/small/2.png"),"/onion/2.png",this));
		myOnions.add(new Onions(0,0,get_sprite(128,128, "unbaked/onion/small/3.png"),"/onion/3.png",this));
		myOnions.add(new Onions(0,0,get_sprite(128,128, "unbaked/onion/small/4.png"),"/onion/4.png",this));
		
		
		// The tomato options; paths ending 3.png and 4.png go through the lock check.
		myTomatoes = new ArrayList<Tomatoes>();
		
		myTomatoes.add(new Tomatoes(0,0,get_sprite(128,128, "unbaked/tomato/small/1.png"),"/tomato/1.png",this));
		myTomatoes.add(new Tomatoes(0,0,get_sprite(128,128, "unbaked/tomato/small/2.png"),"/tomato/2.png",this));
		myTomatoes.add(new Tomatoes(0,0,get_sprite(128,128, "unbaked/tomato/small/3.png"),"/tomato/3.png",this));
		myTomatoes.add(new Tomatoes(0,0,get_sprite(128,128, "unbaked/tomato/small/4.png"),"/tomato/4.png",this));
		

		
		
		// Options for the category of Button7, built the same way with paths under /item7.
		myItems7 = new ArrayList<Items7>();
		
		myItems7.add(new Items7(0,0,get_sprite(128,128, "unbaked/item7/small/1.png"),"/item7/1.png",this));
		myItems7.add(new Items7(0,0,get_sprite(128,128, "unbaked/item7/small/2.png"),"/item7/2.png",this));
		myItems7.add(new Items7(0,0,get_sprite(128,128, "unbaked/item7/small/3.png"),"/item7/3.png",this));
		myItems7.add(new Items7(0,0,get_sprite(128,128, "unbaked/item7/small/4.png"),"/item7/4.png",this));
		

		// Item8 options; the add method treats three of these four paths (2.png to 4.png) as
		// lockable.
		myItems8 = new ArrayList<Items8>();
		
		myItems8.add(new Items8(0,0,get_sprite(128,128, "unbaked/item8/small/1.png"),"/item8/1.png",this));
		myItems8.add(new Items8(0,0,get_sprite(128,128, "unbaked/item8/small/2.png"),"/item8/2.png",this));
		myItems8.add(new Items8(0,0,get_sprite(128,128, "unbaked/item8/small/3.png"),"/item8/3.png",this));
		myItems8.add(new Items8(0,0,get_sprite(128,128, "unbaked/item8/small/4.png"),"/item8/4.png",this));
		

		// Item9 options; only "/item9/4.png" is lockable, and placing any of them sets MeatAdded.
		myItems9 = new ArrayList<Items9>();
		
		myItems9.add(new Items9(0,0,get_sprite(128,128, "unbaked/item9/small/1.png"),"/item9/1.png",this));
		myItems9.add(new Items9(0,0,get_sprite(128,128, "unbaked/item9/small/2.png"),"/item9/2.png",this));
		myItems9.add(new Items9(0,0,get_sprite(128,128, "unbaked/item9/small/3.png"),"/item9/3.png",this));
		myItems9.add(new Items9(0,0,get_sprite(128,128, "unbaked/item9/small/4.png"),"/item9/4.png",this));
		

		// Item10 options; as with Item8, paths 2.png to 4.png are lockable.
		myItems10 = new ArrayList<Items10>();
		
		myItems10.add(new Items10(0,0,get_sprite(128,128, "unbaked/item10/small/1.png"),"/item10/1.png",this));
		myItems10.add(new Items10(0,0,get_sprite(128,128, "unbaked/item10/small/2.png"),"/item10/2.png",this));
		myItems10.add(new Items10(0,0,get_sprite(128,128, "unbaked/item10/small/3.png"),"/item10/3.png",this));
		myItems10.add(new Items10(0,0,get_sprite(128,128, "unbaked/item10/small/4.png"),"/item10/4.png",this));
		

		
		// Item11 to Item21 options follow the same pattern, four per category, with 3.png and
		// 4.png lockable.
		myItems11 = new ArrayList<Items11>();
		
		myItems11.add(new Items11(0,0,get_sprite(128,128, "unbaked/item11/small/1.png"),"/item11/1.png",this));
		myItems11.add(new Items11(0,0,get_sprite(128,128, "unbaked/item11/small/2.png"),"/item11/2.png",this));
		myItems11.add(new Items11(0,0,get_sprite(128,128, "unbaked/item11/small/3.png"),"/item11/3.png",this));
		myItems11.add(new Items11(0,0,get_sprite(128,128, "unbaked/item11/small/4.png"),"/item11/4.png",this));
			
		

		
		myItems12 = new ArrayList<Items12>();
		
		myItems12.add(new Items12(0,0,get_sprite(128,128, "unbaked/item12/small/1.png"),"/item12/1.png",this));
		myItems12.add(new Items12(0,0,get_sprite(128,128, "unbaked/item12/small/2.png"),"/item12/2.png",this));
		myItems12.add(new Items12(0,0,get_sprite(128,128, "unbaked/item12/small/3.png"),"/item12/3.png",this));
		myItems12.add(new Items12(0,0,get_sprite(128,128, "unbaked/item12/small/4.png"),"/item12/4.png",this));
			
	

		
		myItems13 = new ArrayList<Items13>();
		
		myItems13.add(new Items13(0,0,get_sprite(128,128, "unbaked/item13/small/1.png"),"/item13/1.png",this));
		myItems13.add(new Items13(0,0,get_sprite(128,128, "unbaked/item13/small/2.png"),"/item13/2.png",this));
		myItems13.add(new Items13(0,0,get_sprite(128,128, "unbaked/item13/small/3.png"),"/item13/3.png",this));
		myItems13.add(new Items13(0,0,get_sprite(128,128, "unbaked/item13/small/4.png"),"/item13/4.png",this));

		
	
		
		myItems14 = new ArrayList<Items14>();
		
		myItems14.add(new Items14(0,0,get_sprite(128,128, "unbaked/item14/small/1.png"),"/item14/1.png",this));
		myItems14.add(new Items14(0,0,get_sprite(128,128, "unbaked/item14/small/2.png"),"/item14/2.png",this));
		myItems14.add(new Items14(0,0,get_sprite(128,128, "unbaked/item14/small/3.png"),"/item14/3.png",this));
		myItems14.add(new Items14(0,0,get_sprite(128,128, "unbaked/item14/small/4.png"),"/item14/4.png",this));
			

		
		myItems15 = new ArrayList<Items15>();
		
		myItems15.add(new Items15(0,0,get_sprite(128,128, "unbaked/item15/small/1.png"),"/item15/1.png",this));
		myItems15.add(new Items15(0,0,get_sprite(128,128, "unbaked/item15/small/2.png"),"/item15/2.png",this));
		myItems15.add(new Items15(0,0,get_sprite(128,128, "unbaked/item15/small/3.png"),"/item15/3.png",this));
		myItems15.add(new Items15(0,0,get_sprite(128,128, "unbaked/item15/small/4.png"),"/item15/4.png",this));

		
				
		
		myItems16 = new ArrayList<Items16>();
		
		myItems16.add(new Items16(0,0,get_sprite(128,128, "unbaked/item16/small/1.png"),"/item16/1.png",this));
		myItems16.add(new Items16(0,0,get_sprite(128,128, "unbaked/item16/small/2.png"),"/item16/2.png",this));
		myItems16.add(new Items16(0,0,get_sprite(128,128, "unbaked/item16/small/3.png"),"/item16/3.png",this));
		myItems16.add(new Items16(0,0,get_sprite(128,128, "unbaked/item16/small/4.png"),"/item16/4.png",this));
			

		
		myItems17 = new ArrayList<Items17>();
		
		myItems17.add(new Items17(0,0,get_sprite(128,128, "unbaked/item17/small/1.png"),"/item17/1.png",this));
		myItems17.add(new Items17(0,0,get_sprite(128,128, "unbaked/item17/small/2.png"),"/item17/2.png",this));
		myItems17.add(new Items17(0,0,get_sprite(128,128, "unbaked/item17/small/3.png"),"/item17/3.png",this));
		myItems17.add(new Items17(0,0,get_sprite(128,128, "unbaked/item17/small/4.png"),"/item17/4.png",this));
			

		
		myItems18 = new ArrayList<Items18>();
		
		myItems18.add(new Items18(0,0,get_sprite(128,128, "unbaked/item18/small/1.png"),"/item18/1.png",this));
		myItems18.add(new Items18(0,0,get_sprite(128,128, "unbaked/item18/small/2.png"),"/item18/2.png",this));
		myItems18.add(new Items18(0,0,get_sprite(128,128, "unbaked/item18/small/3.png"),"/item18/3.png",this));
		myItems18.add(new Items18(0,0,get_sprite(128,128, "unbaked/item18/small/4.png"),"/item18/4.png",this));
			 

		
		myItems19 = new ArrayList<Items19>();
		
		myItems19.add(new Items19(0,0,get_sprite(128,128, "unbaked/item19/small/1.png"),"/item19/1.png",this));
		myItems19.add(new Items19(0,0,get_sprite(128,128, "unbaked/item19/small/2.png"),"/item19/2.png",this));
		myItems19.add(new Items19(0,0,get_sprite(128,128, "unbaked/item19/small/3.png"),"/item19/3.png",this));
		myItems19.add(new Items19(0,0,get_sprite(128,128, "unbaked/item19/small/4.png"),"/item19/4.png",this));
			 
		
		
		myItems20 = new ArrayList<Items20>();
		
		myItems20.add(new Items20(0,0,get_sprite(128,128, "unbaked/item20/small/1.png"),"/item20/1.png",this));
		myItems20.add(new Items20(0,0,get_sprite(128,128, "unbaked/item20/small/2.png"),"/item20/2.png",this));
		myItems20.add(new Items20(0,0,get_sprite(128,128, "unbaked/item20/small/3.png"),"/item20/3.png",this));
		myItems20.add(new Items20(0,0,get_sprite(128,128, "unbaked/item20/small/4.png"),"/item20/4.png",this));
			 

		

		
		myItems21 = new ArrayList<Items21>();
		
		myItems21.add(new Items21(0,0,get_sprite(128,128, "unbaked/item21/small/1.png"),"/item21/1.png",this));
		myItems21.add(new Items21(0,0,get_sprite(128,128, "unbaked/item21/small/2.png"),"/item21/2.png",this));
		myItems21.add(new Items21(0,0,get_sprite(128,128, "unbaked/item21/small/3.png"),"/item21/3.png",this));
		myItems21.add(new Items21(0,0,get_sprite(128,128, "unbaked/item21/small/4.png"),"/item21/4.png",this));
			 

		
		// Music toggle: tile 0 means music is on and tile 1 that it is off.
		Music =  new AnimatedSprite(0, 0,get_animatd_sprite(256,128,2,1, "buttons/music.png"))
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					// On DOWN the off tile is shown as press feedback; UP then sets the tile that
					// matches the new state.
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					
				// The branch is chosen from Settings.MusicEnable, while the new value is written
				// through Prefs.setMusic; if music was on it is paused, otherwise it is set to
				// loop and started.
				if(Settings.MusicEnable)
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
		
		
		 // The starting tile follows the stored preference, using the same 0 for on and 1 for off
		 // as the touch handler.
		 if(Settings.MusicEnable)
		 {
				Music.setCurrentTileIndex(0);
		 }
		 else
		 {
				Music.setCurrentTileIndex(1);
		 }

	

		
		// Must follow the creation of every sprite and list above, since both methods use them
		// all.
		setsizepositions();
		addChilds();
			}
	
	
	/**
	 * Page number 0 to 6 shared by both arrows and shown as Prev's tile; starts at 0.
	 */
	int prevButtonCurrentTileIndex;
	/**
	 * Buttons index of the first visible category button, always a multiple of three from 0 to 18;
	 * starts at 0, matching the triple that addChilds attaches.
	 */
	int CurrentButton;
	/**
	 * Set to true only by addItem9 when a sprite is placed; nothing in this class sets it back to
	 * false.
	 */
	boolean MeatAdded;
			
	/**
	 * Sizes and places every sprite in 540x960 layout units through getX and getY; for example on
	 * a 720x1280 camera the strip becomes getX(512) = 682.67 by getY(160) = 213.33.
	 */
	public void setsizepositions()
	{
		// The background is sized straight to the camera, so it fills the screen whatever the
		// aspect ratio.
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		
		Strip.setSize(getX(512), getY(160));
		
		Next.setSize(getX(80), getY(80));
		Pan.setSize(getX(570), getY(570));
	
		// Prev takes Next's already scaled size, so this line must stay after Next.setSize.
		Prev.setSize(Next);
	
		NextButton.setSize(getX(128), getY(70));
		
		Strip.setPosition(getX(15), getY(110));
		
		Prev.setPosition(getX(10), getY(30));
		Next.setPosition(getX(445), getY(30));
		
		// A negative x places the pan 10 units left of the screen edge; with size 570 its centre
		// is at (275, 535), close to the point used by checkIfInBoundaryOfDough.
		Pan.setPosition(getX(-10), getY(250));
		
		NextButton.setPosition(getX(370), getY(780));
		
		// Shows the current page number on Prev, which is 0 at this point.
		Prev.setCurrentTileIndex(prevButtonCurrentTileIndex);
		
		
		// Only these three positions are set directly; every later-page button copies one of them,
		// so the three slots are shared and only one page is attached at a time.
		Dough.setPosition(getX(90), getY(0));
		Sauce.setPosition(getX(205), getY(0));
		Cheese.setPosition(getX(320), getY(0));

		// Copying must happen after the three positions above are set, or the copies keep the old
		// position.
		Button11.setPosition(Dough);
		Button9.setPosition(Sauce);
		Capsicum.setPosition(Cheese);
		
		
		Button7.setPosition(Dough);
		Onion.setPosition(Sauce);
		Tomato.setPosition(Cheese);
		
		
		Button10.setPosition(Dough);
		Button8.setPosition(Sauce);
		Button12.setPosition(Cheese);
		
		Button13.setPosition(Dough);
		Button14.setPosition(Sauce);
		Button15.setPosition(Cheese);
		
		Button16.setPosition(Dough);
		Button17.setPosition(Sauce);
		Button18.setPosition(Cheese);
		
		Button19.setPosition(Dough);
		Button20.setPosition(Sauce);
		Button21.setPosition(Cheese);
		
		Music.setSize(getX(128), getY(128));
		Music.setPosition(getX(20), getY(750));
		
		// Dough's size is set first and every other category button copies it, so changing this
		// one line resizes all 21 buttons.
		Dough.setSize(getX(128), getY(128));
		Sauce.setSize(Dough);
		Cheese.setSize(Dough);
		
		Button11.setSize(Dough);
		Button9.setSize(Dough);
		Capsicum.setSize(Dough);
		
		Button7.setSize(Dough);
		Onion.setSize(Dough);
		Tomato.setSize(Dough);
		
		
		Button10.setSize(Dough);
		Button8.setSize(Dough);
		Button12.setSize(Dough);
		
		Button13.setSize(Dough);
		Button14.setSize(Dough);
		Button15.setSize(Dough);
		
		Button16.setSize(Dough);
		Button17.setSize(Dough);
		Button18.setSize(Dough);
		
		Button19.setSize(Dough);
		Button20.setSize(Dough);
		Button21.setSize(Dough);
		
	
		// Options sit in four fixed slots at x 50, 150, 250 and 350 layout units, relative to
		// ItemLayer inside the strip; an entry at index 4 or beyond would keep its constructed (0,
		// 0).
		int i;
		
		for(i = 0;i<myDoughs.size();i++)
		{
			if(i==0)
			{
				// Dough and sauce options sit at y 30, the other categories at y 20; on a 720-wide
				// camera the slot x values become 66.67, 200, 333.33 and 466.67.
				myDoughs.get(i).setPosition(getX(50), getY(30));
			}
			else if(i==1)
			{
				myDoughs.get(i).setPosition(getX(150), getY(30));
			}
			else if(i==2)
			{
				myDoughs.get(i).setPosition(getX(250), getY(30));
			}
			else if(i==3)
			{
				myDoughs.get(i).setPosition(getX(350), getY(30));
			}
		}
		
		for(i = 0;i<mySauces.size();i++)
		{
			if(i==0)
			{
				mySauces.get(i).setPosition(getX(50), getY(30));
			}
			else if(i==1)
			{
				mySauces.get(i).setPosition(getX(150), getY(30));
			}
			else if(i==2)
			{
				mySauces.get(i).setPosition(getX(250), getY(30));
			}
			else if(i==3)
			{
				mySauces.get(i).setPosition(getX(350), getY(30));
			}
		}
			
		// From capsicum on, every category uses the same four slots at y 20.
		for(i = 0;i<myCapsicums.size();i++)
		{
			if(i==0)
			{
				myCapsicums.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myCapsicums.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myCapsicums.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myCapsicums.get(i).setPosition(getX(350), getY(20));
			}
		}
		

		for(i = 0;i<myCheeses.size();i++)
		{
			if(i==0)
			{
				myCheeses.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myCheeses.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myCheeses.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myCheeses.get(i).setPosition(getX(350), getY(20));
			}
		}
		
	
		for(i = 0;i<myOnions.size();i++)
		{
			if(i==0)
			{
				myOnions.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myOnions.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myOnions.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myOnions.get(i).setPosition(getX(350), getY(20));
			}
		}
		
	
		for(i = 0;i<myTomatoes.size();i++)
		{
			if(i==0)
			{
				myTomatoes.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myTomatoes.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myTomatoes.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myTomatoes.get(i).setPosition(getX(350), getY(20));
			}
		}
				
	
		for(i = 0;i<myItems7.size();i++)
		{
			if(i==0)
			{
				myItems7.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems7.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems7.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems7.get(i).setPosition(getX(350), getY(20));
			}
		}
		
		
		for(i = 0;i<myItems8.size();i++)
		{
			if(i==0)
			{
				myItems8.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems8.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems8.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems8.get(i).setPosition(getX(350), getY(20));
			}
		}
	
		
		for(i = 0;i<myItems9.size();i++)
		{
			if(i==0)
			{
				myItems9.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems9.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems9.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems9.get(i).setPosition(getX(350), getY(20));
			}
		}
		
		for(i = 0;i<myItems10.size();i++)
		{
			if(i==0)
			{
				myItems10.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems10.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems10.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems10.get(i).setPosition(getX(350), getY(20));
			}
		}
		
		for(i = 0;i<myItems11.size();i++)
		{
			if(i==0)
			{
				myItems11.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems11.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems11.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems11.get(i).setPosition(getX(350), getY(20));
			}
		}		

		
		for(i = 0;i<myItems12.size();i++)
		{
			if(i==0)
			{
				myItems12.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems12.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems12.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems12.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems13.size();i++)
		{
			if(i==0)
			{
				myItems13.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems13.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems13.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems13.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems14.size();i++)
		{
			if(i==0)
			{
				myItems14.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems14.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems14.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems14.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems15.size();i++)
		{
			if(i==0)
			{
				myItems15.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems15.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems15.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems15.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems16.size();i++)
		{
			if(i==0)
			{
				myItems16.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems16.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems16.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems16.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems17.size();i++)
		{
			if(i==0)
			{
				myItems17.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems17.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems17.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems17.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems18.size();i++)
		{
			if(i==0)
			{
				myItems18.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems18.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems18.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems18.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems19.size();i++)
		{
			if(i==0)
			{
				myItems19.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems19.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems19.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems19.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems20.size();i++)
		{
			if(i==0)
			{
				myItems20.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems20.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems20.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems20.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

		
		for(i = 0;i<myItems21.size();i++)
		{
			if(i==0)
			{
				myItems21.get(i).setPosition(getX(50), getY(20));
			}
			else if(i==1)
			{
				myItems21.get(i).setPosition(getX(150), getY(20));
			}
			else if(i==2)
			{
				myItems21.get(i).setPosition(getX(250), getY(20));
			}
			else if(i==3)
			{
				myItems21.get(i).setPosition(getX(350), getY(20));
			}
		}		
	

	
	}
	@Override
	public void onAttached() {
	}
	
	/**
	 * Attach order is also draw order: background, strip with its options, arrows, category
	 * buttons, pan, then dough, sauce, cheese and toppings, so toppings cover cheese, which covers
	 * sauce and dough.
	 */
	public void addChilds()
	{
		attachChild(bg);
		attachChild(Strip);
		// ItemLayer moves with the strip, so the option slot positions are measured from the
		// strip's corner.
		Strip.attachChild(ItemLayer);
		
		attachChild(Next);
		attachChild(Prev);
		
		attachChild(ButtonLayer);
		// Attaching the first triple makes those buttons register themselves as touch areas
		// through myButtons.onAttached; the other buttons stay unregistered until paged in.
		for(int i = 0;i<3;i++)
			ButtonLayer.attachChild(Buttons.get(i));
		
		
		attachChild(Pan);
		
		attachChild(DoughLayerMain);
		attachChild(SauceLayerMain);
		attachChild(CheeseLayer);
		attachChild(ItemLayerMain);
		
		attachChild(NextButton);
		attachChild(Music);
		
		// These four sprites never leave the scene, so they are registered once here instead of on
		// attach.
		registerTouchArea(Music);
		registerTouchArea(Prev);
		registerTouchArea(Next);
		registerTouchArea(NextButton);
		
		for(int i = 0;i<myDoughs.size(); i++)
			ItemLayer.attachChild(myDoughs.get(i));
		
		// Marks Dough as the open category to match the dough options just attached, which
		// removeLock relies on.
		Dough.setCurrentTileIndex(1);
		
		DoughLayerMain.detachChildren();
		// Puts a default dough on the pan so the bottom button always finds a child on
		// DoughLayerMain.
		Dough D = new Dough(0, 0, get_sprite(512, 512, "unbaked/dough/1.png"),"/dough/1.png",this);
		DoughLayerMain.attachChild(D);
		
		
	}


	/**
	 * Returns a whole-pixel x in [getX(105), getX(360)) because nextInt excludes its bound; on a
	 * 720-wide camera that is nextInt(480 - 140) + 140, giving 140 to 479. nextInt needs a
	 * positive bound, so the two truncated values must differ.
	 */
	public float getRandomXPositionsForItems()
	{
		 Random ran = new Random();
		 
		 float x = ran.nextInt((int)getX(360) - (int)getX(105)) + (int)getX(105) ; 
		 
		 return x;
	}
	
	
	
	/**
	 * Returns a whole-pixel y in [getY(360), getY(635)); on a 1280-high camera getY(635) = 846.67
	 * truncates to 846, so the result is nextInt(366) + 480, from 480 to 845.
	 */
	public float getRandomYPositionsForItems()
	{
		 Random ran = new Random();
		 
		 float y = ran.nextInt((int)getY(635) - (int)getY(360)) + (int)getY(360) ; 
		 
		 return y;
	}


	
	/**
	 * Tests whether a point lies in a circle centred at layout point (270, 540) with radius
	 * getX(160); the radius scales with width only. On 720x1280 the centre is (360, 720) and the
	 * radius 213.33, so (500, 720) is 140 away and inside, while (600, 720) is 240 away and
	 * outside.
	 */
	public boolean checkIfInBoundaryOfDough(float touchPointX,float touchPointY )
	{
		boolean flag = false;
		
		try
		{
			float midXPointDough = getX(270);
			float midYPointDough = getY(540);
			
			float x = touchPointX - midXPointDough;
			float y = touchPointY - midYPointDough;

			double ans = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		
			if(ans <= getX(160))
			{
				flag = true;
			}

		}
		catch(Exception e)
		{
			// Any exception inside the check is printed and the method returns false.
			e.printStackTrace();
		}	
		return flag;
	}
	
	/**
	 * Makes a new atlas of the given size for one image, keeps it in myTextures, queues it with
	 * the engine's texture manager and returns the region cut from the asset at the atlas corner.
	 * Every call allocates a new atlas, even for the same asset, so each add call adds one.
	 */
	public TextureRegion get_sprite(int width,int height,String asset_name)
	{
		// BitmapTextureAtlas width and height must be powers of two, which is why the sizes used
		// here are 64, 128, 256, 512 or 1024.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,cxt, asset_name,0, 0);
	}
	
	
	/**
	 * Like get_sprite but splits the atlas into columns by rows tiles; for example 256x128 with
	 * 2x1 gives two 128x128 tiles, where tile 0 is the normal look and tile 1 the selected or
	 * pressed look.
	 */
	public TiledTextureRegion get_animatd_sprite(int width,int height,int columns,int rows,String asset_name)
	{
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture,cxt, asset_name,0, 0,columns,rows);
	}

	
	/**
	 * Scratch fields overwritten by every getX and getY call; they hold the percentage step and
	 * are not read anywhere else.
	 */
	float x,y;
	ArrayList<BitmapTextureAtlas> myTextures;
	// Scales a coordinate from the 540x960 layout to the camera size
	public float getX(float value)
	{
		// Converts to a percentage of 540 and then to camera pixels; for example getX(270) on a
		// 720-wide camera gives 50, then 360.
		x = ((value/540) * 100);
		return  ((x/100) * cxt.CAMERA_WIDTH);
	}
	
	/**
	 * Same conversion along the 960 axis; for example getY(480) on a 1280-high camera gives 50
	 * percent, then 640.
	 */
	public float getY(float value)
	{
		y = ((value/960) * 100);
		return  ((y/100) * cxt.CAMERA_HEIGHT);
	}
	
	/**
	 * Debug-level wrapper around android.util.Log, callable from inner classes without naming the
	 * Android class.
	 */
	public void Log(String tag,String msg)
	{
		Log.d(tag, msg);
	}
	
	
	/**
	 * Category button that adds itself to the scene's touch areas when attached and removes itself
	 * when detached, so only the buttons on the visible page react.
	 */
	public class myButtons extends AnimatedSprite
	{

		public myButtons(float pX, float pY,TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
		}

		@Override
		public void onAttached() {
			// As an inner class it calls the enclosing scene's registerTouchArea, so the button
			// needs no reference to the scene of its own.
			registerTouchArea(this);
			Log("Buttons","Resgitoring");
			super.onAttached();
		}


		@Override
		public void onDetached() {
			unregisterTouchArea(this);
			super.onDetached();
		}
		
	}
	
	/**
	 * Called with a full-size path such as "/dough/2.png"; the dough is replaced, not stacked.
	 * Only "/dough/4.png" can be locked: if Prefs has no entry for it, the player either has
	 * enough coins, and the name goes to cxt.UnlockItemName with message 3, or gets MakeDialogs
	 * and message 2, and nothing is placed.
	 */
	public void addDough(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		if(name.equalsIgnoreCase("/dough/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				// Detaching first keeps DoughLayerMain at a single child, which the bottom button
				// reads as the dough.
				DoughLayerMain.detachChildren();
				
				// The sprite image is "unbaked" + name, for example "unbaked/dough/4.png" under
				// gfx/, loaded into a new 512x512 atlas.
				Dough D = new Dough(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
				DoughLayerMain.attachChild(D);
			}
			
		}
		else
		{
		DoughLayerMain.detachChildren();
	Dough D = new Dough(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
	DoughLayerMain.attachChild(D);
	
		}
		

	}
	
	/**
	 * Same locking flow as addDough, with "/sauces/4.png" as the only lockable sauce; a placed
	 * sauce replaces the previous one on SauceLayerMain.
	 */
	public void addSauce(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		if(name.equalsIgnoreCase("/sauces/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				SauceLayerMain.detachChildren();
				
				Sauce D = new Sauce(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
				SauceLayerMain.attachChild(D);
			}
			
		}
		else
		{
			SauceLayerMain.detachChildren();
			Sauce D = new Sauce(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
			SauceLayerMain.attachChild(D);
		}
		
	
	}
	
	/**
	 * Capsicum paths ending 3.png or 4.png go through the lock check; a placed capsicum is added
	 * to ItemLayerMain as a 128-pixel sprite, so several can stack and each becomes a topping
	 * entry in Dataobjets.
	 */
	public void addCapsicum(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		
		if(name.equalsIgnoreCase("/capsicum/4.png")||name.equalsIgnoreCase("/capsicum/3.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Capsicum D = new Capsicum(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
			Capsicum D = new Capsicum(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
			ItemLayerMain.attachChild(D);
		}
		
	
	}
	
	/**
	 * Cheese paths ending 3.png or 4.png are lockable; a placed cheese replaces the previous one
	 * on CheeseLayer, which the bottom button needs to be non-empty.
	 */
	public void addCheese(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/cheese/3.png")||name.equalsIgnoreCase("/cheese/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{

				CheeseLayer.detachChildren();
				
				Cheese D = new Cheese(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
				CheeseLayer.attachChild(D);
			}
			
		}
		else
		{

			CheeseLayer.detachChildren();
			Cheese D = new Cheese(0, 0, get_sprite(512, 512, "unbaked"+name),name,this);
			CheeseLayer.attachChild(D);
		}
		
	
			}
	
	
	/**
	 * Onion paths ending 3.png or 4.png are lockable; placed onions are added to ItemLayerMain and
	 * stack.
	 */
	public void addOnion(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/onion/3.png")||name.equalsIgnoreCase("/onion/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Onion D = new Onion(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Onion D = new Onion(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
		}
/**
 * Same flow for paths under /others, with 3.png and 4.png lockable; the sprite type is written out
 * in full and added to ItemLayerMain.
 */
public void addOthers(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/others/3.png")||name.equalsIgnoreCase("/others/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				com.telmetia.addeditem.Others D = new com.telmetia.addeditem.Others(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		com.telmetia.addeditem.Others D = new com.telmetia.addeditem.Others(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
		}	

	
	
	/**
	 * Tomato paths ending 3.png or 4.png are lockable; placed tomatoes are added to ItemLayerMain
	 * and stack.
	 */
	public void addTomato(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/tomato/3.png")||name.equalsIgnoreCase("/tomato/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Tomato D = new Tomato(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Tomato D = new Tomato(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}
	
	/**
	 * Item7 paths ending 3.png or 4.png are lockable; placed sprites stack on ItemLayerMain.
	 */
	public void addItem7(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		if(name.equalsIgnoreCase("/item7/3.png")||name.equalsIgnoreCase("/item7/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item7 D = new Item7(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item7 D = new Item7(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}
	
	/**
	 * Three Item8 paths, 2.png to 4.png, are lockable here; placed sprites stack on ItemLayerMain.
	 */
	public void addItem8(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item8/2.png")||name.equalsIgnoreCase("/item8/3.png")||name.equalsIgnoreCase("/item8/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item8 D = new Item8(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item8 D = new Item8(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}
	
	/**
	 * Only "/item9/4.png" is lockable; placing any Item9 sprite sets MeatAdded, which the bottom
	 * button requires. An unlock prompt alone does not set it.
	 */
	public void addItem9(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item9/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item9 D = new Item9(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
				
				// Set only after the sprite is attached, so a refused locked item does not count
				// toward the bottom button's check.
				MeatAdded = true;
			}
			
		}
		else
		{
		Item9 D = new Item9(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		
		MeatAdded = true;
		}
		
	
	
	}
	
	/**
	 * Item10 paths 2.png to 4.png are lockable; placed sprites stack on ItemLayerMain.
	 */
	public void addItem10(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item10/2.png")||name.equalsIgnoreCase("/item10/3.png")||name.equalsIgnoreCase("/item10/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item10 D = new Item10(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item10 D = new Item10(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}
	
	/**
	 * Item11 paths ending 3.png or 4.png are lockable; placed sprites stack on ItemLayerMain.
	 */
	public void addItem11(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item11/3.png")||name.equalsIgnoreCase("/item11/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item11 D = new Item11(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item11 D = new Item11(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}	
	
	
	/**
	 * Item12 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem12(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item12/3.png")||name.equalsIgnoreCase("/item12/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item12 D = new Item12(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item12 D = new Item12(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}	
	
	
	
	/**
	 * Item13 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem13(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item13/3.png")||name.equalsIgnoreCase("/item13/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item13 D = new Item13(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item13 D = new Item13(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}
		
	
	
	}
	
	/**
	 * Item14 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem14(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item14/3.png")||name.equalsIgnoreCase("/item14/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item14 D = new Item14(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item14 D = new Item14(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item15 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem15(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item15/3.png")||name.equalsIgnoreCase("/item15/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item15 D = new Item15(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item15 D = new Item15(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item16 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem16(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item16/3.png")||name.equalsIgnoreCase("/item16/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item16 D = new Item16(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item16 D = new Item16(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item17 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem17(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item17/3.png")||name.equalsIgnoreCase("/item17/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item17 D = new Item17(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item17 D = new Item17(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item18 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem18(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item18/3.png")||name.equalsIgnoreCase("/item18/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item18 D = new Item18(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item18 D = new Item18(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item19 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem19(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item19/3.png")||name.equalsIgnoreCase("/item19/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item19 D = new Item19(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item19 D = new Item19(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item20 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem20(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item20/3.png")||name.equalsIgnoreCase("/item20/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item20 D = new Item20(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item20 D = new Item20(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	/**
	 * Item21 follows the same 3.png and 4.png lock rule and stacking.
	 */
	public void addItem21(String name)
	{
		if(Settings.SoundsEnable)
			cxt.ClickSound.play();
		
		
		if(name.equalsIgnoreCase("/item21/3.png")||name.equalsIgnoreCase("/item21/4.png"))
		{
			if(!Prefs.getItem(name))
			{
				if(Prefs.getCoins()>=Settings.UnlockValue)
				{
					cxt.UnlockItemName = name;
					cxt.myHandler.sendEmptyMessage(3);
				}
				else
				{
					cxt.MakeDialogs();
					cxt.myHandler.sendEmptyMessage(2);
				}
			}
			else
			{
				Item21 D = new Item21(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
				ItemLayerMain.attachChild(D);
			}
			
		}
		else
		{
		Item21 D = new Item21(0, 0, get_sprite(128,128, "unbaked"+name),name,this);
		ItemLayerMain.attachChild(D);
		}	
	}
	
	
	
	/**
	 * Re-attaches the options of the open category, found as the category button whose tile is 1,
	 * so the strip is rebuilt from the same option sprites. If no button has tile 1, the strip is
	 * left empty.
	 */
	public void removeLock()
	{
		
		
		
		ItemLayer.detachChildren();
		
		
		
		// Dough is tested first and returns early; the remaining categories use one else-if chain,
		// where the order only matters if more than one tile is 1, which the category handlers
		// never leave.
		if(Dough.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myDoughs.size(); i++)
				ItemLayer.attachChild(myDoughs.get(i));
			return;
		}
		
		if(Sauce.getCurrentTileIndex() == 1)
		{	
			for(int i = 0;i<mySauces.size(); i++)
				ItemLayer.attachChild(mySauces.get(i));
		}
		else if(Cheese.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myCheeses.size(); i++)
				ItemLayer.attachChild(myCheeses.get(i));
		}
		else if(Capsicum.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myCapsicums.size(); i++)
				ItemLayer.attachChild(myCapsicums.get(i));
		}
		else if(Button9.getCurrentTileIndex() == 1)
		{	
			for(int i = 0;i<myItems9.size(); i++)
				ItemLayer.attachChild(myItems9.get(i));
		}
		else if(Button11.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems11.size(); i++)
				ItemLayer.attachChild(myItems11.get(i));
		}
		else if(Button7.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems7.size(); i++)
				ItemLayer.attachChild(myItems7.get(i));
		}
		else if(Button10.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems10.size(); i++)
				ItemLayer.attachChild(myItems10.get(i));
		}
		else if(Button8.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems8.size(); i++)
				ItemLayer.attachChild(myItems8.get(i));
		}
		else if(Button12.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems12.size(); i++)
				ItemLayer.attachChild(myItems12.get(i));
		}
		
		
		else if(Button13.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems13.size(); i++)
				ItemLayer.attachChild(myItems13.get(i));
		}
		else if(Button14.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems14.size(); i++)
				ItemLayer.attachChild(myItems14.get(i));
		}
		else if(Button15.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems15.size(); i++)
				ItemLayer.attachChild(myItems15.get(i));
		}
		else if(Button16.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems16.size(); i++)
				ItemLayer.attachChild(myItems16.get(i));
		}
		else if(Button17.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems17.size(); i++)
				ItemLayer.attachChild(myItems17.get(i));
		}
		
		else if(Button18.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems18.size(); i++)
				ItemLayer.attachChild(myItems18.get(i));
		}
		else if(Button19.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems19.size(); i++)
				ItemLayer.attachChild(myItems19.get(i));
		}
		else if(Button20.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems20.size(); i++)
				ItemLayer.attachChild(myItems20.get(i));
		}
		else if(Button21.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myItems21.size(); i++)
				ItemLayer.attachChild(myItems21.get(i));
		}
		
		
		
		else if(Onion.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myOnions.size(); i++)
				ItemLayer.attachChild(myOnions.get(i));
		}
		
		else if(Tomato.getCurrentTileIndex() == 1)
		{
			for(int i = 0;i<myTomatoes.size(); i++)
				ItemLayer.attachChild(myTomatoes.get(i));
		}

	}
	
}
