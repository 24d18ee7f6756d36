// Stand-in for the engine's screen orientation (the engine can't be had).
package com.brimero.engine.core.options;

public enum ScreenOrientation {
	PORTRAIT
}
