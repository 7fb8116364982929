/*
 * Dialog fragment that shows a price, asks for a month, and on submit hands the month to the host
 * activity through OnDownLoadMonitorListener. The host activity must implement that interface,
 * because onAttach casts it and would throw ClassCastException otherwise. setPrice must be called
 * before the view is created, since onCreateView writes the price into the label once.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

public class DownloadMonitorFragment extends DialogFragment {

    OnDownLoadMonitorListener listener;

    public interface OnDownLoadMonitorListener {
        public void onDownLoad(String month);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        listener = (OnDownLoadMonitorListener) act;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the custom style; its content comes from onCreateView.
        return new Dialog(getActivity(), R.style.my_dialog);
    }

    @Bind(R.id.f_down_monitor_month)
    EditText mMonth;
    @Bind(R.id.f_down_monitor_price)
    TextView mPrice;

    String price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited onCreateView returns null by default, so the layout is inflated here.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root == null)
            root = inflater.inflate(R.layout.layout_download_monitor, container, false);

        ButterKnife.bind(this, root);
        // The price is shown with the currency suffix appended.
        mPrice.setText(price + "元");
        return root;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @OnClick(R.id.f_down_monitor_close)
    public void close() {
        dismiss();
    }

    String month;

    @OnClick(R.id.f_down_monitor_submit)
    public void ok() {
        month = StringUtil.getInput(mMonth);
        // Empty input only shows a toast and keeps the dialog open; otherwise the listener gets
        // the month before the dialog is dismissed.
        if ("".equals(month)) {
            MyToast.showBottom("请输入月份");
        } else {
            listener.onDownLoad(month);
            dismiss();
        }


    }


}
