/*
 * Lists billboards in rows whose look depends on both the class of the row's data and a mode flag
 * given at construction. SimpleAdapter creates one Holder per row through getViewHolder. The
 * Holder sets the interest button's visibility from the flag once the views are bound. Then, on
 * each data bind, it fills in the image, name, location, type and price, and chooses between a
 * special-type badge and a price block. Row clicks, long presses and taps on the interest button
 * are all passed back, with the row's data and position, to the single OnItemClickListener when
 * one is set.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class BillboardNewAdapter<T extends Billboard> extends SimpleAdapter<T> {

    /**
     * Mode values for flag. They only decide whether the interest button is visible and, for
     * MONITORING, which price is shown and how.
     */
    public static final int PROCUREMENT = 0;
    public static final int MONITORING = 1;
    public static final int MINE_BILLBOARD = 2;
    public static final int MINE_INTERESTS = 3;
    public static final int MINE_MONITORING = 4;

    /**
     * Holder is an inner class, so it reads the enclosing adapter's flag and onItemClickListener
     * directly.
     */
    class Holder extends ViewHolder<T> {
        @Bind(R.id.item_billboard_image)
        ImageView mImage;//广告牌缩略图
        @Bind(R.id.item_billboard_type_special)
        TextView mSpecial;//特殊类型：出口、服务区、收费站、界线牌、界牌
        @Bind(R.id.item_billboard_name)
        TextView mName;//名称
        @Bind(R.id.item_billboard_location)
        TextView mLocation;//路段：省-市
        @Bind(R.id.item_billboard_price)
        TextView mPrice;//广告牌价格
        @Bind(R.id.item_billboard_price_left)
        View mPriceLeft;
        @Bind(R.id.item_billboard_price_right)
        View mPriceRight;
        @Bind(R.id.item_billboard_price_container)
        LinearLayout mPriceContainer;
        @Bind(R.id.item_billboard_price_unit)
        TextView mPriceUnit;
        @Bind(R.id.item_billboard_type)
        TextView mType;
        @Bind(R.id.item_billboard_btn_interest)
        ImageView mBtnInterest;

        @Override
        protected void afterViewBind() {
            // Resolving the nested conditional: flags 1, 2 and 4 hide the button. Flags 0 and 3,
            // and any other value, show it.
            mBtnInterest.setVisibility(flag == MINE_MONITORING || flag == MONITORING ? View.GONE : flag == MINE_INTERESTS ? View.VISIBLE : flag == MINE_BILLBOARD ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterDataBind() {
            // Only these two data classes are handled. For a T that is neither one, the reused
            // views keep whatever the previous row set on them.
            if (data instanceof MyFollowResponse.MyFollow) {
                MyFollowResponse.MyFollow myFollow = (MyFollowResponse.MyFollow) data;
                // The image is requested at half of the screen width less 40, by 9 dimen units
                // high. For example, a width of 1080 gives (1080 − 40) / 2.0 = 520.
                RequestUtil.loadImage(mImage, context, myFollow.getPurchase().getPhotos1(), R.drawable.default_pic, (int) ((ADSpaceApplication.width - 40) / 2.0), ADSpaceApplication.dimen * 9);
                mName.setText(myFollow.getPurchase().getName());
                // Province and city each drop out when null, and the dash appears only when there
                // is a city. A province P with a null city gives the prefix plus "P". A null
                // province with city C gives the prefix plus "-C".
                mLocation.setText("路段：" + (myFollow.getPurchase().getProvince() == null ? "" : myFollow.getPurchase().getProvince()) + (myFollow.getPurchase().getCity() == null ? "" : "-" + myFollow.getPurchase().getCity()));
                //设置价格
                switch (myFollow.getPurchase().getType()) {
                    case "出口":
                    case "服务区":
                    case "收费站":
                    case "界线牌":
                    case "界牌":
                        mSpecial.setVisibility(View.VISIBLE);
                        mPriceContainer.setVisibility(View.GONE);
                        break;
                    default:
                        mSpecial.setVisibility(View.GONE);
                        mPriceContainer.setVisibility(View.VISIBLE);
                        mPriceRight.setVisibility(View.VISIBLE);
                        mPriceLeft.setVisibility(View.GONE);
                        mPriceUnit.setVisibility(View.VISIBLE);
                        break;
                }
                // The price text is set even when the price block is hidden. Example:
                // "￥12000.00/年" loses the currency sign, then the "/年" suffix, then ".00", leaving
                // "12000".
                mPrice.setText(myFollow.getPurchase().getShow_price().replace("￥", "").replace("/年", "").replace(".00", ""));
                mSpecial.setText(myFollow.getPurchase().getType());
                mType.setText("类型：" + myFollow.getPurchase().getType());
                // Rows built from the follow list always show the selected favourite icon.
                mBtnInterest.setImageResource(R.drawable.list_favorite_selected);
            } else if (data instanceof PurchaseResponse.PurchaseBase) {
                PurchaseResponse.PurchaseBase purchaseBase = (PurchaseResponse.PurchaseBase) data;
                RequestUtil.loadImage(mImage, context, purchaseBase.getPhotos1(), R.drawable.default_pic, (int) ((ADSpaceApplication.width - 40) / 2.0), ADSpaceApplication.dimen * 9);
                mName.setText(purchaseBase.getName());
                mLocation.setText("路段：" + (purchaseBase.getProvince() == null ? "" : purchaseBase.getProvince()) + (purchaseBase.getCity() == null ? "" : "-" + purchaseBase.getCity()));
                //设置价格
                if (flag == MONITORING) {
                    switch (purchaseBase.getType()) {
                        default:
                            mSpecial.setVisibility(View.GONE);
                            mPriceContainer.setVisibility(View.VISIBLE);
                            mPriceRight.setVisibility(View.GONE);
                            mPriceLeft.setVisibility(View.VISIBLE);
                            mPriceUnit.setVisibility(View.GONE);
                            break;
                        case "出口":
                        case "服务区":
                        case "收费站":
                        case "界线牌":
                        case "界牌":
                            mSpecial.setVisibility(View.VISIBLE);
                            mPriceContainer.setVisibility(View.GONE);
                            break;
                    }
                    mPrice.setText(purchaseBase.getMonitor_price().replace("￥", ""));
                    mSpecial.setText(purchaseBase.getType());
                } else {
                    switch (purchaseBase.getType()) {
                        case "出口":
                        case "服务区":
                        case "收费站":
                        case "界线牌":
                        case "界牌":
                            mSpecial.setVisibility(View.VISIBLE);
                            mPriceContainer.setVisibility(View.GONE);
                            break;
                        default:
                            mSpecial.setVisibility(View.GONE);
                            mPriceContainer.setVisibility(View.VISIBLE);
                            mPriceRight.setVisibility(View.VISIBLE);
                            mPriceLeft.setVisibility(View.GONE);
                            mPriceUnit.setVisibility(View.VISIBLE);
                            break;
                    }
                    mPrice.setText(purchaseBase.getShow_price().replace("￥", "").replace("/年", "").replace(".00", ""));
                    mSpecial.setText(purchaseBase.getType());
                }
                mType.setText("类型：" + purchaseBase.getType());
                // The selected icon is shown only when a follow record exists and its state equals
                // the fixed followed label. A null follow record, or any other state, gives the
                // default icon.
                mBtnInterest.setImageResource(purchaseBase.getFollow() == null ? R.drawable.list_favorite_default : "已关注".equals(purchaseBase.getFollow().getShow_purchase_state()) ? R.drawable.list_favorite_selected : R.drawable.list_favorite_default);
            }
        }

        @OnLongClick(R.id.item_billboard_new_root)
        public boolean OnItemLongClick() {
            if (onItemClickListener != null)
                onItemClickListener.onLongClick(data,position);
            // Returning false leaves the long press unconsumed.
            return false;
        }

        @OnClick(R.id.item_billboard_new_root)
        public void onItemClick() {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(data, position);
        }

        @OnClick(R.id.item_billboard_btn_interest)
        public void onButtonClick() {
            if (onItemClickListener != null)
                onItemClickListener.onButtonClick(data, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Billboard billboard, int position);

        void onButtonClick(Billboard billboard, int position);

        void onLongClick(Billboard billboard, int position);
    }

    /**
     * Set once in the constructor and read by each Holder whenever views or data are bound.
     */
    private int flag;
    private OnItemClickListener onItemClickListener;

    public BillboardNewAdapter(Context context, int flag, OnItemClickListener onItemClickListener) {
        super(context, R.layout.item_billboard_new);
        this.flag = flag;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder<T> getViewHolder() {
        return new Holder();
    }
}
