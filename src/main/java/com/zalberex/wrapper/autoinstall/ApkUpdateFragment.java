/*
 * Progress dialog for the APK download. ApkUpdateObserver feeds it values through setProgressBar,
 * and closing it tears the download down.
 */
package com.zalberex.wrapper.autoinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalberex.wrapper.R;

public class ApkUpdateFragment extends DialogFragment {
    private TextView percent;
    private TextView sizeTotal;
    private TextView sizeCurrent;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        percent = view.findViewById(R.id.percent);
        sizeCurrent = view.findViewById(R.id.sizeCurrent);
        sizeTotal = view.findViewById(R.id.sizeTotal);
        return view;
    }

    /**
     * Needs onCreateView to have run first, since the views are assigned there. Sizes are in
     * megabytes, for example "2.5MB / " followed by "5.0MB".
     */
    public void setProgressBar(int percent, double sizeCurrent, double sizeTotal){
        progressBar.setProgress(percent);
        this.percent.setText(percent + "%");
        this.sizeCurrent.setText(sizeCurrent + "MB / ");
        this.sizeTotal.setText(sizeTotal + "MB");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the dialog unregisters the observer and receiver and removes the queued
        // download, so dismissing it cancels the update.
        ApkUpdateUtil.destory(getActivity());
    }
}
