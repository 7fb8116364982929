/*
 * Shows one information article. afterInject reads the id from the "info" extra and sends a
 * viewInfo request. At the same time it loads the article's web page into the WebView through
 * WebUtils. onSuccess stores the returned Information and fills the title, date and source texts.
 * Tapping the source opens the list for that type, sharing goes through ShareUtils, and activity
 * results are passed on to the UMeng share API.
 */
package com.ixririo.adspace.activities.index.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.ixririo.adspace.utils.WebUtils;
import com.umeng.socialize.UMShareAPI;

public class InfoDetailActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse> {
    @Bind(R.id.info_detail_title)
    TextView mTitle;
    @Bind(R.id.info_detail_date)
    TextView mDate;
    @Bind(R.id.info_detail_source)
    TextView mSource;
    @Bind(R.id.info_detail_web)
    WebView webView;

    int id;
    InformationResponse.Information information;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("资讯详情");
        // A missing extra gives id 0.
        id = getIntent().getIntExtra("info", 0);
        RequestUtil.viewInfo(id, this, null);
        // The page path is built straight from the id, so id 42 gives "/infor/mobile/42". The page
        // loads without waiting for the request above.
        WebUtils.setWeb(webView, "/infor/mobile/" + id);
    }

    @OnClick(R.id.info_detail_source)
    public void source() {
        // The source tap does nothing until the response has set information.
        if (information != null) {
            InfoByTypeActivity.start(this, information.getType());
        }
    }

    @OnClick(R.id.info_detail_share)
    public void share() {
        ShareUtils.share(this, information);
    }

    private void setData(){
        mTitle.setText(information.getTitle());
        mDate.setText(information.getCreated_at());
        mSource.setText(information.getType());
    }

    public static void start(Context context, int id){
        Intent mIntent = new Intent(context, InfoDetailActivity.class);
        mIntent.putExtra("info", id);
        context.startActivity(mIntent);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null && result instanceof InformationResponse) {
            information = ((InformationResponse) result).getData();
            // setData reads information, so it must run only after the assignment above.
            setData();
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish a share flow that returns through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
