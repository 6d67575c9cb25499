/*
 * Runs one API request off the UI thread and routes the parsed response to the status handler that
 * matches its HTTP code. onPreExecute may show a progress bar, tied to params.viewId when that is
 * non-zero. doInBackground uses a RESTful connection for POST or GET and a multipart request for
 * any other method. onPostExecute hides the bar and dispatches. Config, status handle and params
 * are set once in the constructor and read by all three stages.
 */
package com.zalberex.wrapper.apitool;

import android.os.AsyncTask;

import com.zalberex.wrapper.util.ProgressBar;

import java.io.Serializable;
import java.net.HttpURLConnection;

import org.json.JSONException;

class ApiTask extends AsyncTask<String, String, ApiJsonFormat> implements Serializable
{
    /**
     * Holds the connection settings passed to the request builders in doInBackground.
     */
    private ApiService.Config config;
    /**
     * Holds one callback per status class; onPostExecute picks among them by status code.
     */
    private ApiInfo.ApiStatusHandle statusHandle;
    private ApiInfo.Params params;

    public ApiTask(ApiService.Config config, ApiInfo.ApiStatusHandle statusHandle, ApiInfo.Params params)
    {
        this.config = config;
        this.statusHandle = statusHandle;
        this.params = params;
    }

    @Override
    protected void onPreExecute()
    {
        if(params.progressBar){
            if(params.viewId!=0){
                ProgressBar.getInstance(params.viewId);
                ProgressBar.show();
            }
            else{
                ProgressBar.getInstance();
                ProgressBar.show();
            }
        }
    }

    @Override
    protected ApiJsonFormat doInBackground(String... apiUrls)
    {
        ApiRequest apiRequest=new ApiRequest();
        // The method string is compared case-sensitively, so "post" in lower case takes the
        // multipart path.
        if(this.params.method.equals("POST")||this.params.method.equals("GET")) {
            return apiRequest.new Restful().initConnection(this.config.connectionSetting,this.params);
        }
        else{
            return apiRequest.new MultiPart().initPart(this.config.connectionSetting,this.params);
        }
    }

    @Override
    protected void onPostExecute(ApiJsonFormat jsonFormat)
    {
        // The bar is cancelled under the same progressBar flag that showed it in onPreExecute.
        if(this.params.progressBar){
            ProgressBar.getInstance();
            ProgressBar.cancel();
        }
        // A null result skips every callback, so the caller gets no status handler call at all.
        if (jsonFormat != null) {
            try {
                switch (jsonFormat.getStatusCode()) {
                    // 200 and 204 both count as success.
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        this.statusHandle.successful.callback(jsonFormat);
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        this.statusHandle.unauthorizedError.callback(this.statusHandle.unAuthorizedOnClick,jsonFormat);
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        this.statusHandle.clientError.callback(jsonFormat);
                        break;
                    // 511 has no HttpURLConnection constant, so the code is written as a literal.
                    case 511:
                        this.statusHandle.networkError.callback(jsonFormat);
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        this.statusHandle.serverError.callback(jsonFormat);
                        break;
                    case HttpURLConnection.HTTP_CONFLICT:
                        // If the version handler throws JSONException, for example because the
                        // result lacks DownloadURL, the task falls back to otherError so a warning
                        // is still shown.
                        try {
                            this.statusHandle.versionError.callback(jsonFormat);
                        } catch (JSONException versionException) {
                            versionException.printStackTrace();
                            this.statusHandle.otherError.callback(jsonFormat);
                        }
                        break;
                    // Any code not listed above, such as 403 or 502, goes to otherError.
                    default:
                        this.statusHandle.otherError.callback(jsonFormat);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
