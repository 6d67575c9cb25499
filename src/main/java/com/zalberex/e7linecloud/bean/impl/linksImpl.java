package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.links;

/**
 * One link of an agency, e.g. code "home", "flight" or "hotel"; the name is lower-case as the
 * interface is.
 */
public class linksImpl implements links {
    private String code;
    private String imageUrl;
    private String title;

    public linksImpl() {
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
