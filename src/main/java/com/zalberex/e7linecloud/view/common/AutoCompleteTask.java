package com.zalberex.e7linecloud.view.common;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Blocking request for the autocomplete filters, which already run on a worker thread.
 */
public class AutoCompleteTask {
    /**
     * Sends body as JSON with the given method and returns the response body, or "" on any error.
     */
    public static String Connection(Api api, String body, String method) {
        HttpURLConnection connection = null;
        try {
            connection = E7lineApplication.genConnection(api.toString());
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
