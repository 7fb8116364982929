/*
 * Renders billboard-type records in item_billboard rows, choosing which controls appear from a
 * mode flag given at construction and filling each row from one of three response record types.
 * The framework adapter gets a Holder for a row through getViewHolder. afterViewBind sets control
 * visibility from the flag, and afterDataBind fills text, image and the follow label from the
 * current data. Row taps and checkbox or interest-button taps are forwarded, with the item and its
 * position, to an optional OnItemClickListener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MonitorListResponse;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class BillboardAdapter<T extends Billboard> extends SimpleAdapter<T> {
    /**
     * Mode values for the constructor's flag; they decide which row controls are visible and, for
     * MyFollow data, which follow field sets the interest label.
     */
    public static final int PROCUREMENT=0;
    public static final int MONITORING = 1;
    public static final int MINE_BILLBOARD = 2;
    public static final int MINE_INTERESTS=3;
    public static final int MINE_MONITORING = 4;
    private int flag;
    /**
     * May be null, in which case every tap is ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BillboardAdapter(Context context,int flag,OnItemClickListener onItemClickListener) {
        super(context, R.layout.item_billboard);
        this.flag = flag;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public ViewHolder<T> getViewHolder() {
        return new Holder();
    }

    /**
     * Its widget fields are filled by the matching generated ViewBinder, so their names and ids
     * must stay in step with it.
     */
    class Holder extends ViewHolder<T> implements View.OnClickListener{
        @Bind(R.id.item_billboard_checkbox) CheckBox mCheckbox;
        @Bind(R.id.item_billboard_image) ImageView mImage;
        @Bind(R.id.item_billboard_name) TextView mName;
        @Bind(R.id.item_billboard_location) TextView mLocation;
        @Bind(R.id.item_billboard_time) TextView mTime;
        @Bind(R.id.item_billboard_price) TextView mPrice;
        @Bind(R.id.item_billboard_type) TextView mType;
        @Bind(R.id.item_billboard_btn_interest) ImageView mBtnInterest;
        @Bind(R.id.item_billboard_state) TextView mState;
        @Override
        protected void afterViewBind() {
            root.setOnClickListener(this);
            // Traced per flag, MINE_MONITORING shows only the checkbox and MINE_BILLBOARD shows
            // only the state text. MINE_INTERESTS shows none of the three, and PROCUREMENT,
            // MONITORING or any other value shows only the interest button.
            mCheckbox.setVisibility(flag==MINE_MONITORING?View.VISIBLE:View.GONE);
            mBtnInterest.setVisibility(flag==MINE_MONITORING?View.GONE:(flag==MINE_INTERESTS?View.GONE:(flag==MINE_BILLBOARD?View.GONE:View.VISIBLE)));
            mState.setVisibility(flag==MINE_MONITORING?View.GONE:(flag==MINE_INTERESTS?View.GONE:(flag==MINE_BILLBOARD?View.VISIBLE:View.GONE)));
        }

        @Override
        public void afterDataBind() {
            // The label defaults to the not-followed image and switches only when the relevant
            // follow field equals the followed marker text.
            int resourceId = R.drawable.unconcern_label;

            // The row is filled according to the runtime type of data; an item of any other
            // Billboard type sets none of the views.
            if(data instanceof MyFollowResponse.MyFollow) {
                MyFollowResponse.MyFollow myFollow=(MyFollowResponse.MyFollow) data;
                RequestUtil.setPhoto(context, myFollow.getPurchase().getPhotos1(), mImage, R.drawable.default_pic);
                mName.setText(myFollow.getPurchase().getName());
                // A null or empty price is shown as a fixed placeholder text instead of a blank.
                mPrice.setText(myFollow.getPurchase().getPrice()==null||"".equals(myFollow.getPurchase().getPrice())?"暂无报价":myFollow.getPurchase().getPrice());
                // Province and city are joined with a hyphen and a missing part becomes empty, so
                // province "A" with a null city gives "A", while a null province with city "B"
                // gives "-B".
                mLocation.setText((myFollow.getPurchase().getProvince()==null?"":myFollow.getPurchase().getProvince())+(myFollow.getPurchase().getCity()==null?"":("-"+myFollow.getPurchase().getCity())));
                // split(" ")[0] keeps only the text before the first space, the date part of a
                // date-time value.
                mTime.setText("更新日期:"+myFollow.getPurchase().getUpdated_at().split(" ")[0]);
                mType.setText(myFollow.getPurchase().getType());
                // For follow records the flag picks the field: MINE_MONITORING checks
                // show_monitor, MINE_INTERESTS checks show_purchase_state, and any other flag
                // always keeps the not-followed label.
                if((flag==MINE_MONITORING&&"已关注".equals(myFollow.getShow_monitor()))
                        ||(flag == MINE_INTERESTS&&"已关注".equals(myFollow.getShow_purchase_state()))){
                    resourceId = R.drawable.concerned_label;
                }
                mBtnInterest.setImageResource(resourceId);
            }else if(data instanceof MonitorListResponse.MonitorList) {
                MonitorListResponse.MonitorList monitor=(MonitorListResponse.MonitorList)data;
                RequestUtil.setPhoto(context, monitor.getMonitor().getPhoto_first(), mImage, R.drawable.default_pic);
                mName.setText(monitor.getMonitor().getName());
                // Monitor rows show a fixed price text rather than a value from the record.
                mPrice.setText("￥30");
                // Location comes from the list item itself, not from its nested monitor object as
                // the name and photo do.
                mLocation.setText((monitor.getProvince()==null?"":monitor.getProvince())+(monitor.getCity()==null?"":("-"+monitor.getCity())));
                mTime.setText("更新日期:"+monitor.getMonitor().getUpdated_at().split(" ")[0]);
                mType.setText(monitor.getType());
                // A missing follow object counts as not followed.
                if(monitor.getFollow()!=null&&"已关注".equals(monitor.getFollow().getShow_monitor()))
                    resourceId=R.drawable.concerned_label;
                mBtnInterest.setImageResource(resourceId);
            }else if(data instanceof PurchaseResponse.Purchase){
                PurchaseResponse.Purchase purchase=(PurchaseResponse.Purchase)data;
                RequestUtil.setPhoto(context, purchase.getPhotos1(), mImage, R.drawable.default_pic);
                mName.setText(purchase.getName());
                mLocation.setText((purchase.getProvince()==null?"":purchase.getProvince())+(purchase.getCity()==null?"":("-"+purchase.getCity())));
                // Unlike the follow branch, the price is shown as given, with no placeholder for
                // an empty value.
                mPrice.setText(purchase.getShow_price());
                mTime.setText("更新日期:"+purchase.getUpdated_at().split(" ")[0]);
                mType.setText(purchase.getType());
                if(purchase.getFollow()!=null&&"已关注".equals(purchase.getFollow().getShow_purchase_state())) {
                    resourceId = R.drawable.concerned_label;
                }
                mBtnInterest.setImageResource(resourceId);
            }
        }

        @Override
        public void onClick(View view) {
            // Tapping anywhere on the row reports the item together with the adapter position held
            // by this holder.
            if(onItemClickListener!=null)
                onItemClickListener.onItemClick(data,position);
        }

        /**
         * Bound to both the checkbox and the interest button.
         */
        @OnClick({R.id.item_billboard_checkbox,R.id.item_billboard_btn_interest}) public void onButtonClick(){
            if(onItemClickListener!=null)
                onItemClickListener.onButtonClick(data,position);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(Billboard data,int position);
        void onButtonClick(Billboard data,int position);
    }
}
