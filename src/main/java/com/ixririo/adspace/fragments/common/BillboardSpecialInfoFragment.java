/*
 * Fills the special-information section of a billboard screen: direction, length, exit name,
 * section, flow rate, region and comment. The caller hands a Billboard to set, which narrows it to
 * PurchaseBase and writes each value into its bound TextView, falling back to 无 for missing text.
 * Writes happen only once ButterKnife has bound the views. Unlike the detail fragment, set stays
 * silent when the views are unbound.
 */
package com.ixririo.adspace.fragments.common;

import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.miteno.framework.app.BaseFragmentV4;

public class BillboardSpecialInfoFragment extends BaseFragmentV4 {

    @Bind(R.id.special_orientation)
    TextView mOrientation;
    @Bind(R.id.special_length)
    TextView mLength;
    @Bind(R.id.special_form)
    TextView mForm;
    @Bind(R.id.special_section)
    TextView mSection;
    @Bind(R.id.special_flow)
    TextView mFlow;
    @Bind(R.id.special_regions)
    TextView mRegions;
    @Bind(R.id.special_notes)
    TextView mNotes;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_special_info;
    }

    /**
     * Any item that is not one of the three response types, including null, leaves data null, and
     * nothing is written.
     */
    public void set(Billboard item) {

        PurchaseResponse.PurchaseBase data = null;

        if (item instanceof MonitorResponse.MonitorDetail) {
            data = (MonitorResponse.MonitorDetail) item;
        } else if (item instanceof PurchaseResponse.PurchaseDetail) {
            data = (PurchaseResponse.PurchaseDetail) item;
        } else if (item instanceof PurchaseResponse.PurchaseBase) {
            data = (PurchaseResponse.PurchaseBase) item;
        }

        // mOrientation stands for all seven views, because binding assigns and clears them
        // together.
        if (data != null && mOrientation != null) {
            mOrientation.setText("" + (data.getUp_or_down() == null || "".equals(data.getUp_or_down()) ? "无" : data.getUp_or_down()));
            // Length is concatenated as is, without the 无 fallback the other fields use.
            mLength.setText("" + data.getLength());
            mForm.setText("" + (data.getExit_name() == null || "".equals(data.getExit_name()) ? "无" : data.getExit_name()));
            mSection.setText("" + (data.getSection() == null || "".equals(data.getSection()) ? "无" : data.getSection()));
            mFlow.setText("" + (data.getFlowrate() == null || "".equals(data.getFlowrate()) ? "无" : data.getFlowrate()));
            // Region rules: a null province gives 无, a null city gives the province alone, and
            // otherwise both are joined with a hyphen, so A and B become A-B. Empty strings are
            // not tested here.
            mRegions.setText("" + (data.getProvince() == null ? "无" : data.getCity() == null ? data.getProvince() : data.getProvince() + "-" + data.getCity()));
            mNotes.setText("" + (data.getComment() == null || "".equals(data.getComment()) ? "无" : data.getComment()));

        }
    }
}
