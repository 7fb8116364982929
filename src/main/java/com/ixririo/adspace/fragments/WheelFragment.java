/*
 * Fragment holding a single TextWheel, whose host activity must implement OnWheelSelectedListener.
 * onAttach casts the activity to that interface and keeps it as wheelListener.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.os.Bundle;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.wheel.TextWheel;

public class WheelFragment extends BaseFragmentV4 implements TextWheel.OnSelectedListener {
    @Bind(R.id.f_wheel)             TextWheel           wheel;

    OnWheelSelectedListener         wheelListener;

    public int getLayoutRes() {
        return R.layout.fragment_wheel;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // There is no catch, so an activity that does not implement the interface makes this cast
        // throw ClassCastException during attach.
        wheelListener = (OnWheelSelectedListener) activity;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

    }

    @Override
    public void onSelected(int selectedIndex, String item) {
    }

    public interface OnWheelSelectedListener {
        public void onWheelSelected(String item);
    }

}
