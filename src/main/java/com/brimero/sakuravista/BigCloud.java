/*
 * A TexCoordQuad that stores its CloudManager and, after the superclass's own draw setup, turns on
 * texturing and the texture-coordinate and vertex arrays before it is drawn.
 */
package com.brimero.sakuravista;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

class BigCloud extends TexCoordQuad
{
    final CloudManager manager;

    BigCloud(CloudManager manager, float x, float y, float w, float h, TextureRegion texture)
    {
        super(x, y, w, h, texture);
        this.manager = manager;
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
