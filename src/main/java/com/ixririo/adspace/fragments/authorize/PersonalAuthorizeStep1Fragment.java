/*
 * Runs the first step of personal verification: two text inputs, seeded from and written back to
 * the hosting PersonalAuthorizeActivity. onAttach stores the activity and its OnNextStepListener
 * before afterInject and next use them. next copies both inputs into the activity and then asks it
 * to advance.
 */
package com.ixririo.adspace.fragments.authorize;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.authorize.PersonalAuthorizeActivity;
import com.ixririo.adspace.event.OnNextStepListener;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.StringUtil;

/**
 * 个人认证Step1
 */
public class PersonalAuthorizeStep1Fragment extends BaseFragmentV4 {

    @Bind(R.id.personal_authorize_step1_username)
    EditText mUsername;
    @Bind(R.id.personal_authorize_step1_id_number)
    EditText mIdNumber;

    PersonalAuthorizeActivity ac;
    OnNextStepListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (PersonalAuthorizeActivity) activity;
        listener = (OnNextStepListener) activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_personal_authorize_step1;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Same lock rule as the enterprise steps but keyed on personalAuth; for example, flag 0
        // with personalAuth null and isSubmit false leaves both inputs editable.
        boolean locked = (ac.flag == 0 && ac.personalAuth != null) || ac.flag == 1 || ac.isSubmit;
        if (locked) {
            mUsername.setEnabled(false);
            mIdNumber.setEnabled(false);
        } else {
            mUsername.setEnabled(true);
            mIdNumber.setEnabled(true);
        }
        // Text is filled whatever the lock state, so a locked record still shows its saved values.
        mUsername.setText(ac.real_name);
        mIdNumber.setText(ac.credential_number);
    }

    @OnClick(R.id.personal_authorize_step1_next)
    public void next() {
        // getEdit runs first, so the activity holds the typed text before it moves on.
        getEdit();
        listener.onNextStep();
    }

    public void getEdit() {
        ac.real_name = StringUtil.getInput(mUsername);
        ac.credential_number = StringUtil.getInput(mIdNumber);
    }

}
