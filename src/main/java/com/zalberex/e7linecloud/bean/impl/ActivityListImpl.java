package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ActivityList;

/**
 * One entry of the activityList array; BannerImageLoader casts banner items to this class.
 */
public class ActivityListImpl implements ActivityList {
    private String url;
    private String image;

    public ActivityListImpl() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }
}
