/*
 * Shows one supply or demand item, taken from the launching intent, as a list header of its
 * details above a paged list of left messages, and lets the viewer post a message or share the
 * item. `afterInject` reads the extras, builds the header through `getHeaderView` and `setData`,
 * then sets up the list listener and the send action on the message field. Each request reports
 * back to this activity as `ResultCallBack`, and `onSuccess` routes by response class. A plain
 * `StateResponse` is told apart by `requestType`, which each action sets just before its request.
 * Owners also get edit, delete and listing up or down through the popup menu, whose callbacks
 * confirm before requesting.
 */
package com.ixririo.adspace.activities.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;
import com.ixririo.adspace.adapters.LeaveMessageAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.OperateSDEvent;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.MessageListResponse;
import com.ixririo.adspace.model.response.MessageResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.pop.PopSupplyDemandOperation;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

/**
 * 供应或者求购详情
 */
public class SupplyDemandDetailActivity extends TitleBarActivity implements PopSupplyDemandOperation.OnPopListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    /**
     * These are tags stored in `requestType` so that `onSuccess` can tell which action a
     * `StateResponse` answers.
     */
    public static final int LEAVE_MESSAGE = 0x311;
    public static final int DELETE = 0x322;
    public static final int UP = 0x333;
    public static final int DOWN = 0x344;

    /**
     * Holds the tag of the last state-changing request. It stays 0 until one is made, and a
     * `StateResponse` arriving then matches no case.
     */
    int requestType = 0;

    TextView mTitle;
    TextView mSource;
    TextView mDate;
    TextView mContent;
    TextView mMsgCount;
    ImageView mIcon;
    TextView mType;
    TextView mPrice;
    TextView mContactPhone;
    TextView mContact;
    TextView mParams1;
    TextView mParams2;
    TextView mParams3;
    TextView mState;
    LinearLayout mParams1Container;
    LinearLayout mParams2Container;
    LinearLayout mParams3Container;
    TextView mParams1Label;
    TextView mParams2Label;
    TextView mParams3Label;

    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;
    @Bind(R.id.supply_demand_detail_leave)
    EditText mLeaveMessage;
    @Bind(R.id.supply_demand_detail_more)
    ImageButton mMore;
    /**
     * True when the screen was opened for the user's own item. It gates the more button, the state
     * label and the swap to the logged-in user's data.
     */
    boolean isMine;
    ProgressDialog progressDialog;
    String flag;
    PopSupplyDemandOperation popSupplyDemandOperation;
    OnPullToRefreshListener listener;
    SupplyDemandResponse.SupplyDemand supplyDemand;

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an analytics event per class: `cclass` 1 counts as supply, and any other value
        // counts as demand.
        MobclickAgent.onEvent(this, supplyDemand.getCclass() == 1 ? "clickOnPageSupply" : "clickOnPageDemand");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supply_demand_detail;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // `flag` is null when the screen is started through the three-argument `start`. In this
        // class it is rewritten only in `onActivityResult`.
        flag = getIntent().getStringExtra("flag");
        isMine = getIntent().getBooleanExtra("isMine", false);
        // The more button is shown only to the owner, since its popup offers owner actions.
        mMore.setVisibility(isMine ? View.VISIBLE : View.GONE);
        supplyDemand = (SupplyDemandResponse.SupplyDemand) getIntent().getSerializableExtra("supplyDemand");
        // Both extras must be read before this line, because `getHeaderView` uses `isMine` and
        // `supplyDemand` at once to fill the header.
        mList.getRefreshableView().addHeaderView(getHeaderView());
        // Each page load asks for this item's messages with the listener's next page URL. Replies
        // arrive in `onSuccess` as `MessageListResponse` and are handed back to
        // `listener.onSuccess`.
        listener = new OnPullToRefreshImpl<MessageResponse.Message>(true, false) {
            @Override
            public SimpleAdapter getAdapter() {
                // The adapter starts with null data; its rows come from the loaded pages.
                return new LeaveMessageAdapter(SupplyDemandDetailActivity.this, null);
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
            public void loadMore(boolean operate) {
                reset(operate);
                RequestUtil.myMessage(RequestUtil.MSG_SUPPLY_DEMAND, supplyDemand.getId(), getNextPageUrl(), SupplyDemandDetailActivity.this, SupplyDemandDetailActivity.this);
            }

            @Override
            public String noDataText() {
                // No hint text and no extra action are given for an empty message list.
                return "";
            }

            @Override
            public void onDataNull() {

            }
        };
        listener.onAfterLoad();
        mLeaveMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's send action is handled and consumed. Any other action
                // returns false, so default handling goes on.
                boolean isComplete = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    UIUtil.hideSoftKeyboard(SupplyDemandDetailActivity.this);
                    String content = StringUtil.getInput(mLeaveMessage);
                    // Blank or whitespace-only input, such as three spaces, shows a hint toast and
                    // leaves the field as it is. Otherwise the field is cleared before the message
                    // request goes out.
                    if (content == null || "".equals(content.trim())) {
                        MyToast.showBottom("请输入留言内容或者取消留言");
                    } else {
                        mLeaveMessage.setText("");
                        onMessageOK(content);
                    }
                    isComplete = true;
                }
                return isComplete;
            }
        });
        // The popup reports the owner's choices back to this activity through `OnPopListener`:
        // `onEdit`, `onDelete`, `onPullDown` and `onPullUp`.
        popSupplyDemandOperation = new PopSupplyDemandOperation(this, this);
    }

    private View getHeaderView() {
        // Inflated with no parent; the caller attaches it as the list header.
        View header = View.inflate(this, R.layout.supply_demand_detail_message_list_header, null);
        mTitle = (TextView) header.findViewById(R.id.msg_header_detail_title);
        mSource = (TextView) header.findViewById(R.id.msg_header_detail_source);
        mDate = (TextView) header.findViewById(R.id.msg_header_detail_date);
        mContent = (TextView) header.findViewById(R.id.msg_header_detail_content);
        mMsgCount = (TextView) header.findViewById(R.id.msg_header_count);
        mIcon = (ImageView) header.findViewById(R.id.msg_header_detail_img);
        mType = (TextView) header.findViewById(R.id.msg_header_detail_type);
        mPrice = (TextView) header.findViewById(R.id.msg_header_detail_price);
        mContact = (TextView) header.findViewById(R.id.msg_header_detail_contact);
        mContactPhone = (TextView) header.findViewById(R.id.msg_header_detail_contact_phone);
        mParams1 = (TextView) header.findViewById(R.id.msg_header_detail_params1);
        mParams2 = (TextView) header.findViewById(R.id.msg_header_detail_params2);
        mParams3 = (TextView) header.findViewById(R.id.msg_header_detail_params3);
        mParams1Label = (TextView) header.findViewById(R.id.msg_header_detail_params1_label);
        mParams2Label = (TextView) header.findViewById(R.id.msg_header_detail_params2_label);
        mParams3Label = (TextView) header.findViewById(R.id.msg_header_detail_params3_label);
        mParams1Container = (LinearLayout) header.findViewById(R.id.msg_header_detail_params1_container);
        mParams2Container = (LinearLayout) header.findViewById(R.id.msg_header_detail_params2_container);
        mParams3Container = (LinearLayout) header.findViewById(R.id.msg_header_detail_params3_container);
        mState = (TextView) header.findViewById(R.id.msg_header_state);
        // The state label is shown only to the owner, whose actions change it in `onSuccess`.
        mState.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // `setData` writes to every header view found above, so it must run after the lookups.
        setData();
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item's photo in full. The icon is visible unless `cclass` is 2.
                PhotoDetail.start(SupplyDemandDetailActivity.this, supplyDemand.getPhoto());
            }
        });
        return header;
    }

    /**
     * Fills the title and header from `supplyDemand`. It runs when the header is built and again
     * on each detail refresh in `onSuccess`, so every view it touches is reset on each pass.
     */
    private void setData() {
        setTitle(supplyDemand.getCclass() == 1 ? "供应详情" : "求购详情");
        // Shows the count in brackets, e.g. a total of 5 shows "(5)". Each message list load
        // overwrites it with that list's total.
        mMsgCount.setText("(" + supplyDemand.getMsg_total() + ")");
        mIcon.setVisibility(supplyDemand.getCclass() == 2 ? View.GONE : View.VISIBLE);
        mTitle.setText(supplyDemand.getTitle());
        // Keeps the text before the first space of `created_at`, the date part of a date-time
        // value. A null value shows empty.
        mDate.setText(supplyDemand.getCreated_at() == null ? "" : supplyDemand.getCreated_at().substring(0, supplyDemand.getCreated_at().indexOf(" ")));
        mContent.setText(supplyDemand.getContent());
        mType.setText(supplyDemand.getType());
        mPrice.setText(supplyDemand.getPrice() == null ? "" : supplyDemand.getPrice());
        mState.setText(supplyDemand.getState() == null ? "" : supplyDemand.getState());
        // For the owner, the item's user is replaced by the logged-in user's data, so the source
        // below comes from the current profile.
        if (isMine && ADSpaceApplication.getInstance().getUserResponse() != null) {
            supplyDemand.setUsers(ADSpaceApplication.getInstance().getUserResponse().getData());
        }
        // Source name order: verified company full name, else company; verified person real name,
        // else name; otherwise name. Auth flags are compared as the int 1.
        if (supplyDemand.getUsers() != null) {
            if (supplyDemand.getUsers().getAuth_company() == 1) {
                if (supplyDemand.getUsers().getAuth_company_rel() == null) {
                    mSource.setText(supplyDemand.getUsers().getCompany());
                } else {
                    mSource.setText(supplyDemand.getUsers().getAuth_company_rel().getCompany_full_name());
                }
            } else if (supplyDemand.getUsers().getAuth_personl() == 1) {
                if (supplyDemand.getUsers().getAuth_personl_rel() == null) {
                    mSource.setText(supplyDemand.getUsers().getName());
                } else {
                    mSource.setText(supplyDemand.getUsers().getAuth_personl_rel().getReal_name());
                }
            } else {
                mSource.setText(supplyDemand.getUsers().getName());
            }
        } else {
            mSource.setVisibility(View.GONE);
        }
        // For the owner, an empty source falls back to the user's name set just above, when there
        // is a user.
        if (isMine && supplyDemand.getUsers() != null) {
            if ("".equals(mSource.getText())) {
                mSource.setText(supplyDemand.getUsers().getName());
            }
        }
        mContact.setText(supplyDemand.getContact());
        mContactPhone.setText(supplyDemand.getContact_phone() == null ? "" : supplyDemand.getContact_phone());
        // Visibility is set again after the block above, so a refresh that brings a user back
        // shows the source again after an earlier hide.
        mSource.setVisibility(supplyDemand.getUsers() == null ? View.GONE : View.VISIBLE);
        // Design hides all three parameter rows. The other three named types set their own labels
        // and values, with null values shown as empty. These cases do not make the rows visible
        // again, and a type not named here leaves labels, values and rows as they were.
        switch (supplyDemand.getType()) {
            case "广告设计":
                mParams1Container.setVisibility(View.GONE);
                mParams2Container.setVisibility(View.GONE);
                mParams3Container.setVisibility(View.GONE);
                break;
            case "广告展示":
                mParams1Label.setText("位        置:");
                mParams2Label.setText("尺        寸:");
                mParams3Label.setText("规        格:");
                mParams1.setText(supplyDemand.getLocation() == null ? "" : supplyDemand.getLocation());
                mParams2.setText(supplyDemand.getSize() == null ? "" : supplyDemand.getSize());
                mParams3.setText(supplyDemand.getSpec() == null ? "" : supplyDemand.getSpec());
                break;
            case "喷绘安装":
                mParams1Label.setText("尺        寸:");
                mParams2Label.setText("清  晰  度:");
                mParams3Label.setText("种        类:");
                mParams1.setText(supplyDemand.getSize() == null ? "" : supplyDemand.getSize());
                mParams2.setText(supplyDemand.getDefinition() == null ? "" : supplyDemand.getDefinition());
                mParams3.setText(supplyDemand.getKind() == null ? "" : supplyDemand.getKind());
                break;
            case "结构钢":
                mParams1Label.setText("品        种:");
                mParams2Label.setText("碳  含  量:");
                mParams3Label.setText("等        级:");
                mParams1.setText(supplyDemand.getVarieties() == null ? "" : supplyDemand.getVarieties());
                mParams2.setText(supplyDemand.getCarbon() == null ? "" : supplyDemand.getCarbon());
                mParams3.setText(supplyDemand.getGrade() == null ? "" : supplyDemand.getGrade());
                break;
        }
        // The image is loaded only for class 1, at the full `ADSpaceApplication.width` and a
        // height of 20 times `dimen`, with `default_pic` as the default drawable.
        if (supplyDemand.getCclass() == 1)
            RequestUtil.loadImage(mIcon, this, supplyDemand.getPhoto(), R.drawable.default_pic, ADSpaceApplication.width, 20 * ADSpaceApplication.dimen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled. RELEASE_SD_REQ is the request code passed
        // in onEdit.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ReleaseSDActivity.RELEASE_SD_REQ:
                    // The edit screen returns the class as "result": 1 sets `flag` to supply, 2
                    // sets it to demand, and anything else leaves `flag` unchanged. The title
                    // picks supply only for 1. The detail is then fetched again and comes back
                    // through `onSuccess`, which calls `setData`.
                    int type = data.getIntExtra("result", 0);
                    switch (type) {
                        case 1:
                            flag = "supply";
                            break;
                        case 2:
                            flag = "demand";
                            break;
                    }
                    setTitle(type == 1 ? "供应详情" : "求购详情");
                    RequestUtil.supplyDetail(supplyDemand.getId(), this, this);
                    break;
            }
        }
        // Every result is forwarded to the Umeng share API outside the check above, so it also
        // gets canceled results and ones without data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.supply_demand_detail_share)
    public void share() {
        onShare();
    }

    public static void start(Context context, boolean isMine, SupplyDemandResponse.SupplyDemand supplyDemand) {
        // Starts the screen with a null `flag`.
        start(context, null, isMine, supplyDemand);
    }

    public static void start(Context context, String flag, boolean isMine, SupplyDemandResponse.SupplyDemand supplyDemand) {
        Intent intent = new Intent(context, SupplyDemandDetailActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("isMine", isMine);
        // The item travels as a Serializable extra and is cast back in `afterInject`.
        intent.putExtra("supplyDemand", supplyDemand);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof SupplyDemandResponse) {
            supplyDemand = ((SupplyDemandResponse) result).getData();
            setData();
        } else if (result instanceof MessageListResponse) {
            // Shows the server's message total before the page goes to the listener for display
            // and paging.
            mMsgCount.setText("(" + ((MessageListResponse) result).getData().getTotal() + ")");
            listener.onSuccess((ListResponse) result);
        } else if (result instanceof StateResponse) {
            // `requestType` gives the reply its meaning. Delete, up and down post an
            // `OperateSDEvent` on EventBus for subscribers; delete also closes the screen. Up and
            // down change the state label here rather than fetching the item again.
            switch (requestType) {
                case DELETE:
                    EventBus.getDefault().post(new OperateSDEvent());
                    MyToast.showBottom("删除成功");
                    finish();
                    break;
                case LEAVE_MESSAGE:
                    MyToast.showBottom("留言成功");
                    // Calls `loadMore(false)` to request the messages again after posting.
                    listener.loadMore(false);
                    break;
                case UP:
                    EventBus.getDefault().post(new OperateSDEvent());
                    MyToast.showBottom("上架成功");
                    mState.setText("待审核");
                    break;
                case DOWN:
                    EventBus.getDefault().post(new OperateSDEvent());
                    MyToast.showBottom("下架成功");
                    mState.setText("已下架");
                    break;
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "加载中...", false);
    }

    @Override
    public void hideLoadingView() {
        // Only the last dialog shown is kept. The null check covers a hide before any show.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void onMessageOK(String content) {
        requestType = LEAVE_MESSAGE;
        // Passes a null loading view, so posting a message shows no progress dialog. The item id,
        // the text and the item's `user_id` are sent.
        RequestUtil.leaveMessage(supplyDemand.getId(), content, supplyDemand.getUser_id(), this, null);
    }

    @Override
    public void onEdit() {
        // Also passes the item's class; the result comes back through onActivityResult with code
        // RELEASE_SD_REQ.
        ReleaseSDActivity.startForResult(this, supplyDemand, ReleaseSDActivity.RELEASE_SD_REQ, supplyDemand.getCclass());
    }

    @Override
    public void onDelete() {
        // The request is sent only on "yes", and `requestType` is set in the same click so that
        // the reply is read as a delete.
        new CustomDialog.Builder(this).setMessage("您确定要删除该条数据？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestType = DELETE;
                RequestUtil.deleteSupply(supplyDemand.getId(), SupplyDemandDetailActivity.this, SupplyDemandDetailActivity.this);
                dialog.dismiss();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(false).show();
    }

    @Override
    public void onPullDown() {
        // Same confirm-then-request pattern as `onDelete`, tagged `DOWN`. A success sets the state
        // label in `onSuccess`.
        new CustomDialog.Builder(this).setMessage("您确定要下架该条数据？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestType = DOWN;
                RequestUtil.downSupply(supplyDemand.getId(), SupplyDemandDetailActivity.this, SupplyDemandDetailActivity.this);
                dialog.dismiss();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(false).show();
    }

    @Override
    public void onPullUp() {
        // Same pattern again, tagged `UP`. A success sets the state label to pending review.
        new CustomDialog.Builder(this).setMessage("您确定要上架该条数据？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestType = UP;
                RequestUtil.upSupply(supplyDemand.getId(), SupplyDemandDetailActivity.this, SupplyDemandDetailActivity.this);
                dialog.dismiss();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(false).show();
    }

    @OnClick({R.id.supply_demand_detail_more})
    public void more() {
        // The popup is anchored to the more button, which is visible only to the owner.
        popSupplyDemandOperation.show(mMore);
    }

    public void onShare() {
        // Shares the whole item. Results from the share library come back through the forwarding
        // in `onActivityResult`.
        ShareUtils.share(this, supplyDemand);
    }
}
