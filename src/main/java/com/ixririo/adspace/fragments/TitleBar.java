/*
 * A reusable title bar fragment that shows a back button and a title and decides what a back tap
 * does. onAttach takes the host activity as the back listener when it implements
 * OnBackClickListener, setListener can replace it, and onDetach clears it. With no listener, a
 * back tap hides the soft keyboard and finishes the activity.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.UIUtil;

public class TitleBar extends BaseFragmentV4 {

    @Bind(R.id.title_bar_root) public View root;
    @Bind(R.id.title_bar_back) public ImageButton mBack;
    @Bind(R.id.title_bar_title) public TextView mTitle;
    protected OnBackClickListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_title_bar;
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress(View v){
        if(listener != null)
            listener.onBackClick();
        else {
            UIUtil.hideSoftKeyboard(getActivity());
            getActivity().finish();
        }
    }

    /**
     * The setters need the views bound; root, mBack and mTitle are null before bind and after
     * unbind.
     */
    public void setImageResourse(int resId) {
        mBack.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackgroundTransparent(){
        root.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface makes the cast throw; the exception is
        // dropped and listener keeps its previous value.
        try{
            listener = (OnBackClickListener) getActivity();
        }catch (Exception e){}
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public interface OnBackClickListener{
        public void onBackClick();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
