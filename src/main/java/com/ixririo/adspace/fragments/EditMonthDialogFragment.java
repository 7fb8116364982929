/*
 * Dialog fragment that asks for a month for one report and returns both to the host activity
 * through OnEditMonthListener.ok. The host must implement OnEditMonthListener, because onAttach
 * casts it. The report comes from setReport; if setReport was never called, it is passed as null.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.MyReportResponse;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

public class EditMonthDialogFragment extends DialogFragment {
    MyReportResponse.MyReport report;

    OnEditMonthListener listener;

    public interface OnEditMonthListener {
        public void ok(String month, MyReportResponse.MyReport report);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        listener = (OnEditMonthListener) act;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.my_dialog);
    }

    @Bind(R.id.month_dialog_et)
    EditText mMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited onCreateView returns null by default, so the layout is inflated here.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root == null)
            root = inflater.inflate(R.layout.edit_month_dialog, container, false);

        ButterKnife.bind(this, root);
        return root;
    }

    public void setReport(MyReportResponse.MyReport report) {
        this.report = report;
    }

    String month;

    @OnClick(R.id.month_dialog_ok)
    public void ok() {
        month = StringUtil.getInput(mMonth);
        // Null or empty input keeps the dialog open with a toast; valid input goes to the listener
        // first, and only then is the field cleared and the dialog dismissed.
        if (month == null || "".equals(month)) {
            MyToast.showBottom("请输入下载月份或者取消");
        } else {
            listener.ok(month, report);
            mMonth.setText("");
            dismiss();
        }

    }

    @OnClick(R.id.month_dialog_cancel)
    public void cancel() {
        dismiss();
    }

}
