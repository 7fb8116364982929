/*
 * Shows one data report by id: its page in a WebView, its title, date and price from a viewConsult
 * request, and a download button that buys it. afterInject reads the id, creates PayUtils and
 * starts both loads. onSuccess fills the text views when the ConsultationResponse arrives.
 * downLoad hands the report's title and id to PayUtils, and activity results are routed back to
 * PayUtils through onActivityResult. PayUtils reports outcomes through the OnPayCallBack methods
 * at the end, of which only onCheckError acts.
 */
package com.ixririo.adspace.activities.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ConsultationResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.WebUtils;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

public class DataReportActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, PayUtils.OnPayCallBack {

    @Bind(R.id.data_report_title)
    TextView mTitle;
    @Bind(R.id.data_report_date)
    TextView mDate;
    @Bind(R.id.data_report_source)
    TextView mSource;
    @Bind(R.id.data_report_web)
    WebView webView;
    @Bind(R.id.data_report_download)
    Button mDownload;

    /**
     * Report id from the data extra, or 0 when it is absent. It is used for both the web path and
     * the purchase.
     */
    int id;

    ConsultationResponse.Consultation consultation;
    ProgressDialog progressDialog;
    PayOperationListener payOperationListener;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_data_report;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle("数据报告");

        id = getIntent().getIntExtra("data", 0);
        // This activity is both the host and the payment callback, so the onSuccess(String) family
        // below receives the payment outcomes.
        payOperationListener = new PayUtils(this, 9026, this);
        // The response arrives in onSuccess(BaseResponse). null is passed in the argument where
        // other calls give a loading view.
        RequestUtil.viewConsult(id, this, null);
        // The web path is built from the same id; for example, id 12 gives /consult/mobile/12.
        WebUtils.setWeb(webView, "/consult/mobile/" + id);
    }

    private void setData() {
        // Reads from consultation, so it runs only after onSuccess has stored a response.
        mTitle.setText(consultation.getTitle());
        mDate.setText(consultation.getCreated_at());
        mSource.setText("空间站");
        // Puts the text from getShow_price, unchanged, in parentheses inside the button label.
        mDownload.setText("数据报告(" + consultation.getShow_price() + ")");
    }

    @OnClick(R.id.data_report_download)
    public void downLoad() {
        // A purchase starts only when isLogin returns true and the stored user response has data.
        // setDownName is called before buyConsult, using the title from the loaded consultation.
        if (ADSpaceApplication.getInstance().isLogin(this) && ADSpaceApplication.getInstance().getUserResponse().getData() != null) {

            payOperationListener.setDownName(consultation.getTitle());
            payOperationListener.buyConsult(id);
        }
    }

    public static void start(Context context, int id) {
        Intent mIntent = new Intent(context, DataReportActivity.class);
        mIntent.putExtra("data", id);
        context.startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to PayUtils, whatever its request or result code.
        payOperationListener.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Responses of any type other than ConsultationResponse are ignored.
        if (result != null && result instanceof ConsultationResponse) {
            consultation = ((ConsultationResponse) result).getData();

            setData();
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "",false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String order_no) {

    }

    @Override
    public void onFailed(String order_no) {

    }

    @Override
    public void onCanceled(String order_no) {

    }

    @Override
    public void onInvalid(String order_no) {

    }

    /**
     * This is the only payment outcome that shows anything: a bottom toast.
     */
    @Override
    public void onCheckError(String order_no) {
        MyToast.showBottom("请先购买会员!");
    }
}
