package com.shuyu.gsyvideoplayer.model;

/** Stand-in for GSYVideoPlayer's GSYVideoModel: one entry of a player's list, a url and a title. */
public class GSYVideoModel {
    private String mUrl;
    private String mTitle;

    public GSYVideoModel(String url, String title) {
        mUrl = url;
        mTitle = title;
    }

    public String getUrl() { return mUrl; }

    public void setUrl(String url) { mUrl = url; }

    public String getTitle() { return mTitle; }

    public void setTitle(String title) { mTitle = title; }
}
