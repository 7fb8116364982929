package com.miteno.framework.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragmentV4 extends Fragment {

    public abstract int getLayoutRes();

    /**
     * Views are bound here, so a fragment declared in a layout is bound while its host inflates it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        afterInject(savedInstanceState);
        return view;
    }

    /**
     * Runs once the view is inflated and bound, before onCreateView returns.
     */
    protected void afterInject(Bundle savedInstanceState) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
