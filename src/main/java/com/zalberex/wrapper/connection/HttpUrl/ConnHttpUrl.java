package com.zalberex.wrapper.connection.HttpUrl;

import com.zalberex.wrapper.connection.Request;

import java.net.HttpURLConnection;

/**
 * The app subclasses this anonymously; create() builds the connection for one request run.
 */
public abstract class ConnHttpUrl implements Request.ConnectionHttpUrl {

    public boolean isMark(){
        return false;
    }

    @Override
    public abstract HttpURLConnection create();
}
