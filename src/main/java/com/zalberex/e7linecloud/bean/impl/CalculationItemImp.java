/*
 * Holds the label, value and hint of one table row, each with an optional color string, through
 * plain accessors.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CalculationItem;

/**
 * One row of a calculation table, filled by hand in ShoopingModelImpl. Strings start as "".
 */
public class CalculationItemImp implements CalculationItem {
    /**
     * The "" defaults mean a partly filled row still returns text rather than null from every
     * getter; a setter given null does store null, which removes that guarantee.
     */
    private String label = "";
    /**
     * Colors are kept as given strings and are not parsed here, so any value passes through until
     * the view reads it.
     */
    private String labelColor = "";
    private String value = "";
    private String hint = "";
    private String hintColor = "";

    public CalculationItemImp() {
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabelColor() {
        return labelColor;
    }

    @Override
    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public String getHintColor() {
        return hintColor;
    }

    @Override
    public void setHintColor(String hintColor) {
        this.hintColor = hintColor;
    }
}
