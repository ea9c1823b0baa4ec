// Stand-in for AndEngine GLES1 (no registry serves it): the update handler a scene runs each frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
