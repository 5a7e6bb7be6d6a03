package com.velvanor.kannadavideosongs;

/**
 * Row click callback that VideoAdapter can hold for its rows.
 */
public interface RecyclerViewOnItemClickListener {}
