/*
 * Collects the filters for a precise monitor search sent to whatever url the caller passes to
 * BaseParams. Each filter is copied as given, so a null argument stays null. The only derived
 * value is userid, which comes from the logged-in user when there is one.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

public class PreciseMonitorSearchParams extends BaseParams {
    String userid;
    String online_state;//是否在线
    String province;
    String city;
    String region;
    String type;
    String online;
    String online_end;
    String price;
    String freeway;
    String distance;
    String up_or_down;
    String area;
    String name;
    String personal;
    String sort;
    String order;
    String length_end;
    String length_start;
    String search;
    String owner;
    String section;

    /**
     * The argument order differs from the field order: name comes before online_state, and
     * length_start before length_end. Since every argument is a String, a swapped call still
     * compiles, so callers must match the positions one by one.
     */
    public PreciseMonitorSearchParams(String url, String province, String city, String region
            , String type, String online, String online_end, String price
            , String freeway, String distance, String up_or_down, String area, String name, String online_state
            , String personal, String sort, String order, String length_start, String length_end, String search, String owner, String section) {
        super(url);
        // A logged-out state is allowed here: with no user response or no data, userid is null.
        // Otherwise the numeric id is turned into a string, so id 42 gives "42".
        if (ADSpaceApplication.getInstance().getUserResponse() != null && ADSpaceApplication.getInstance().getUserResponse().getData() != null) { // 判断用户登陆没
            this.userid =  ADSpaceApplication.getInstance().getUserResponse().getData().getId() + "";
        }else {
            this.userid = null;
        }
        this.online_state = online_state;
        this.province = province;
        this.city = city;
        this.region = region;
        this.type = type;
        this.online = online;
        this.online_end = online_end;
        this.price = price;
        this.freeway = freeway;
        this.distance = distance;
        this.up_or_down = up_or_down;
        this.area = area;
        this.name = name;
        this.personal = personal;
        this.sort = sort;
        this.order = order;
        this.length_start = length_start;
        this.length_end = length_end;
        this.search = search;
        this.owner = owner;
        this.section = section;
    }
}
