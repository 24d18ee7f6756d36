/*
 * One sprite rectangle in texture pixels, filled one field at a time by SpriteSheetLoader. Ids 0
 * to 3 set x, y, width and height, and any other id is ignored.
 */
package com.brimero.sakuravista;

public class SpriteRegion { 
    final SpriteSheetLoader owner;
    int x, y, width, height;

    public SpriteRegion(SpriteSheetLoader _owner) {
        owner = _owner;

        x = 0;
        y = 0;
        width = 0;
        height = 0;
    }

    public void setField(int id, int value) {
        if(id == 0) x = value;
        if(id == 1) y = value;
        if(id == 2) width = value;
        if(id == 3) height = value;
    }
}
