// Stand-in for AndEngine GLES1 (no registry serves it; there is no audio device): play() and pause()
// keep the playing state and write a log line with tag "Music".
package org.anddev.andengine.audio.music;

import android.util.Log;

public class Music {
	private final String mName;
	private boolean mLooping, mPlaying;

	public Music(final MusicManager pMusicManager, final String pName) {
		this.mName = pName;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
		Log.i("Music", "play");
	}

	public void pause() {
		this.mPlaying = false;
		Log.i("Music", "pause");
	}
}
