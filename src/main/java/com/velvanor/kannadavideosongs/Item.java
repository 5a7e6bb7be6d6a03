package com.velvanor.kannadavideosongs;

/**
 * Base type of the rows in a video list: a ListItem or the loading Footer.
 */
public class Item {}
