package com.zalberex.wrapper.connection;

import com.zalberex.wrapper.util.AlertWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks for one request. Each error gets {status code, body}; the defaults show the body's
 * "Message" with the code, e.g. "Bad request(400)".
 */
public abstract class StatusHandle {

    public abstract void successful(String result);

    public void unauthorizedError(String[] error) throws JSONException {
        warning(error);
    }

    public void clientError(String[] error) throws JSONException {
        warning(error);
    }

    public void serverError(String[] error) throws JSONException {
        warning(error);
    }

    public void versionError(String[] error) throws JSONException {
        warning(error);
    }

    public void otherError(String[] error) throws JSONException {
        warning(error);
    }

    public void networkError(String[] error, AsyncTasks task, boolean mark) throws JSONException {
        warning(error);
    }

    private static void warning(String[] error) throws JSONException {
        AlertWindow.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
    }
}
