/*
 * Serializable key/value pair for spinner entries, with a no-argument constructor and setters
 * alongside the two-argument constructor.
 */
package com.zalberex.wrapper.widget.spinner;

import java.io.Serializable;

/**
 * One spinner entry: the key sent on, the value shown.
 */
public class SpinnerVo implements Serializable {

    private String key;
    private String value;

    public SpinnerVo(){
    }

    public SpinnerVo(String key, String value){
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows this as the row label, as in MSpinner.setData.
        return value;
    }
}
