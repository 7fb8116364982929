/*
 * Lists expressways fetched through RequestUtil.freeway and returns the tapped one to the caller
 * as a RESULT_OK extra under EXPRESS. When the caller passes a city, the list is loaded for that
 * city and the search field is hidden. Otherwise the first request carries a null city and the
 * search field stays visible for name searches. The activity serves both as the result callback,
 * which fills the adapter when a FreewayResponse arrives, and as the LoadingView, whose methods
 * show and dismiss a progress dialog.
 */
package com.ixririo.adspace.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.adapters.ExpressWayAdapter;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

public class ExpressWayActivity extends TitleBarActivity implements AdapterView.OnItemClickListener
        , RequestUtil.ResultCallBack<BaseResponse>, AbsListView.RecyclerListener, LoadingView {
    @Bind(R.id.express_way_search)
    EditText mExpressName;
    @Bind(R.id.express_way_list)
    ListView mList;
    ExpressWayAdapter adapter;
    ProgressDialog progressDialog;
    FreewayResponse response;
    public static final String EXPRESS =  "express";
    public static final int EXPRESS_REQ = 53;

    String city;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_express_way;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("高速公路");
        // This is the same key the three-argument startForResult writes; it is null when the
        // two-argument overload was used.
        city = getIntent().getStringExtra("city");
        View header = LayoutInflater.from(this).inflate(R.layout.express_way_header,null,false);
        // The header takes list position 0, which onItemClick offsets.
        mList.addHeaderView(header);
        adapter = new ExpressWayAdapter(this);
        mList.setAdapter(adapter);
        if (city == null){
            mExpressName.setVisibility(View.VISIBLE);
            RequestUtil.freeway(null, this, this);
        }else {
            mExpressName.setVisibility(View.GONE);
            RequestUtil.freeway(city, this, this);
        }
        mList.setOnItemClickListener(this);
        mList.setRecyclerListener(this);
        mExpressName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){//判断是否是“SEARCH”键
                    name = StringUtil.getInput(mExpressName);
                    // Empty or missing input only shows a toast and sends no request.
                    if (name == null || "".equals(name)){
                        MyToast.showBottom("请输入感兴趣的内容!");
                    }else{
                        UIUtil.hideSoftKeyboard(ExpressWayActivity.this);
                        // Every 市 is removed before searching, so input 杭州市 is sent as 杭州.
                        RequestUtil.freeway(name.contains("市") ? name.replace("市", "") : name,
                                ExpressWayActivity.this, ExpressWayActivity.this);
                    }
                    isDone = true;
                }
                return isDone;
            }
        });
    }

    String name;


    public static void startForResult(Activity ac, int req) {
        Intent intent = new Intent(ac,ExpressWayActivity.class);
        ac.startActivityForResult(intent,req);
    }

    public static void startForResult(Activity ac, int req, String city) {
        Intent intent = new Intent(ac,ExpressWayActivity.class);
        intent.putExtra("city",city);
        ac.startActivityForResult(intent,req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header at position 0 are ignored; list position 1 maps to adapter item 0.
        if (position > 0){
            FreewayResponse.Freeway freeway = adapter.getItem(position - 1);
            Intent intent = new Intent();
            // The Freeway object itself travels in the Intent, so the caller gets it back through
            // the EXPRESS extra.
            intent.putExtra(EXPRESS,freeway);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // A null result or any other response type leaves the current list unchanged.
        if (result != null && result instanceof FreewayResponse){
            response = (FreewayResponse) result;
            adapter.setList(response.getData());
        }
    }

    @Override
    public void onError(BaseResponse errorMsg) {

    }

    @Override
    public void onMovedToScrapHeap(View view) {
        System.gc();
    }

    @Override
    public void showLoadingView() {
        // Each call replaces the stored dialog reference, so hideLoadingView dismisses only the
        // most recent dialog.
        progressDialog = ProgressDialog.show(this,"加载中...",false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
