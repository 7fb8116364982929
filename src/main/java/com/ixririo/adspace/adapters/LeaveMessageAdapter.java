/*
 * Lists left messages with the author's avatar and name, the message text and its date. A long
 * press on a row is reported to an OnMsgListener through onMsgDelete. Each row has its own Holder,
 * which fills its views in afterDataBind.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnLongClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.MessageResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class LeaveMessageAdapter extends SimpleAdapter<MessageResponse.Message> {
    OnMsgListener listener;
    public LeaveMessageAdapter(Context context, OnMsgListener listener) {
        super(context, R.layout.item_message);
        this.listener = listener;
    }

    @Override
    public ViewHolder<MessageResponse.Message> getViewHolder() {
        return new Holder();
    }

    public interface OnMsgListener{
        void onMsgDelete(MessageResponse.Message msg);
    }

    class Holder extends ViewHolder<MessageResponse.Message> {
        @Bind(R.id.leave_message_icon) ImageView mIcon;
        @Bind(R.id.leave_message_title) TextView mTitle;
        @Bind(R.id.leave_message_content) TextView mContent;
        @Bind(R.id.leave_message_date) TextView mDate;

        @Override
        public void afterDataBind() {
            // A null user gives an empty image address and an empty name. R.drawable.me is the
            // default image passed to loadImage, requested as a square twice dimen on each side.
            RequestUtil.loadImage(mIcon, context, data.getUser() == null ? "" : data.getUser().getAvatar(), R.drawable.me, ADSpaceApplication.dimen * 2, ADSpaceApplication.dimen * 2);
            mTitle.setText(data.getUser() == null ? "" : data.getUser().getName());
            mContent.setText(data.getContent() == null ? "" : data.getContent());
            // Keeps only the text before the first space of created_at, so "a b" becomes "a"; a
            // value with no space is shown whole.
            mDate.setText(data.getCreated_at() == null ? "" : data.getCreated_at().split(" ")[0]);
        }

        /**
         * Returns false when there is no listener, leaving the long press unconsumed.
         */
        @OnLongClick(R.id.item_message_root) public boolean del(){
            if(listener != null){
                listener.onMsgDelete(data);
                return true;
            }
            return false;
        }
    }
}
