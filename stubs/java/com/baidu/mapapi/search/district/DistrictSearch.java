// Stand-in for the Baidu map SDK's DistrictSearch: holds its listener; the app issues no search.
package com.baidu.mapapi.search.district;

public class DistrictSearch {

    OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }
}
