/*
 * Lists the current user's messages with pull-to-refresh paging and lets each one be deleted after
 * confirmation. An OnPullToRefreshImpl built in afterInject supplies the views and a
 * LeaveMessageAdapter. Its loadMore calls RequestUtil.myMessage with the user id taken from the
 * application. Results return to onSuccess: a MessageListResponse goes to the listener, and a
 * StateResponse removes the message saved in operateMsg. finish notifies MessageManager listeners
 * before closing.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.LeaveMessageAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.MessageListResponse;
import com.ixririo.adspace.model.response.MessageResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.List;

public class MessageActivity extends TitleBarActivity
        implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, LeaveMessageAdapter.OnMsgListener {


    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    //最外层定义一个OnPullToRefreshListener
    OnPullToRefreshListener<MessageResponse.Message> listener;
    ProgressDialog progressDialog;

    /**
     * The message picked for deletion. The StateResponse branch removes it by equality, so only
     * one pending delete is tracked at a time.
     */
    MessageResponse.Message operateMsg;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("我的消息");
        listener = new OnPullToRefreshImpl<MessageResponse.Message>() {
            @Override
            public void loadMore(boolean operate) {
                if (!operate){
                    // A non-operate load clears the shown rows first, so the response rebuilds the
                    // list from scratch.
                    getLists().clear();
                }
                // Reads the user id through getUserResponse().getData(), so a stored user response
                // is required. getNextPageUrl is read after the clear above.
                RequestUtil.myMessage(535, ADSpaceApplication.getInstance().getUserResponse().getData().getId(), getNextPageUrl(), MessageActivity.this, MessageActivity.this);
            }

            @Override
            public SimpleAdapter getAdapter() {
                return new LeaveMessageAdapter(MessageActivity.this, MessageActivity.this);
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
                return "您还没有消息记录哦！";
            }
        };

        listener.onAfterLoad();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof MessageListResponse) {
            // The unchecked cast relies on MessageListResponse being a ListResponse of Message.
            listener.onSuccess((ListResponse<MessageResponse.Message>) result);
        } else if (result instanceof StateResponse) {
            MyToast.showBottom("删除成功");
            List<MessageResponse.Message> messages = listener.getLists();
            // remove(Object) deletes the first equal entry and does nothing if the message is no
            // longer in the list.
            messages.remove(operateMsg);
            listener.setLists(messages);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void finish() {
        // Listeners are notified with 0 before the activity closes.
        MessageManager.get().notifyListeners(0);
        super.finish();
    }

    public static void start(Context mCon) {
        mCon.startActivity(new Intent(mCon, MessageActivity.class));
    }

    @Override
    public void showLoadingView() {
        // Unlike the follow screen, this dialog has an empty message, and hideLoadingView
        // dismisses it instead of cancelling it.
        progressDialog = ProgressDialog.show(this, "", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onMsgDelete(final MessageResponse.Message msg) {
        new CustomDialog.Builder(this)
                .setMessage("删除此消息？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // operateMsg is set before the request so the success branch knows which
                        // entry to drop.
                        operateMsg = msg;
                        RequestUtil.delMsg(msg.getId(), MessageActivity.this, MessageActivity.this);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create(false).show();
    }
}
