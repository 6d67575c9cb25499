/*
 * Holds one travel agency as plain strings plus a list of links. The accessors only read and write
 * their fields, except getLinks, which creates an empty list when none was set and keeps it. Later
 * calls therefore return that same list, and entries added to it stay on the object.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.AgencyList;

import java.util.ArrayList;

/**
 * One travel agency of the Travel response. The links are filled in a second pass by
 * UserAccountModelImpl, so getLinks creates an empty list until then.
 */
public class AgencyListImpl implements AgencyList {
    private String titleCh;
    private String titleEn;
    private String agency;
    private String group;
    /**
     * Null until setLinks or the first getLinks call; setLinks(null) puts it back to null, and the
     * next getLinks then makes a fresh empty list.
     */
    private ArrayList<linksImpl> links;

    public AgencyListImpl() {
    }

    @Override
    public String getTitleCh() {
        return titleCh;
    }

    @Override
    public void setTitleCh(String titleCh) {
        this.titleCh = titleCh;
    }

    @Override
    public String getTitleEn() {
        return titleEn;
    }

    @Override
    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    @Override
    public String getAgency() {
        return agency;
    }

    @Override
    public void setAgency(String agency) {
        this.agency = agency;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public ArrayList<linksImpl> getLinks() {
        if (links == null) links = new ArrayList<>();
        return links;
    }

    @Override
    public void setLinks(ArrayList<linksImpl> links) {
        this.links = links;
    }

    @Override
    public String toString() {
        // Reports only the link count, not the links themselves, and 0 when the list was never
        // created; titleEn is not included.
        return "AgencyListImpl{" +
                "titleCh='" + titleCh + '\'' +
                ", agency='" + agency + '\'' +
                ", group='" + group + '\'' +
                ", links=" + (links == null ? 0 : links.size()) +
                '}';
    }
}
