/*
 * Base for two-step verification forms. The subclass supplies the step fragments and step 1's own
 * check, while this class swaps the steps in R.id.authorize_content and keeps the header indicator
 * on the current step. showSteps must run before any page switch, because switchPage uses the
 * header adapter it creates. Header taps, the back key and onNextStep all go through switchPage,
 * and the submit request reports back through onSuccess, onError and the loading dialog.
 */
package com.ixririo.adspace.activities.mine.authorize;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.AuthorizeTitleFilterAdapter;
import com.ixririo.adspace.event.OnNextStepListener;
import com.ixririo.adspace.event.OnSubmitListener;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

/**
 * The two steps of a verification form under the step header; the form state lives in the
 * subclass, in the public fields the steps read and write.
 */
public abstract class AuthorizeActivity extends TitleBarActivity implements OnNextStepListener, OnSubmitListener,
        AuthorizeTitleFilterAdapter.OnAuthorizeTitleSelectedListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    /**
     * Set true only after a submit succeeds, just before the activity finishes.
     */
    public boolean isSubmit;

    /**
     * 0 while step 1 is shown, 1 while step 2 is shown; only switchPage changes it.
     */
    private int currentStep;
    AuthorizeTitleFilterAdapter titleAdapter;
    ProgressDialog progressDialog;

    /** The fragment of step 1 (page 0) or step 2 (page 1). */
    abstract Fragment createStep(int page);

    /** Step 1's own check and move to step 2. */
    abstract void nextFromStep1(Fragment step1);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_authorize;
    }

    void showSteps() {
        titleAdapter = new AuthorizeTitleFilterAdapter(findViewById(R.id.authorize_title), this);
        switchPage(0);
    }

    private void switchPage(int page) {
        currentStep = page;
        // replace drops the old step, so each switch builds a new fragment; the form values
        // survive because they live in the subclass fields. The tags "step1" and "step2" are what
        // onSelected and onActivityResult look up.
        getSupportFragmentManager().beginTransaction().replace(R.id.authorize_content, createStep(page), "step" + (page + 1)).commitAllowingStateLoss();
        titleAdapter.showIndicator(page);
    }

    @Override
    public void onSelected(int pos) {
        // Going back from step 2 switches at once, while going forward from step 1 goes through
        // nextFromStep1 so step 1's check runs. Tapping the step already shown re-shows its
        // indicator, which undoes the header's own highlight.
        if (pos == 0 && currentStep == 1) {
            switchPage(0);
        } else if (pos == 1 && currentStep == 0) {
            nextFromStep1(getSupportFragmentManager().findFragmentByTag("step1"));
        } else {
            titleAdapter.showIndicator(currentStep);
        }
    }

    @Override
    public void onNextStep() {
        switchPage(1);
    }

    boolean isEmpty(String s) {
        // Whitespace-only input counts as empty: "  " gives true.
        return s == null || "".equals(s.trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker is started by this activity, so its results are passed on to step 2.
        Fragment step2 = getSupportFragmentManager().findFragmentByTag("step2");
        // step2 is null while step 1 is shown, so a result that arrives then is not forwarded.
        if (step2 != null && (requestCode == 83 || requestCode == 85)) {
            step2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On step 2 the back key returns to step 1 instead of closing the form.
        if (currentStep == 1) {
            switchPage(0);
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        isSubmit = true;
        ADSpaceApplication.getInstance().loadUserInfo();
        MyToast.showBottom("提交成功，请等待审核");
        finish();
    }

    @Override
    public void onError(BaseResponse result) {
        // The server's message is shown and the form stays open so it can be corrected.
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "提交中...", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
