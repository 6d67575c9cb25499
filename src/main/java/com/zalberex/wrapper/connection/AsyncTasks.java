package com.zalberex.wrapper.connection;

import android.os.AsyncTask;

import com.zalberex.wrapper.util.ProgressBar;

import java.net.HttpURLConnection;

import org.json.JSONException;

/**
 * Runs a request off the main thread and hands {code, body} to the StatusHandle callback that
 * matches the code. The progress indicator shows while it runs if mark or conMark is set.
 * timeout and encrypt are taken for Request's overloads; the Running does the request itself.
 */
public class AsyncTasks extends AsyncTask<String, Void, String[]> {

    public interface Running {
        String[] go();
    }

    private final StatusHandle handle;
    private final Running running;
    private final boolean mark;
    private final boolean progress;

    public AsyncTasks(StatusHandle handle, Running running, int timeout, boolean mark, boolean conMark, boolean encrypt) {
        this(handle, running, mark, conMark);
    }

    public AsyncTasks(StatusHandle handle, Running running, int timeout, boolean mark, boolean conMark) {
        this(handle, running, mark, conMark);
    }

    public AsyncTasks(StatusHandle handle, Running running, boolean mark, boolean conMark, boolean encrypt) {
        this(handle, running, mark, conMark);
    }

    public AsyncTasks(StatusHandle handle, Running running, boolean mark, boolean conMark) {
        this.handle = handle;
        this.running = running;
        this.mark = mark;
        this.progress = mark || conMark;
    }

    @Override
    protected void onPreExecute() {
        if (progress) ProgressBar.show();
    }

    @Override
    protected String[] doInBackground(String... params) {
        return running.go();
    }

    @Override
    protected void onPostExecute(String[] result) {
        if (progress) ProgressBar.cancel();
        try {
            // Same mapping as apitool's ApiTask; any code not listed goes to otherError.
            switch (Integer.parseInt(result[0])) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_NO_CONTENT:
                    handle.successful(result[1]);
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    handle.unauthorizedError(result);
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    handle.clientError(result);
                    break;
                case 511:
                    handle.networkError(result, this, mark);
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    handle.serverError(result);
                    break;
                case HttpURLConnection.HTTP_CONFLICT:
                    handle.versionError(result);
                    break;
                default:
                    handle.otherError(result);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
