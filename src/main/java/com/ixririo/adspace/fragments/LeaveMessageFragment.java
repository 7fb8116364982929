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
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

/**
 * Dialog for entering a message. The host activity must implement OnMessageListener and receives
 * the text on submit.
 */
public class LeaveMessageFragment extends DialogFragment {

    OnMessageListener listener;

    String content;
    @Bind(R.id.f_leave_message_content)EditText mContent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement OnMessageListener.
        listener = (OnMessageListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass supplies no content view here, so the layout is inflated. Binding must
        // follow so mContent exists before any click.
        if(view==null){
            view = inflater.inflate(R.layout.layout_leave_message_fragment,container,false);
        }
        ButterKnife.bind(this,view);

        return view;
    }
    @OnClick(R.id.f_leave_message_close)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.f_leave_message_submit)
    public void submit(){
        content = StringUtil.getInput(mContent);
        // Whitespace-only input counts as empty: a toast is shown and the dialog stays open. The
        // listener receives the untrimmed text.
        if(content == null || "".equals(content.trim())){
            MyToast.showBottom("请输入留言内容或者取消留言");
        }else {
            listener.onMessageOK(content);
            mContent.setText("");
            dismiss();
        }
    }


    public interface OnMessageListener{
        void onMessageOK(String content);
    }
}
