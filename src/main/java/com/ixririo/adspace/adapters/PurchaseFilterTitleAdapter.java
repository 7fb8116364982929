/*
 * Drives a sort bar of price, time and length buttons: each click flips that column's ascending or
 * descending flag, shows its arrow while resetting the other two icons, tells the
 * OnFilterSelectListener the new direction and moves the underline indicator. The constructor
 * binds the views with ButterKnife, hides price and its divider unless in purchase mode, and ends
 * by clicking the time button so the bar starts sorted by time, descending.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class PurchaseFilterTitleAdapter implements View.OnClickListener{

    @Bind(R.id.search_filter_price)
    View btnPrice;
    @Bind(R.id.search_filter_price_img)
    ImageView priceImg;
    @Bind(R.id.search_filter_divider)
    View dividerView;
    @Bind(R.id.search_filter_time)
    View btnTime;
    @Bind(R.id.search_filter_time_img)
    ImageView timeImg;
    @Bind(R.id.search_filter_length)
    View btnLength;
    @Bind(R.id.search_filter_length_img)
    ImageView lengthImg;

    @Bind(R.id.search_filter_title_indicator_1)
    View indicator1;
    @Bind(R.id.search_filter_title_indicator_2)
    View indicator2;
    @Bind(R.id.search_filter_title_indicator_3)
    View indicator3;
    /**
     * Ordered price, time, length to match the positions passed to showIndicator.
     */
    private View[] indicators;

    private OnFilterSelectListener listener;
    /**
     * Each flag is kept per column and is not reset when another column is chosen, so returning to
     * a column flips from its last direction: price descending, then time, then price again gives
     * price ascending.
     */
    private boolean priceDes;
    private boolean timeDes;
    private boolean lengthDes;
    private boolean isPurchase;
    /**
     * Starts at 0, the price position, so showIndicator(0) before any other selection would not
     * repaint; the constructor selects time first.
     */
    private int currentPosition;
    /**
     * Only read outside purchase mode, to skip the listener on the first time click.
     */
    private boolean isFirst = true;

    public PurchaseFilterTitleAdapter(View titleView, boolean isPurchase, OnFilterSelectListener listener){
        ButterKnife.bind(this, titleView);
        btnPrice.setVisibility(isPurchase ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(isPurchase ? View.VISIBLE : View.GONE);
        this.listener = listener;
        // The listener is stored before the performClick below, so in purchase mode it already
        // receives onTimeSelect(true) during construction.
        this.isPurchase = isPurchase;

        btnLength.setOnClickListener(this);
        btnPrice.setOnClickListener(this);
        btnTime.setOnClickListener(this);

        indicators = new View[]{indicator1, indicator2, indicator3};

        // timeDes starts false, so this first click sets it to true and shows the descending icon.
        btnTime.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_filter_price:
                // A first click on price likewise turns priceDes from false to true, descending.
                if (priceDes){
                    priceDes = false;
                    priceImg.setImageResource(R.drawable.list_sort_asc);
                }else{
                    priceDes = true;
                    priceImg.setImageResource(R.drawable.list_sort_desc);
                }
                timeImg.setImageResource(R.drawable.list_sort_default);
                lengthImg.setImageResource(R.drawable.list_sort_default);
                if (listener != null)
                    listener.onPriceSelect(priceDes);
                showIndicator(0);
                break;
            case R.id.search_filter_time:
                if (timeDes){
                    timeDes = false;
                    timeImg.setImageResource(R.drawable.list_sort_asc);
                }else{
                    timeDes = true;
                    timeImg.setImageResource(R.drawable.list_sort_desc);
                }
                priceImg.setImageResource(R.drawable.list_sort_default);
                lengthImg.setImageResource(R.drawable.list_sort_default);
                if (listener != null) {
                    if (isFirst && !isPurchase) { // outside purchase mode, the first time-sort click does not notify the listener
                        isFirst = false;
                    } else {
                        listener.onTimeSelect(timeDes);
                    }
                }
                showIndicator(1);
                break;
            case R.id.search_filter_length:
                if (lengthDes){
                    lengthDes = false;
                    lengthImg.setImageResource(R.drawable.list_sort_asc);
                }else{
                    lengthDes = true;
                    lengthImg.setImageResource(R.drawable.list_sort_desc);
                }
                priceImg.setImageResource(R.drawable.list_sort_default);
                timeImg.setImageResource(R.drawable.list_sort_default);
                if (listener != null)
                    listener.onLengthSelect(lengthDes);
                showIndicator(2);
                break;
        }
    }

    private void showIndicator(int position){
        // Repeated clicks on the selected column leave the indicators alone; only a change of
        // column repaints all three.
        if (currentPosition != position){
            currentPosition = position;
            for (int i = 0; i < indicators.length; i++){
                if (i == position){
                    indicators[i].setBackgroundResource(R.color.pager_tab_selected);

                }else{
                    indicators[i].setBackgroundResource(R.color.pager_tab_default);
                }
            }
        }
    }

    public interface OnFilterSelectListener{
        void onPriceSelect(boolean isDes);
        void onTimeSelect(boolean isDes);
        void onLengthSelect(boolean isDes);
    }
}
