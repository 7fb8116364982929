/*
 * Fills the general-detail section of a billboard screen, one TextView per value returned by
 * getOffline, getOnline, getDistance, getIs_lamp, getFlowrate, getTime and getState. The caller
 * passes a Billboard to set, which narrows it to PurchaseBase and writes each value, or 无 when a
 * value is null or empty. The TextViews are assigned by ButterKnife binding, so set only has an
 * effect once binding has run.
 */
package com.ixririo.adspace.fragments.common;

import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.miteno.framework.app.BaseFragmentV4;

import org.xutils.common.util.LogUtil;

public class BillboardDetailInfoFragment extends BaseFragmentV4 {

    @Bind(R.id.detail_recycle)
    TextView mRecycle;
    @Bind(R.id.detail_publish)
    TextView mPublish;
    @Bind(R.id.detail_roadside)
    TextView mRoadside;
    @Bind(R.id.detail_lighting)
    TextView mLighting;
    @Bind(R.id.detail_flowrate)
    TextView mFlowrate;
    @Bind(R.id.detail_update_date)
    TextView mUpdate;
    @Bind(R.id.detail_authentication)
    TextView mAuthentication;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_detail_info;
    }

    /**
     * Only PurchaseDetail, MonitorDetail or PurchaseBase items are shown; any other Billboard, or
     * null, leaves data null and the views untouched. Both detail types are assigned to a
     * PurchaseBase variable, so the final branch would already catch them as well.
     */
    public void set(Billboard item) {

        PurchaseResponse.PurchaseBase data = null;
        if (item instanceof PurchaseResponse.PurchaseDetail) {
            data = (PurchaseResponse.PurchaseDetail) item;
        } else if (item instanceof MonitorResponse.MonitorDetail) {
            data = (MonitorResponse.MonitorDetail) item;
        } else if (item instanceof PurchaseResponse.PurchaseBase) {
            data = (PurchaseResponse.PurchaseBase) item;
        }

        // mRecycle is checked on behalf of all seven views, since binding sets them together and
        // unbind clears them together.
        if (mRecycle != null && data != null) {
            mRecycle.setText("" + (data.getOffline() == null || "".equals(data.getOffline()) ? "无" : data.getOffline()));
            mPublish.setText("" + (data.getOnline() == null || "".equals(data.getOnline()) ? "无" : data.getOnline()));
            // A non-empty distance gets the 米 (metre) suffix, so 120 is shown as 120米.
            mRoadside.setText("" + (data.getDistance() == null || "".equals(data.getDistance()) ? "无" : data.getDistance() + "米"));
            mLighting.setText("" + (data.getIs_lamp() == null || "".equals(data.getIs_lamp()) ? "无" : data.getIs_lamp()));
            mFlowrate.setText("" + (data.getFlowrate() == null || "".equals(data.getFlowrate()) ? "无" : data.getFlowrate()));
            // Only the text before the first space is kept, so a time value of the form "X Y" is
            // shown as "X".
            mUpdate.setText("" + (data.getTime() == null || "".equals(data.getTime()) ? "无" : (data.getTime().split(" ")[0])));
            mAuthentication.setText("" + (data.getState() == null || "".equals(data.getState()) ? "无" : data.getState()));
        } else if (mRecycle == null) {
            LogUtil.i("init UI failed");
        }
    }
}
