/*
 * Runs the first step of enterprise verification: three text inputs and a two-button radio group,
 * seeded from and written back to fields on the hosting EnterpriseAuthorizeActivity. onAttach must
 * run before anything else, because afterInject, next and onCheckedChanged all use the activity
 * reference and listener it stores. afterInject fills the inputs, disables them when the record is
 * locked, and restores the radio choice. onCheckedChanged keeps the activity's isThree_in_one flag
 * in step with the group, and next copies the inputs back before asking the activity to advance.
 */
package com.ixririo.adspace.fragments.authorize;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.authorize.EnterpriseAuthorizeActivity;
import com.ixririo.adspace.event.OnNextStepListener;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.StringUtil;

/**
 * 企业认证step1
 */
public class EnterpriseAuthorizeStep1Fragment extends BaseFragmentV4 implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.enterprise_authorize_step1_name)
    EditText mName;
    @Bind(R.id.enterprise_authorize_step1_client)
    EditText mClient;
    @Bind(R.id.enterprise_authorize_step1_contacts)
    EditText mContacts;
    @Bind(R.id.enterprise_authorize_group)
    RadioGroup mGroup;
    @Bind(R.id.enterprise_authorize_btn_new)
    RadioButton mRadioNew;
    @Bind(R.id.enterprise_authorize_btn_old)
    RadioButton mRadioOld;

    /**
     * Set in onAttach; serves as the shared form store, and step 2 reads the isThree_in_one value
     * set here to pick its layout.
     */
    EnterpriseAuthorizeActivity ac;
    OnNextStepListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_enterprise_authorize_step1;
    }

    @OnClick(R.id.enterprise_authorize_step1_next)
    public void next() {
        // Inputs are copied to the activity before the step change, so the typed text survives
        // after this fragment's views go away.
        getEdit();
        listener.onNextStep();
    }

    public void getEdit() {
        ac.company_full_name = StringUtil.getInput(mName);
        ac.agent = StringUtil.getInput(mClient);
        ac.agent_contact = StringUtil.getInput(mContacts);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        init();
        // The listener is registered before the programmatic click, so that click runs
        // onCheckedChanged and writes isThree_in_one back with the value it was chosen from.
        mGroup.setOnCheckedChangeListener(this);
        // Child 0 is clicked when isThree_in_one is true and child 1 otherwise, which relies on
        // the two radio buttons being the group's first two children in that order.
        mGroup.getChildAt(ac.isThree_in_one ? 0 : 1).performClick();
    }

    private void init() {
        // Locked when flag is 0 and companyAuth exists, when flag is 1, or once isSubmit is set;
        // for example, flag 2 with companyAuth present and isSubmit false leaves the form
        // editable.
        boolean locked = (ac.flag == 0 && ac.companyAuth != null) || ac.flag == 1 || ac.isSubmit;
        setUIEnable(!locked);
        // Text is restored on every injection, so returning to this step shows what getEdit last
        // saved.
        mName.setText(ac.company_full_name);
        mClient.setText(ac.agent);
        mContacts.setText(ac.agent_contact);
    }

    /**
     * 是否可点击
     */
    private void setUIEnable(boolean enable) {
        mName.setEnabled(enable);
        mClient.setEnabled(enable);
        mContacts.setEnabled(enable);
        // The group and both buttons are toggled separately, since disabling a RadioGroup does not
        // disable its child buttons.
        mGroup.setEnabled(enable);
        mRadioNew.setEnabled(enable);
        mRadioOld.setEnabled(enable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (EnterpriseAuthorizeActivity) activity;
        listener = (OnNextStepListener) activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the check is cleared, leaves isThree_in_one unchanged.
        switch (checkedId) {
            case R.id.enterprise_authorize_btn_new:
                ac.isThree_in_one = true;
                break;
            case R.id.enterprise_authorize_btn_old:
                ac.isThree_in_one = false;
                break;
        }
    }

}
