// Stand-in for the engine's frame counter (the engine can't be had): counts the frames it is given.
package com.brimero.engine.entity.util;

import com.brimero.engine.core.handler.UpdateHandler;

public class FrameCounter implements UpdateHandler {
	private int frames;

	@Override
	public void onUpdate(float secondsElapsed) {
		frames++;
	}

	public int getFrames() {
		return frames;
	}
}
