package com.telmetia.maker.pizza;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Panel's drawing thread: while running, it locks the surface's canvas, has the panel draw on it
 * through doDraw and posts it. A canvas that cannot be had (null) is skipped.
 */
public class ViewThread extends Thread {
	private final Panel mPanel;
	private final SurfaceHolder mHolder;
	/**
	 * The flag is volatile so that setRunning(false) called from another thread ends the loop at
	 * its next check.
	 */
	private volatile boolean mRun = false;

	public ViewThread(Panel panel) {
		mPanel = panel;
		mHolder = mPanel.getHolder();
	}

	public void setRunning(boolean run) {
		mRun = run;
	}

	@Override
	public void run() {
		while (mRun) {
			// lockCanvas gives null while the surface is not ready, and that frame is skipped.
			Canvas canvas = mHolder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (mHolder) {
						mPanel.doDraw(canvas);
					}
				} finally {
					// Posting in finally releases the canvas even when doDraw throws.
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
