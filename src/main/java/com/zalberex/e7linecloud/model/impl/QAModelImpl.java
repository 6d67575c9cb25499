/*
 * Loads the FAQ list with a GET to the FAQ endpoint and turns each entry of "faqList" into a
 * ContentImpl holding the question, its id and the answer under a fixed "Q&A " label. The parsed
 * list goes to the presenter under Api.FAQ. A 401 is reported as Api.ClientError "401", and other
 * client errors show their "Message" in a warning.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Content;
import com.zalberex.e7linecloud.bean.impl.ContentImpl;
import com.zalberex.e7linecloud.model.QAModel;
import com.zalberex.e7linecloud.presenter.QAPresenter;
import com.zalberex.e7linecloud.view.common.tools.Tools;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QAModelImpl implements QAModel {
    @Override
    public void loadQAList(final QAPresenter presenter) {
        // GET takes no body argument, so this request sends only what the connection factory sets
        // up.
        Request.GET(new StatusHandle() {
            @Override
            public void successful(String data) {
                ArrayList<Content> list = null;
                try {
                    // Building the JSONObject throws when the reply is not valid JSON. The catch
                    // then substitutes an empty list, so in that case the presenter gets an empty
                    // list and not null.
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.optJSONArray("faqList");
                    list = Tools.jsonArrayToArrayList(jsonArray, new Tools.CallBack2<Content>() {
                        @Override
                        public Content parse(JSONObject faqJson) {
                            // Each field is read with optString, so a missing "id", "question" or
                            // "answer" becomes "" and not null.
                            String questionID = faqJson.optString("id");
                            String questionContent = faqJson.optString("question");
                            String answer = faqJson.optString("answer");
                            // Every entry gets the same "Q&A " label, and the arguments go in the
                            // order label, question, id, answer.
                            return new ContentImpl("Q&A ", questionContent, questionID, answer);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                // Api.FAQ is reported on both the parsed path and the fallback path, with the list
                // object and not the raw reply.
                presenter.modelSuccess(Api.FAQ, list);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.FAQ.toString());
            }
        }, true, false);
    }
}
