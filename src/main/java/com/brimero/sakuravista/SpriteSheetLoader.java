/*
 * Parses a text asset of sprite rectangles into SpriteRegion objects, which LiveWallpaper turns
 * into texture regions by index. load reads the asset line by line. For each line that contains
 * '=', it passes the text after it to parseEntries, which reads space-separated integers four at a
 * time. fieldIndex persists across lines and calls, so a line whose count is not a multiple of
 * four carries the same region on to the next line.
 */
package com.brimero.sakuravista;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SpriteSheetLoader {
    private ArrayList<SpriteRegion> entries = new ArrayList<SpriteRegion>();
    private int entryIndex = 0;
    private int fieldIndex = 0;
    private int count = 0;

    /**
     * Each space ends one number: the text since lastIndex is parsed into the next field, and a
     * new region starts whenever fieldIndex is 0. For example, "a = 10 20 30 40 " read from two
     * past '=' gives x=10, y=20, width=30, height=40. An empty or non-numeric token throws
     * NumberFormatException, which load does not catch.
     */
    private void parseEntries(
        int startIndex,
        int endIndex,
        String str) {

        int lastIndex = startIndex;

        for(int i = startIndex; i < endIndex; i++) {
            if(str.charAt(i) == ' ') {
                if(fieldIndex == 0)
                    entries.add(new SpriteRegion(this));

                SpriteRegion e = entries.get(
                  entries.size() - 1);

                e.setField(fieldIndex, 
                  Integer.parseInt(
                    (String)str.subSequence(
                      lastIndex, i)));

                fieldIndex++;
                if(fieldIndex > 3) fieldIndex = 0;
                lastIndex = i + 1;
            }
        }
    }

    public int getCount() {
        return entries.size();
    }

    public SpriteRegion getEntry(int index) {
        return entries.get(index);
    }

    public void load(Context ctx, String path) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
              new InputStreamReader(
                ctx.getAssets().open(path), "UTF-8"));

            String line;
            while((line = reader.readLine()) != null) {
                // The appended space ends the last number on the line, since parseEntries only
                // stores a value when it reaches a space.
                line = line + " ";

                for(int i = 0; i < line.length(); i++) {
                    char ch = line.charAt(i);

                    // Only the first '=' on a line counts; lines without one add nothing.
                    if(ch == '=') {
                        parseEntries(i + 2, 
                          line.length(), line);
                        break;
                    }
                }
            }
        }
        catch(UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                // If open throws, reader is still null here and there is nothing to close.
                if(reader != null) reader.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void clear() {
    	entries.clear();
    }
}
