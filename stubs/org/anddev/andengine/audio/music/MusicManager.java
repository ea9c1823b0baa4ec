// Stand-in for AndEngine GLES1 (no registry serves it): the owner of the game's music.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
