/*
 * Plain holder for one video row's string fields, with nothing derived or checked. The full
 * constructor fills every field except position, which only setPosition writes, so getPosition
 * returns null until it is set.
 */
package com.velvanor.kannadavideosongs.Model;

import com.velvanor.kannadavideosongs.Item;

/**
 * One video row: from a search page (VideoListActivity) or a saved favourite (DatabaseHelper).
 */
public class ListItem extends Item {

    /**
     * Every value is kept as a string, views and position included, so they pass through unparsed
     * and unvalidated.
     */
    private String id, channelid, videoid, channeltitle, category, description, title, image, url,
            views, publishdate, position;

    /**
     * Leaves every field null; only channelid, videoid, channeltitle, category, title, url and
     * position have setters, so description, image, views and publishdate stay null on an item
     * built this way.
     */
    public ListItem() {
    }

    /**
     * id is the 1-based index within its page; position, the category's, is set only on
     * favourites.
     */
    public ListItem(String id, String channelid, String videoid, String channeltitle,
                    String category, String description, String title, String image, String url,
                    String views, String publishdate) {
        this.id = id;
        this.channelid = channelid;
        this.videoid = videoid;
        this.channeltitle = channeltitle;
        this.category = category;
        this.description = description;
        this.title = title;
        this.image = image;
        this.url = url;
        this.views = views;
        this.publishdate = publishdate;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getChanneltitle() {
        return channeltitle;
    }

    public void setChanneltitle(String channeltitle) {
        this.channeltitle = channeltitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViews() {
        return views;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
