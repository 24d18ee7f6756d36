/*
 * A leaf sprite whose setAlpha also sets red, green and blue to the alpha value, so fading dims
 * toward black as well as toward transparent.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

class ParticleSprite extends Sprite{

	final ParticleField owner;
	
	ParticleSprite(ParticleField owner, float pX, float pY, TextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		this.owner = owner;	
	}
	
    // the color follows the alpha value
    @Override
    public void setAlpha(final float alpha)
    {
    	super.setAlpha(alpha);
        
		// This replaces any earlier color; alpha 0.3 gives a gray of 0.3.
		super.setColor(alpha, alpha, alpha);
    }
}
