/*
 * Non-cancellable dialog whose single button dismisses it and then calls the host activity's onOK.
 * The host is taken as the listener in onAttach.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.adspace.R;

/**
 * Tells the user the billboard is gone. It cannot be cancelled; its button calls the host's onOK.
 */
public class ExitFragment extends DialogFragment {

    OnOKListener listener;

    public interface OnOKListener {
        void onOK();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnOKListener, or the cast throws when the fragment
        // attaches.
        listener = (OnOKListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside touches cannot close it; only the button can.
        setCancelable(false);
        return new Dialog(getActivity(), R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null)
            view = inflater.inflate(R.layout.fragment_exit, container, false);
        view.findViewById(R.id.exit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onOK so the host acts after the dialog is gone.
                dismiss();
                listener.onOK();
            }
        });
        return view;
    }
}
