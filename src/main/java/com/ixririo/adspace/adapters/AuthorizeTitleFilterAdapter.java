/*
 * Drives a three-tab title bar in which each tab is a text label with an indicator view beneath
 * it. Tapping either the label or the indicator highlights that tab and reports its index, 0 to 2,
 * to the listener. The constructor binds the views, gathers them into the parallel steps and
 * indicators arrays, and registers itself as the click listener for all six. onClick maps the view
 * id to an index, calls showIndicator to recolour the tabs, and then notifies the listener.
 * currentPos is the only state, and it lets a repeat selection of the current tab skip the
 * recolouring.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class AuthorizeTitleFilterAdapter implements View.OnClickListener {
    private Context mContext;
    private OnAuthorizeTitleSelectedListener listener;

    @Override
    public void onClick(View v) {
        // A tab's label and its indicator share one case, so tapping either gives the same index.
        // Ids other than these six are ignored.
        switch (v.getId()) {
            case R.id.authorize_title_step:
            case R.id.authorize_title_step_indicator:
                showIndicator(0);
                // The listener is called on every tap, even when the tab is already selected,
                // because showIndicator's early return only skips the recolouring.
                listener.onSelected(0);
                break;
            case R.id.authorize_title_step_1:
            case R.id.authorize_title_step_1_indicator:
                showIndicator(1);
                listener.onSelected(1);
                break;
            case R.id.authorize_title_step_2:
            case R.id.authorize_title_step_2_indicator:
                showIndicator(2);
                listener.onSelected(2);
                break;
            default:
                break;
        }
    }

    public interface OnAuthorizeTitleSelectedListener {
        void onSelected(int pos);
    }

    @Bind(R.id.authorize_title_step)
    TextView mStep1;
    @Bind(R.id.authorize_title_step_1)
    TextView mStep2;
    @Bind(R.id.authorize_title_step_2)
    TextView mStep3;

    TextView[] steps;

    @Bind(R.id.authorize_title_step_indicator)
    TextView mStep1Indicator;
    @Bind(R.id.authorize_title_step_1_indicator)
    TextView mStep2Indicator;
    @Bind(R.id.authorize_title_step_2_indicator)
    TextView mStep3Indicator;
    View[] indicators;

    /**
     * Starts at 0 by Java default, so calling showIndicator(0) before any other selection returns
     * at once without colouring anything. The first look of tab 0 therefore comes from the layout.
     */
    private int currentPos;

    public AuthorizeTitleFilterAdapter(View view, OnAuthorizeTitleSelectedListener listener) {
        ButterKnife.bind(this, view);
        this.listener = listener;
        mContext = view.getContext();

        // Both arrays must keep the same order as the indices used in onClick, because
        // showIndicator uses one index to reach the label and the indicator of a tab.
        steps = new TextView[]{mStep1, mStep2, mStep3};
        indicators = new View[]{mStep1Indicator, mStep2Indicator, mStep3Indicator};
        initClick();
    }

    private void initClick() {
        mStep1.setOnClickListener(this);
        mStep2.setOnClickListener(this);
        mStep3.setOnClickListener(this);
        mStep1Indicator.setOnClickListener(this);
        mStep2Indicator.setOnClickListener(this);
        mStep3Indicator.setOnClickListener(this);
    }

    /**
     * Example: with currentPos at 0, showIndicator(2) sets currentPos to 2. It paints the text of
     * steps[2] and the background of indicators[2] in base_color_new, and turns tabs 0 and 1 to
     * grey_8d text with a white indicator.
     */
    public void showIndicator(int pos) {
        if (currentPos == pos) return;
        currentPos = pos;
        for (int i = 0; i < indicators.length; i++) {
            if (i == pos) {
                steps[i].setTextColor(mContext.getResources().getColor(R.color.base_color_new));
                indicators[i].setBackgroundResource(R.color.base_color_new);
            } else {
                steps[i].setTextColor(mContext.getResources().getColor(R.color.grey_8d));
                indicators[i].setBackgroundResource(R.color.white);
            }
        }
    }
}
