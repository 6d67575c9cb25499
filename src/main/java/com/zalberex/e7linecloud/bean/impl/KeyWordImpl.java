/*
 * Wraps a single search keyword string, stored and returned unchanged, and null until setKeyWord
 * runs.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.KeyWord;

public class KeyWordImpl implements KeyWord {
    private String keyWord;

    public KeyWordImpl() {
    }

    @Override
    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
