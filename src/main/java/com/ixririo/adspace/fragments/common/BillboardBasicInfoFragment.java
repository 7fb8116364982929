/*
 * Shows the basic attributes of one billboard in eight text views whose layout is supplied by
 * `getLayoutRes`. Callers pass a `Billboard` to `set`, which treats any accepted type as
 * `PurchaseBase` and writes one field into each view. A placeholder replaces missing values. The
 * views come from view binding, so `set` only has an effect between bind and unbind.
 */
package com.ixririo.adspace.fragments.common;

import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.miteno.framework.app.BaseFragmentV4;

public class BillboardBasicInfoFragment extends BaseFragmentV4 {
    @Bind(R.id.basic_express_way)
    TextView mExpress;
    @Bind(R.id.basic_orientation)
    TextView mOrientation;
    @Bind(R.id.basic_form)
    TextView mForm;
    @Bind(R.id.basic_standard)
    TextView mStandard;
    @Bind(R.id.basic_number)
    TextView mNumber;
    @Bind(R.id.basic_shading)
    TextView mShading;
    @Bind(R.id.basic_contacts)
    TextView mContacts;
    @Bind(R.id.basic_tel)
    TextView mTel;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_basic_info;
    }

    /**
     * Takes no action for null or for any `Billboard` that is not one of the three
     * purchase/monitor types; otherwise it overwrites all eight texts on each call.
     */
    public void set(Billboard billboard) {
        PurchaseResponse.PurchaseBase p = null;
        // Both detail types are assignable to `PurchaseBase`, so every branch ends with the same
        // object seen as `PurchaseBase`; the order of the checks does not change the result.
        if (billboard instanceof MonitorResponse.MonitorDetail) {
            p = (MonitorResponse.MonitorDetail) billboard;

        } else if (billboard instanceof PurchaseResponse.PurchaseDetail) {
            p = (PurchaseResponse.PurchaseDetail) billboard;

        } else if (billboard instanceof PurchaseResponse.PurchaseBase) {
            p = (PurchaseResponse.PurchaseBase) billboard;
        }
        if (p == null) {
            return;
        }
        // Only `mExpress` is checked because bind and unbind set or clear all eight views
        // together; when it is null the views are not bound yet and nothing is written.
        if (mExpress != null) {
            // Freeway is an object, so only null is replaced by the placeholder; a freeway with a
            // null name is passed through to `setText` as it is.
            mExpress.setText("" + (p.getFreeway() == null ? "无" : p.getFreeway().getName()));
        } else {
            return;

        }
        // String fields get the placeholder for both null and empty values; for example, an empty
        // code shows the placeholder instead of a blank line. The leading empty string turns each
        // result into a String.
        mOrientation.setText("" + (p.getUp_or_down() == null || "".equals(p.getUp_or_down()) ? "无" : p.getUp_or_down()));
        mForm.setText("" + (p.getType() == null || "".equals(p.getType()) ? "无" : p.getType()));
        mStandard.setText("" + (p.getSpec() == null || "".equals(p.getSpec()) ? "无" : p.getSpec()));
        mNumber.setText("" + (p.getCode() == null || "".equals(p.getCode()) ? "无" : p.getCode()));
        mShading.setText("" + (p.getShelter() == null || "".equals(p.getShelter()) ? "无" : p.getShelter()));
        mContacts.setText("" + (p.getContacts() == null || "".equals(p.getContacts()) ? "无" : p.getContacts()));
        mTel.setText("" + (p.getContacts_phone() == null || "".equals(p.getContacts_phone()) ? "无" : p.getContacts_phone()));


    }
}
