package com.pritatec.app.utils;

import android.os.Bundle;

import event.Event;

public abstract class BaseFragment extends android.support.v4.app.Fragment implements AdManager.DownloadCallback {

    private AdManager lifecycleHelper;

    public void postEvent(Event event) {
        lifecycleHelper.getEventManager().publish(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new AdManager(getActivity(), this);
        lifecycleHelper.attach(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.stop(getActivity());
    }

}
