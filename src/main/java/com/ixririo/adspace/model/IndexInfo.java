/*
 * Bundles three InformationResponse.Information items under the slots mVertical, mTop and mBottom.
 * Each slot is set and read on its own through plain accessors, and a slot never set stays null.
 */
package com.ixririo.adspace.model;

import com.ixririo.adspace.model.response.InformationResponse;

public class IndexInfo {

    /**
     * The accessors keep the m prefix in their names, so getmVertical rather than getVertical
     * reads this field.
     */
    InformationResponse.Information mVertical;
    InformationResponse.Information mTop;
    InformationResponse.Information mBottom;

    public InformationResponse.Information getmVertical() {
        return mVertical;
    }

    public void setmVertical(InformationResponse.Information mVertical) {
        this.mVertical = mVertical;
    }

    public InformationResponse.Information getmTop() {
        return mTop;
    }

    public void setmTop(InformationResponse.Information mTop) {
        this.mTop = mTop;
    }

    public InformationResponse.Information getmBottom() {
        return mBottom;
    }

    public void setmBottom(InformationResponse.Information mBottom) {
        this.mBottom = mBottom;
    }

    @Override
    public String toString() {
        // With nothing set this yields IndexInfo{mVertical=null, mTop=null, mBottom=null}; a
        // filled slot prints through Information.toString.
        return "IndexInfo{" +
                "mVertical=" + mVertical +
                ", mTop=" + mTop +
                ", mBottom=" + mBottom +
                '}';
    }
}
