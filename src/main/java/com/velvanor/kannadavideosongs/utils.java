package com.velvanor.kannadavideosongs;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class utils {

    /**
     * The asset file name read as UTF-8 text, or "null" (the no-data answer that
     * VideoListActivity checks for) when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String name) {
        // Any read failure gives the same "null" answer as a missing file.
        try {
            InputStream is = context.getAssets().open(name);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Decoded as UTF-8 whatever the device's default charset is.
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "null";
        }
    }
}
