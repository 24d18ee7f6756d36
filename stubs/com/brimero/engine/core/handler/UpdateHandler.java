// Stand-in for the engine's update handler (the engine can't be had): called once a frame.
package com.brimero.engine.core.handler;

public interface UpdateHandler {
	void onUpdate(float secondsElapsed);
}
