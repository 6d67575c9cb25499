package com.zalberex.wrapper.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Does the request and returns {status code, body}. A missing connection or an I/O failure
 * comes back as a network error (511) whose body carries a "Message".
 */
public class RequestHandle {

    public static String[] initConnection(HttpURLConnection conn, String data, String method, boolean encrypt) {
        if (conn == null) return networkError("No connection");
        try {
            conn.setRequestMethod(method);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (data != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(data.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new String[]{String.valueOf(code), read(in)};
        } catch (IOException e) {
            return networkError(e.toString());
        } finally {
            conn.disconnect();
        }
    }

    public static String[] initPart(MultipartEntity entity, HttpPost post) {
        if (post == null) return networkError("No connection");
        post.setEntity(entity);
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            HttpResponse res = client.execute(post);
            String body = res.getEntity() == null ? "" : EntityUtils.toString(res.getEntity(), "UTF-8");
            return new String[]{String.valueOf(res.getStatusLine().getStatusCode()), body};
        } catch (IOException e) {
            return networkError(e.toString());
        }
    }

    /**
     * SHA-256 of the UTF-8 text as lowercase hex; the server compares the same digest.
     */
    public static String encrypt(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    private static String[] networkError(String msg) {
        return new String[]{"511", "{\"Message\":" + JSONObject.quote(msg) + "}"};
    }
}
