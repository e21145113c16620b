/*
 * Base fragment that binds an AdManager to its own lifecycle: onCreate builds it for the host
 * activity and attaches it, onStart and onStop forward to it, and postEvent publishes through its
 * getKiip() object.
 */
package com.pritatec.app.utils;

import android.os.Bundle;

import me.kiip.sdk.Poptart;

public abstract class BaseFragment extends android.support.v4.app.Fragment implements AdManager.BoxCallback {

    private AdManager lifecycleHelper;

    /**
     * Must not run before onCreate, since lifecycleHelper stays null until then.
     */
    public void postEvent(Poptart poptart) {
        lifecycleHelper.getKiip().publish(poptart);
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
