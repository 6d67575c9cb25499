package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Content;

/**
 * A titled text for the about list and ContentTextActivity. A FAQ entry has the action title
 * "Q&A ", the question as title, its id as subtitle and the answer as content.
 */
public class ContentImpl implements Content {
    private String actionTitle;
    private String title;
    private String subTitle;
    private String content;

    public ContentImpl() {
    }

    public ContentImpl(String actionTitle, String title, String subTitle, String content) {
        this.actionTitle = actionTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
    }

    @Override
    public String getActionTitle() {
        return actionTitle;
    }

    @Override
    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
