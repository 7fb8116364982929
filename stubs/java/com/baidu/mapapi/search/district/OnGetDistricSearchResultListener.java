// Stand-in for the Baidu map SDK's OnGetDistricSearchResultListener.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
