/*
 * Single callback that a caller triggers when more items should be loaded.
 */
package com.velvanor.kannadavideosongs.Model;

public interface OnLoadMoreListener {

    public void onLoadMore();

}
