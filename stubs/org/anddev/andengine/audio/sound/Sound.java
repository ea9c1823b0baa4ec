// Stand-in for AndEngine GLES1 (no registry serves it; there is no audio device): play() writes a
// log line with tag "Sound" and the asset's name.
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mName;

	public Sound(final SoundManager pSoundManager, final String pName) {
		this.mName = pName;
	}

	public void play() {
		Log.i("Sound", this.mName);
	}
}
