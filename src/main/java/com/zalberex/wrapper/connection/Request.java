/*
 * Static entry points that start HTTP requests through AsyncTasks. Each POST, GET and MULTIPART
 * method wraps the connection work in an AsyncTasks.Running callback and builds a new AsyncTasks
 * from the StatusHandle, the caller's mark flag, the connection's own isMark() flag and, for POST
 * and GET, the encrypt flag, then calls execute(). POST and GET open a HttpURLConnection from
 * ConnHttpUrl.create() and hand it to RequestHandle.initConnection. MULTIPART hands a
 * MultipartEntity to RequestHandle.initPart. Every method comes in two forms, with and without a
 * timeout argument.
 */
package com.zalberex.wrapper.connection;

import com.zalberex.wrapper.connection.HttpPost.ConnMultipart;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;

public class Request {

    public static void POST(final StatusHandle handle,
                            final ConnHttpUrl con,
                            final String data,
                            int timeout,boolean mark,
                            final boolean encrypt){
        // The connection is created inside go() rather than here, so create() runs only when
        // AsyncTasks invokes the callback.
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                HttpURLConnection conn = con.create();
                // With encrypt true the body first goes through RequestHandle.encrypt, and the
                // flag is also forwarded to initConnection and to AsyncTasks.
                return RequestHandle.initConnection(conn,encrypt ? RequestHandle.encrypt(data) :  data ,"POST", encrypt);
            }
        } , timeout , mark , con.isMark() , encrypt).execute();
    }

    public static void GET(
            final StatusHandle handle,
            final ConnHttpUrl con,
            int timeout,
            boolean mark,
            final boolean encrypt){
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                HttpURLConnection conn = con.create();
                // GET sends no body, so null is passed where POST passes its data.
                return RequestHandle.initConnection(conn,null ,"GET",encrypt);
            }
        }, timeout , mark , con.isMark(),encrypt).execute();
    }

    /**
     * No encrypt flag here, so the AsyncTasks constructor used receives only the timeout and the
     * two mark flags.
     */
    public static void MULTIPART(final StatusHandle handle,final ConnMultipart con,final MultipartEntity multiEntity,int timeout,boolean mark){
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                return RequestHandle.initPart(multiEntity,con.create());
            }
        }, timeout , mark , con.isMark()).execute();
    }



    /**
     * Same as the POST above but without a timeout, so AsyncTasks is built through its constructor
     * that takes no timeout argument.
     */
    public static void POST(final StatusHandle handle,
                            final ConnHttpUrl con,
                            final String data,
                            boolean mark,
                            final boolean encrypt){
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                HttpURLConnection conn = con.create();
                return RequestHandle.initConnection(conn,encrypt ? RequestHandle.encrypt(data) :  data ,"POST" , encrypt);
            }
        } , mark , con.isMark() , encrypt).execute();
    }

    public static void GET(
            final StatusHandle handle,
            final ConnHttpUrl con,
            boolean mark,
            final boolean encrypt){
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                HttpURLConnection conn = con.create();
                return RequestHandle.initConnection(conn,null ,"GET" , encrypt);
            }
        }, mark , con.isMark() , encrypt).execute();
    }

    public static void MULTIPART(final StatusHandle handle,final ConnMultipart con,final MultipartEntity multiEntity,boolean mark){
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                return RequestHandle.initPart(multiEntity,con.create());
            }
        } , mark , con.isMark()).execute();
    }

    /**
     * Factory for a HttpURLConnection; ConnectionHttpPost below is the HttpPost counterpart that
     * ConnMultipart implements.
     */
    public interface ConnectionHttpUrl {
        HttpURLConnection create();
    }

    public interface ConnectionHttpPost{
        HttpPost create();
    }

}
