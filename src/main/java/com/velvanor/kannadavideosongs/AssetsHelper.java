package com.velvanor.kannadavideosongs;

import android.content.Context;

import java.io.IOException;

public class AssetsHelper {

    /**
     * Number of entries in the asset folder path; 0 when it cannot be listed.
     */
    public static int listSize(Context context, String path) {
        // An empty folder also gives 0, so the caller cannot tell it from a folder that cannot be
        // listed.
        try {
            return context.getAssets().list(path).length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
