/*
 * Fills a list of IndexInfo rows, each holding up to three entries: a tall vertical item, a top
 * item and a bottom item. Taps on these entries are reported through an
 * InfoNewAdapter.OnInfoClickListener. The adapter hands the row layout to SimpleAdapter and
 * supplies a new Holder on each getViewHolder call. That holder uses the data, position and
 * context fields it inherits from ViewHolder. afterDataBind lays out and fills the row, and the
 * four click methods pass the matching entry to the listener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.IndexInfo;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class IndexInfoAdapter extends SimpleAdapter<IndexInfo> {
    /**
     * May be null; every click method checks it first, so with no listener a tap does nothing.
     */
    InfoNewAdapter.OnInfoClickListener listener;
    public IndexInfoAdapter(Context context, InfoNewAdapter.OnInfoClickListener listener) {
        super(context, R.layout.layout_index_info);
        this.listener = listener;
    }

    @Override
    public ViewHolder<IndexInfo> getViewHolder() {
        return new Holder();
    }

    /**
     * Its twelve view fields are assigned by IndexInfoAdapter$Holder$$ViewBinder and stay null
     * until that binding runs.
     */
    class Holder extends ViewHolder<IndexInfo> {
        @Bind(R.id.item_info_container_left) View mLeftContainer;
        @Bind(R.id.item_info_container_right) View mRightContainer;
        @Bind(R.id.item_info_top_container) View mTopContainer;
        @Bind(R.id.item_info_bottom_container) View mBottomContainer;

        @Bind(R.id.item_info_img_1) ImageView mImg1;
        @Bind(R.id.item_info_text_1) TextView mText1;
        @Bind(R.id.item_info_img_2) ImageView mImg2;
        @Bind(R.id.item_info_text_2) TextView mText2;
        @Bind(R.id.item_info_img_3) ImageView mImg3;
        @Bind(R.id.item_info_text_3) TextView mText3;
        @Bind(R.id.item_info_img_4) ImageView mImg4;
        @Bind(R.id.item_info_text_4) TextView mText4;

        @Override
        public void afterDataBind() {
            // even rows show the vertical item on the left, odd rows on the right
            if(position % 2 == 0){
                // GONE removes the unused side column from the layout. The INVISIBLE used below
                // when the vertical entry is null keeps the column's space, so the top and bottom
                // items do not shift.
                mRightContainer.setVisibility(View.GONE);
                mLeftContainer.setVisibility(View.VISIBLE);
                if(data.getmVertical() != null){
                    mText1.setText(data.getmVertical().getTitle());
                    // The image is requested at half the screen width minus 30, by 220; with
                    // ADSpaceApplication.width at 1080 that is 510 by 220. It is as wide as the
                    // top and bottom images and just over twice their 105 height.
                    RequestUtil.loadImage(mImg1, context, data.getmVertical().getLocationpicture(), R.drawable.default_pic,ADSpaceApplication.width / 2 - 30, 220);
                }else{
                    mLeftContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                mRightContainer.setVisibility(View.VISIBLE);
                mLeftContainer.setVisibility(View.GONE);
                if(data.getmVertical() != null){
                    // Odd rows fill the right column's mText4 and mImg4 rather than mText1 and
                    // mImg1, so the layout needs a full set of views on both sides.
                    mText4.setText(data.getmVertical().getTitle());
                    RequestUtil.loadImage(mImg4, context, data.getmVertical().getLocationpicture(), R.drawable.default_pic,ADSpaceApplication.width / 2 - 30, 220);
                }else{
                    mRightContainer.setVisibility(View.INVISIBLE);
                }
            }

            if(data.getmTop() != null){
                mTopContainer.setVisibility(View.VISIBLE);
                mText2.setText(data.getmTop().getTitle());
                RequestUtil.loadImage(mImg2, context, data.getmTop().getLocationpicture(), R.drawable.default_pic, ADSpaceApplication.width / 2 - 30, 105);
            } else {
                // A missing top or bottom entry hides its container but keeps its space, as with
                // the side column.
                mTopContainer.setVisibility(View.INVISIBLE);
            }

            if(data.getmBottom() != null){
                mBottomContainer.setVisibility(View.VISIBLE);
                mText3.setText(data.getmBottom().getTitle());
                RequestUtil.loadImage(mImg3, context, data.getmBottom().getLocationpicture(), R.drawable.default_pic, ADSpaceApplication.width / 2 - 30, 105);
            } else {
                mBottomContainer.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick(R.id.item_info_container_left) public void left(){
            if(data.getmVertical() != null && listener != null){
                listener.onInfoClick(data.getmVertical());
            }
        }

        /**
         * right() reports the same vertical entry as left(); only the column visible for this
         * row's parity can receive the tap.
         */
        @OnClick(R.id.item_info_container_right) public void right(){
            if(data.getmVertical() != null && listener != null){
                listener.onInfoClick(data.getmVertical());
            }
        }

        @OnClick(R.id.item_info_top_container) public void top(){
            if(data.getmTop() != null && listener != null){
                listener.onInfoClick(data.getmTop());
            }
        }

        @OnClick(R.id.item_info_bottom_container) public void bottom(){
            if(data.getmBottom() != null && listener != null){
                listener.onInfoClick(data.getmBottom());
            }
        }
    }
}
