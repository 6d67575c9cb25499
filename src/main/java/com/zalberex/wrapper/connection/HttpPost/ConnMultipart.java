/*
 * Carries only a mark flag for multipart requests; Request.MULTIPART reads isMark() and passes the
 * HttpPost from create() to RequestHandle.initPart.
 */
package com.zalberex.wrapper.connection.HttpPost;

import com.zalberex.wrapper.connection.Request;

import org.apache.http.client.methods.HttpPost;

public class ConnMultipart implements Request.ConnectionHttpPost {

    private boolean isMark = false;

    public ConnMultipart(){

    }

    public ConnMultipart(boolean mark){
        isMark = mark;
    }

    public boolean isMark(){
        return isMark;
    }

    @Override
    public HttpPost create(){
        return null;
    }
}
