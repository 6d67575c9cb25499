/*
 * The constructor opens the POST connection and its output stream at once, so the request has
 * started before any field is added. Each addFormField call then writes and flushes one part, and
 * finish writes the closing boundary and closes the body. Calls must come in that order:
 * constructor, any number of addFormField, then finish last.
 */
package com.zalberex.e7linecloud.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a multipart/form-data form over HttpURLConnection. Fields are written as they are added;
 * finish closes the body and returns the connection so the caller can read the response.
 */
public class MultipartUtility {
    private static final String LINE = "\r\n";
    private final String boundary;
    private final HttpURLConnection connection;
    private final PrintWriter writer;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        // Built from the clock in milliseconds between === markers; the boundary must not appear
        // in any field value, or that part would be split.
        boundary = "===" + System.currentTimeMillis() + "===";
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream opens the connection, so the method and headers must all be
        // set before this line.
        OutputStream outputStream = connection.getOutputStream();
        // autoFlush acts only on println, printf and format, not append, which is why addFormField
        // flushes by hand.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE);
        writer.append(LINE);
        // append writes a null value as the text null.
        writer.append(value).append(LINE);
        writer.flush();
    }

    public HttpURLConnection finish() throws IOException {
        writer.append("--").append(boundary).append("--").append(LINE);
        // Closing the writer also closes the connection's output stream, which ends the body; the
        // response is then read from the returned connection.
        writer.close();
        return connection;
    }
}
