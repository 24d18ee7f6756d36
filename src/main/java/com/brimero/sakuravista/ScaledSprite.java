/*
 * A Sprite that turns on texturing and the texture-coordinate and vertex arrays after the
 * superclass's draw setup; MainScene.createSprite uses it for the skies and the ground.
 */
package com.brimero.sakuravista;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

class ScaledSprite extends Sprite
{
    final MainScene scene;

    ScaledSprite(MainScene scene, float x, float y, TextureRegion texture)
    {
        super(x, y, texture);
        this.scene = scene;
    }

    // The color follows the alpha value
    @Override
    public void setAlpha(float alpha)
    {
        super.setAlpha(alpha);

        // Setting RGB to the alpha value dims the sprite as it fades, so alpha 0.5 also draws at
        // half brightness.
        super.setColor(alpha, alpha, alpha);
    }

    @Override
    protected void onInitDraw(GL10 gl)
    {
        super.onInitDraw(gl);

        GLHelper.enableTextures(gl);
        GLHelper.enableTexCoordArray(gl);
        GLHelper.enableVertexArray(gl);
    }
}
