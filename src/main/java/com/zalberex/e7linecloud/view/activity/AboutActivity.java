/*
 * Shows a fixed list of About entries and routes a tap on each to its screen. Routing compares the
 * tapped entry's action title with string resources. Version info does nothing. Q&A, the e7line
 * image page and the text pages open at once. Contact us first asks the presenter for user data.
 * Navigation then happens in successView, which hands the filled contactVo to ContactUsActivity or
 * sends the user to login on a "401".
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.bean.Content;
import com.zalberex.e7linecloud.bean.impl.ContactImpl;
import com.zalberex.e7linecloud.bean.impl.ContentImpl;
import com.zalberex.e7linecloud.presenter.AboutPresenter;
import com.zalberex.e7linecloud.presenter.adapter.AboutAdapter;
import com.zalberex.e7linecloud.presenter.impl.AboutPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnItemClick;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity implements View {
    private Toolbar toolbar;
    private TextView title;
    private ListView listAbout;

    private AboutPresenter presenter;
    /**
     * List positions match adapter rows, so onItemClick indexes this list by the clicked position.
     */
    ArrayList<Content> data = new ArrayList<Content>();
    /**
     * The presenter fills this object on the contact request, and successView forwards the same
     * instance.
     */
    private Contact contactVo = new ContactImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // init uses the toolbar and title views, so it runs after setContentView.
        init();
        presenter = new AboutPresenterImpl(this);

        // The first argument is the action title that onItemClick matches on, so each entry's
        // first string must stay unique.
        data.add(new ContentImpl(getString(R.string.about_e7line), getString(R.string.about_e7line),"",""));
        data.add(new ContentImpl(getString(R.string.store_remind), getString(R.string.store_title), getString(R.string.store_sub_title), getString(R.string.store_content)));
        data.add(new ContentImpl(getString(R.string.private_policy), getString(R.string.private_title), getString(R.string.private_sub_title), getString(R.string.private_content)));
        // Q&A is a literal, not a resource, and is matched by the same literal in onItemClick.
        data.add(new ContentImpl("Q&A", "","",""));
        data.add(new ContentImpl(getString(R.string.contact_us), "","",""));
        data.add(new ContentImpl(getString(R.string.version_info), "","",""));

        listAbout.setAdapter(new AboutAdapter(data, this));
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        title.setText(getString(R.string.about));
    }

    @OnItemClick(R.id.listAbout)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Matching uses displayed text, so changing a string resource also changes which branch
        // runs.
        final String ActionTitle = data.get(position).getActionTitle();
        if(ActionTitle.equals(getString(R.string.version_info))){}
        else{
            Bundle bundle = new Bundle();
            bundle.putString("Title", ActionTitle);
            if(ActionTitle.equals("Q&A")){
                AppApplication.IntentActy(QAndAActivity.class, false, bundle);
            }
            else if(ActionTitle.equals(getString(R.string.contact_us))){
                // No screen opens here; ContactUsActivity opens only after successView receives
                // the ContactUsUserData result.
                presenter.doContactUsUserData(contactVo);
            }
            else if(ActionTitle.equals(getString(R.string.about_e7line))){
                bundle.putInt("Data", R.drawable.a_imgw_about);
                AppApplication.IntentActy(ContentImageActivity.class, false, bundle);
            }
            else{
                // Store notice and privacy policy reach this branch and pass their whole
                // ContentImpl entry.
                bundle.putSerializable("Data", data.get(position));
                AppApplication.IntentActy(ContentTextActivity.class, false, bundle);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void successView(Api api, String e) {
        switch (api) {
            case ContactUsUserData:
                // A "401" result clears app state via cleanAll and goes to login instead of the
                // contact form.
                if("401".equals(e)){
                    E7lineApplication.cleanAll();
                    AppApplication.IntentActy(LoginActivity.class, false, null);
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", getString(R.string.contact_us));
                    bundle.putSerializable("Data", contactVo);
                    AppApplication.IntentActy(ContactUsActivity.class, false, bundle);
                }
                break;
        }
    }
}
