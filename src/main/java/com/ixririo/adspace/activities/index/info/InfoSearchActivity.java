/*
 * Searches information by keyword. The user types into the field and presses the keyboard's search
 * action. The editor listener checks the input, hides the keyboard and calls
 * listener.loadMore(false), which clears the list and requests the first page for that keyword.
 * Further pages come from the same listener, which reuses the stored query. Results reach
 * onSuccess and are handed back to the listener. The activity extends BaseActivity, so it sets no
 * title bar, and cancel simply finishes it.
 */
package com.ixririo.adspace.activities.index.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.adapters.InfoNewAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.model.response.InformationListResponse;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

public class InfoSearchActivity extends BaseActivity implements InfoNewAdapter.OnInfoClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    @Bind(R.id.info_search_keywords)
    EditText mKeywords;
    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    OnPullToRefreshListener listener;
    ProgressDialog progressDialog;

    /**
     * Holds the current query. It is shared by the editor action and by loadMore, which keeps it
     * for paging.
     */
    String name;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        listener = new OnPullToRefreshImpl<InformationResponse.Information>(false) {
            @Override
            public void loadMore(boolean isPull) {
                if (!isPull) {
                    clearList();
                }
                // The keyword is re-read from the field only on a fresh load; later pages keep the
                // query they page through, even when the field was edited since.
                if (!isPull) name = StringUtil.getInput(mKeywords);
                // No request is sent while the query is null or empty, so a load with a blank
                // field leaves the list unchanged.
                if (name != null && !"".equals(name)) {
                    // Unlike the by-type screen, this passes the typed query instead of a type,
                    // along with the listener's next page URL.
                    RequestUtil.informationList(18, this.getNextPageUrl(), name, InfoSearchActivity.this, InfoSearchActivity.this);
                }
            }

            @Override
            public SimpleAdapter getAdapter() {
                return new InfoNewAdapter<InformationResponse.Information>(InfoSearchActivity.this, InfoSearchActivity.this);
            }

            @Override
            public PullToRefreshListView getListView() {
                return mList;
            }

            @Override
            public TextView getTextView() {
                return mNoDataHint;
            }

            @Override
            public LinearLayout getNoDataView() {
                return mNoDataView;
            }

            @Override
            public String noDataText() {
                return "暂无搜索内容！";
            }
        };
        // The listener must exist before the editor action below can call loadMore on it.
        listener.onAfterLoad();

        mKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                // Only the search action is handled. For any other action the method returns
                // false, so normal handling goes ahead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    name = StringUtil.getInput(mKeywords);

                    if (name == null || "".equals(name)) {
                        // Blank input shows a toast and sends no request.
                        MyToast.showBottom("请输入感兴趣的内容!");
                    } else {
                        UIUtil.hideSoftKeyboard(InfoSearchActivity.this);
                        listener.loadMore(false);
                    }
                    // The search action counts as consumed even when the input was blank.
                    flag = true;
                }

                return flag;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_info_search;
    }

    @OnClick(R.id.info_search_cancel)
    public void cancel() {
        finish();
    }

    @Override
    public void onInfoClick(Info information) {
        InfoDetailActivity.start(this, information.getId());
    }

    /**
     * Consult purchases get no handling on this screen.
     */
    @Override
    public void onBuyConsult(Info information, int pos) {

    }

    @Override
    public void showLoadingView() {
        // The dialog is stored so hideLoadingView can dismiss it.
        progressDialog = ProgressDialog.show(this, "加载中...", true);
    }

    @Override
    public void hideLoadingView() {
        // This does nothing if no dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only list responses are forwarded. The cast relies on InformationListResponse being a
        // ListResponse of Information.
        if (result instanceof InformationListResponse) {
            listener.onSuccess((ListResponse<InformationResponse.Information>) result);
        }
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onError(BaseResponse result) {

    }

    /**
     * Opens the search screen. It needs no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, InfoSearchActivity.class));
    }
}
