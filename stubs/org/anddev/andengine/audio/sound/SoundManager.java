// Stand-in for AndEngine GLES1 (no registry serves it): the owner of the game's sounds.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
