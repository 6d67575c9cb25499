/*
 * Loads a question and answer list through QAPresenter when the screen opens and shows it in a
 * list. Tapping a row opens ContentTextActivity with that row's Content. The presenter's results
 * arrive in successView, which sends a "401" result to the login screen, shows client errors in a
 * warning dialog, and puts FAQ results into the list. The screen title comes from the "Title"
 * intent extra.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Content;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.QAPresenter;
import com.zalberex.e7linecloud.presenter.adapter.AboutAdapter;
import com.zalberex.e7linecloud.presenter.impl.QAPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.util.AlertWindow;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QAndAActivity extends BaseActivity implements View2 {
    private TextView title;
    private Toolbar toolbar;
    private ListView listQAndA;
    /**
     * This stays null until the first FAQ result arrives, so taps made before then do nothing.
     */
    ArrayList<Content> data = null;
    private QAPresenter presenter = null;
    private AboutAdapter aboutAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qand_a);

        init();

        // The presenter is created after init, and loadQAList answers through successView.
        presenter = new QAPresenterImpl(QAndAActivity.this);
        presenter.loadQAList();
    }

    private void init() {
        // The intent must carry extras, because getExtras() is dereferenced without a check.
        title.setText(getIntent().getExtras().getString("Title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.listQAndA)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        if (data != null) {
            Bundle b = new Bundle();
            // The position indexes data directly, because the adapter is built over this same
            // list.
            b.putSerializable("Data", data.get(position));
            AppApplication.IntentActy(ContentTextActivity.class, false, b);
        }
    }

    @Override
    public void successView(Api api, Object result) {
        // This check comes before the api test, so a "401" result from any api opens the login
        // screen.
        if ("401".equals(result)) {
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (Api.ClientError.equals(api)) {
            try {
                // The error body is JSON with a "Message" field, shown with "(400)" appended.
                // Unparsable text shows "(400)" alone.
                AlertWindow.Warning((new JSONObject((String) result)).getString("Message") + "(400)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // The fallback dialog has no click listener.
                AlertWindow.Warning("(400)", null);
            }
        } else if (Api.FAQ.equals(api)) {
            // The raw cast relies on FAQ results being an ArrayList of Content.
            data = (ArrayList) result;
            // The first result creates the adapter, and later results swap the data in through
            // setData.
            if (listQAndA.getAdapter() == null) {
                aboutAdapter = new AboutAdapter(data, QAndAActivity.this);
                listQAndA.setAdapter(aboutAdapter);
            } else {
                aboutAdapter.setData(data);
            }

        }
    }
}
