package com.velvanor.kannadavideosongs.Model;

/**
 * Holds constants only; not meant to be instantiated.
 */
public class Config {

    // A private Constructor prevents any other
    // class from instantiating.
    private Config() { }

    // YouTube DATA API Key
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

}
