/*
 * Dialog that collects an error-correction report and a contact number. onCreateView inflates the
 * layout when the base class supplies no view, then binds the fields and click handlers. submit
 * validates both inputs, posts a MessageOKEvent on the default EventBus and dismisses, while close
 * only dismisses. Any validation failure shows a toast and keeps the dialog open with its input
 * intact.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.event.MessageOKEvent;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

import de.greenrobot.event.EventBus;

public class ErrorCorrectionFragment extends DialogFragment {

    @Bind(R.id.f_error_contact)
    EditText mContact;

    @Bind(R.id.f_error_content)
    EditText mContent;

    String content;
    String contact;


    public ErrorCorrectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the my_dialog style instead of the default theme.
        return new Dialog(getActivity(), R.style.my_dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so the layout is normally inflated here;
        // binding then targets whichever view is used.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_error_correction,
                    container, false);
        }
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnClick(R.id.f_error_close)
    public void close() {
        this.dismiss();
    }

    @OnClick(R.id.f_error_submit)
    public void submit() {
        content = StringUtil.getInput(mContent);
        // Whitespace-only input, such as three spaces, trims to empty and is rejected like empty
        // input.
        if (content == null || "".equals(content) || "".equals(content.trim())) {
            MyToast.showBottom("请输入纠错内容");
            return;
        }

        contact = StringUtil.getInput(mContact);
        if (contact == null || "".equals(contact) || "".equals(contact.trim())) {
            MyToast.showBottom("请输入联系方式");
            return;
        } else {
            // A non-empty contact still has to pass StringUtil.checkMobile before anything is
            // posted.
            if (!StringUtil.checkMobile(contact)) {
                MyToast.showBottom("联系方式有误");
                return;
            }
        }

        // The fields are cleared only after a successful post, so the next showing starts empty.
        EventBus.getDefault().post(new MessageOKEvent(content, contact));
        mContact.setText("");
        mContent.setText("");
        dismiss();
    }

}
