/*
 * Shows the finished pizza on a SurfaceView and lets the user bite pieces out of it by tapping.
 * The constructor loads a background and an eating image from files named after Settings values,
 * scales the two buttons, and copies the eating image into an offscreen bitmap that a private
 * canvas draws into. doDraw stacks the background, the bitten image and the buttons. A touch
 * release either opens the store page, returns to the main menu, or cuts the mask out of the
 * offscreen bitmap. getX and getY scale positions laid out for a 480x800 screen to the real
 * display.
 */
package com.telmetia.maker.pizza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

public class Panel extends SurfaceView implements SurfaceHolder.Callback {
	private ViewThread mThread;
	Bitmap bgr, Rateus, Menu;
	Paint paint;
	private Context contextt;
	private Canvas canvas;
	private Bitmap mask;
	Bitmap result;
	private Paint p;
	MediaPlayer EatSound;

	public Panel(Context context) {
		super(context);
		getHolder().addCallback(this);
		// Not started here: surfaceCreated finds this thread not alive, replaces it with a fresh
		// one and starts that.
		mThread = new ViewThread(this);
		contextt = context;

		// Played on each bite when sounds are on, and released in onDetachedFromWindow.
		EatSound = MediaPlayer.create(context, R.raw.eat);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig=Bitmap.Config.ARGB_8888;
		bgr = BitmapFactory.decodeFile("/mnt/sdcard/TempPizza/Pizza"
				+ Settings.MainBg, options);
		
		Rateus = BitmapFactory.decodeResource(getResources(), R.drawable.rate);
		// Buttons are 128x64 at the reference size; on a 1080x1920 display getX(128) is 288 and
		// getY(64) is 153.
		Rateus = Bitmap.createScaledBitmap(Rateus, getX(128), getY(64), true);
		Menu = BitmapFactory.decodeResource(getResources(), R.drawable.menu);
		Menu = Bitmap.createScaledBitmap(Menu, getX(128), getY(64), true);

		// Scaled to the Settings camera size, 540x960 unless changed elsewhere.
		bgr = Bitmap.createScaledBitmap(bgr, Settings.CameraWidth,Settings.CameraHeight, true);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(0);
		canvas = new Canvas();

		Bitmap mainImage = BitmapFactory.decodeFile("/mnt/sdcard/TempPizza/Pizza"+Settings.EatingBg, options);
		mask = BitmapFactory.decodeResource(getResources(), R.drawable.image2);
		// The mask is a fixed 80x80 pixels, not scaled to the screen, so each bite covers at most
		// that square.
		mask = Bitmap.createScaledBitmap(mask, 80, 80, true);
		result = Bitmap.createBitmap(Settings.CameraWidth,Settings.CameraHeight, Bitmap.Config.ARGB_8888);
		// From here on the canvas field draws into result, so bites change result and not the
		// screen.
		canvas.setBitmap(result);

		p = new Paint();
		p.setFilterBitmap(false);
		// Drawn at its own size from the top-left corner; any part beyond result's bounds is
		// cropped.
		canvas.drawBitmap(mainImage, 0, 0, p);

		Toast.makeText(contextt, "Tap to Eat...", Toast.LENGTH_SHORT).show();
	}

	public void doDraw(Canvas canvas) {

		// The order sets the layering: transparent holes in result show the background, and the
		// buttons stay on top.
		canvas.drawBitmap(bgr, 0, 0, null);
		canvas.drawBitmap(result, 0, 0, null);
		canvas.drawBitmap(Rateus, getX(25), getY(650), null);
		canvas.drawBitmap(Menu, getX(330), getY(650), null);
		Log.e("draw", "Drawing");
	}

	int X = -100;
	int Y = -100;
	int count = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			X = (int) event.getX();
			Y = (int) event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {

			X = (int) event.getX();
			Y = (int) event.getY();

			invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			// The hit test uses the same scaled position as doDraw, with strict bounds. A hit
			// opens the app's store page, and break skips the bite.
			if(event.getX()>getX(25) && event.getX()<getX(25)+Rateus.getWidth()&&event.getY()>getY(650) && event.getY()<getY(650)+Rateus.getHeight()){
				String url = "market://details?id=" + contextt.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				contextt.startActivity(i);
				break;
			}
			// The cast needs the context to be an Activity; the current screen is finished before
			// the main menu starts.
			if(event.getX()>getX(330)&&event.getX()<getX(330)+Menu.getWidth()&&event.getY()>getY(650) && event.getY()<getY(650)+Menu.getHeight()){
				((Activity) contextt).finish();
				Intent i=new Intent(contextt,MainMenuActivity.class);
				contextt.startActivity(i);
				break;
			}
			// Cut a bite-shaped piece out of the pizza image at the touch point
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			// Centred on the release point: with the 80x80 mask at (200,300) the square spans
			// 160..240 by 260..340. DST_IN keeps result's pixels inside it only where the mask is
			// opaque.
			canvas.drawBitmap(mask, event.getX() - mask.getWidth() / 2,
					event.getY() - mask.getHeight() / 2, p);
			// Reset so later draws with p composite normally.
			p.setXfermode(null);
			
			Log.e("touch", "UP");
			if (Settings.SoundsEnable) {
				try {
					// start throws IllegalStateException when the player is in the wrong state;
					// the bite has already been drawn either way.
					EatSound.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
		case MotionEvent.ACTION_CANCEL: {
			break;
		}
		}
		// Returning true for every action keeps the following move and up events coming to this
		// view.
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A finished Thread cannot be restarted, so a new one is built each time the surface is
		// created again.
		if (!mThread.isAlive()) {
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread.isAlive()) {
			// Only clears the running flag; it does not wait for the thread to end.
			mThread.setRunning(false);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EatSound.release();
	}

	/**
	 * Example: getX(330) on a 720-wide display gives 330*100/480 = 68.75, then 0.6875 * 720 = 495.
	 */
	public int getX(float newWidth) {
		// 480 is the reference screen width the layout values are based on
		float x = (newWidth * 100) / 480;
		return (int) ((x / 100) * getScreenWidth());
	}

	private float getScreenWidth() {
		android.view.Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Same mapping against 800: getY(650) on a 1280-high display gives 0.8125 * 1280 = 1040.
	 */
	public int getY(float newHeight) {
		// 800 is the reference screen height the layout values are based on
		float y = (newHeight * 100) / 800;
		return (int) ((y / 100) * getScreenHeight());
	}

	private float getScreenHeight() {
		android.view.Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}
}
