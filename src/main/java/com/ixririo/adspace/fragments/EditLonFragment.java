/*
 * Dialog with longitude and latitude fields. show(manager, listener) stores the callback and shows
 * the dialog under the tag "lon". On submit, when both fields are filled, the two values are
 * joined and passed to the listener, the fields are cleared and the dialog closes. The close
 * button only dismisses.
 */
package com.ixririo.adspace.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixririo.adspace.R;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

/**
 * Takes a longitude and a latitude and hands them back as "lon,lat".
 */
public class EditLonFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set only through show(manager, listener).
     */
    OnLonSubmitListener listener;
    EditText mLon;
    EditText mLat;

    public interface OnLonSubmitListener {
        void onLonSubmit(String lon);
    }

    public void show(FragmentManager manager, OnLonSubmitListener listener) {
        this.listener = listener;
        super.show(manager, "lon");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app's my_dialog style in place of the default dialog look.
        return new Dialog(getActivity(), R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView gives no view here, so the layout is inflated.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_edit_lon, container, false);
        mLon = (EditText) view.findViewById(R.id.edit_lon_longitude);
        mLat = (EditText) view.findViewById(R.id.edit_lon_latitude);
        view.findViewById(R.id.edit_lon_close).setOnClickListener(this);
        view.findViewById(R.id.edit_lon_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_lon_submit) {
            String lon = StringUtil.getInput(mLon);
            String lat = StringUtil.getInput(mLat);
            // The range is checked by BillboardEditActivity.checkInput on submit.
            if (lon == null || "".equals(lon) || lat == null || "".equals(lat)) {
                MyToast.showBottom("请输入经度和纬度");
                return;
            }
            // For example, longitude "121.47" and latitude "31.23" give "121.47,31.23".
            listener.onLonSubmit(lon + "," + lat);
            mLon.setText("");
            mLat.setText("");
        }
        // Reached after a successful submit or a close click; empty input returns earlier, so the
        // dialog stays open.
        dismiss();
    }
}
