package com.pritatec.app.utils;

import android.os.Bundle;

public abstract class BaseFragment extends android.support.v4.app.i_2 implements LifecycleHelper.LifecycleListener {

    private LifecycleHelper lifecycleHelper;

    public void postEvent(fc.f_2 event) {
        lifecycleHelper.getDispatcher().a(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new LifecycleHelper(getActivity(), this);
        lifecycleHelper.onCreate(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.onStop(getActivity());
    }

}
