/*
 * Holds a spec's ID, title and mode string. It is filled either through the three-argument
 * constructor or later through the setters.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Spec;

public class SpecImpl implements Spec {
    private String specID;
    private String specTitle;
    private String mode;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public SpecImpl()
    {

    }

    /**
     * The arguments map in order to ID, title and mode, with no checks on any of them.
     */
    public SpecImpl(String _id, String title, String _mode)
    {
        specID  = _id;
        specTitle   = title;
        mode    = _mode;
    }

    public String getSpecID() {
        return specID;
    }

    public void setSpecID(String specID) {
        this.specID = specID;
    }

    public String getSpecTitle() {
        return specTitle;
    }

    public void setSpecTitle(String specTitle) {
        this.specTitle = specTitle;
    }

    /**
     * @return the mode
     */
    @Override
    public String getMode() {
        return mode;
    }

    /**
     * @param mode the mode to set
     */
    @Override
    public void setMode(String mode) {
        this.mode = mode;
    }
}
