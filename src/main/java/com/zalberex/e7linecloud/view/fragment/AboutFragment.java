/*
 * Shows a fixed about menu built from string resources and routes each tap by the entry's action
 * title. Q&A, the about image and the text pages open directly, and the version-info entry does
 * nothing. Contact-us first goes through the presenter, whose answer arrives in successView. There
 * a "401" result clears app state and opens login, and any other result opens the contact screen
 * with contactVo.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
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
import com.zalberex.e7linecloud.view.activity.ContactUsActivity;
import com.zalberex.e7linecloud.view.activity.ContentImageActivity;
import com.zalberex.e7linecloud.view.activity.ContentTextActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.QAndAActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.tools.view.Views;

import java.util.ArrayList;

/**
 * 關於
 */
public class AboutFragment extends Fragment implements View {

    private ListView listAbout;

    private AboutPresenter presenter;

    /**
     * Rebuilt in onCreateView, and onItemClick indexes into it by list position, so its order must
     * match the adapter's rows.
     */
    ArrayList<Content> data = new ArrayList<>();

    /**
     * The same instance is passed to the presenter's contact-us request and later bundled for
     * ContactUsActivity.
     */
    private Contact contactVo = new ContactImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //繫結CP
        android.view.View page = Views.inflate(getActivity(), R.layout.fragment_about, this);
        presenter = new AboutPresenterImpl(this);
        // Clearing first keeps entries from being appended twice when the view is created again
        // for the same fragment.
        data.clear();
        data.add(new ContentImpl(getString(R.string.about_e7line), getString(R.string.about_e7line), "", ""));
        data.add(new ContentImpl(getString(R.string.store_remind), getString(R.string.store_title),
                getString(R.string.store_sub_title), getString(R.string.store_content)));
        data.add(new ContentImpl(getString(R.string.private_policy), getString(R.string.private_title),
                getString(R.string.private_sub_title), getString(R.string.private_content)));
        data.add(new ContentImpl("Q&A", "", "", ""));
        data.add(new ContentImpl(getString(R.string.contact_us), "", "", ""));
        data.add(new ContentImpl(getString(R.string.version_info), "", "", ""));

        // listAbout is not assigned anywhere in this class, so it must already be set by the
        // inflate call that received this fragment.
        listAbout.setAdapter(new AboutAdapter(data, getContext()));
        return page;
    }

    @Override
    public void successView(Api api, String data) {
        switch (api) {
            case ContactUsUserData:
                // Only ContactUsUserData is handled, and results for other APIs are ignored.
                if ("401".equals(data)) {
                    E7lineApplication.cleanAll();
                    AppApplication.IntentActy(LoginActivity.class, false, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", getString(R.string.contact_us));
                    bundle.putSerializable("Data", contactVo);
                    AppApplication.IntentActy(ContactUsActivity.class, false, bundle);
                }
                break;
        }
    }

    @OnItemClick(R.id.listAbout)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Routing compares titles with the same getString values used to build the list, so
        // renaming a resource keeps both sides in step. "Q&A" is matched as a literal.
        String actionTitle = data.get(position).getActionTitle();
        if (!actionTitle.equals(getString(R.string.version_info))) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", actionTitle);
            if (actionTitle.equals("Q&A")) {
                AppApplication.IntentActy(QAndAActivity.class, false, bundle);
            } else if (actionTitle.equals(getString(R.string.contact_us))) {
                presenter.doContactUsUserData(contactVo);
            } else if (actionTitle.equals(getString(R.string.about_e7line))) {
                // Passes a drawable resource ID instead of a Content, because the about entry is
                // shown as an image.
                bundle.putInt("Data", R.drawable.a_imgw_about);
                AppApplication.IntentActy(ContentImageActivity.class, false, bundle);
            } else {
                // Store-remind, private-policy and any other unmatched entry pass their whole
                // Content to the text screen.
                bundle.putSerializable("Data", data.get(position));
                AppApplication.IntentActy(ContentTextActivity.class, false, bundle);
            }
        }
    }
}
