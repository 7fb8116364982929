/*
 * Collects the filters for a precise purchase search sent to a caller-chosen url, and is
 * Serializable. Two constructors fill the same fields and differ only in map_request, which the
 * first sets to null and the second takes from the caller. userid comes from the logged-in user
 * when there is one and is null otherwise. Every filter is a String copied as given, so null
 * arguments stay null.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

import java.io.Serializable;

public class PrecisePurchaseSearchParams extends BaseParams implements Serializable{

    String userid;
    String type;
    String province;
    String city;
    String region;
    String online;
    String online_end;
    String price;
    String freeway;
    String distance;
    String up_or_down;
    String sort;
    String area;
    String name;
    String order;
    String length_end;
    String length_start;
    String online_state;
    String map_request;
    String search;
    String owner;
    String personal;


    String section;

    /**
     * Takes 22 Strings in this order after the location and price filters: area, order, name,
     * sort, online_state, personal. A call that swaps two of them still compiles.
     */
    public PrecisePurchaseSearchParams(String url, String province, String city, String region
            , String type, String online, String online_end, String price
            , String freeway, String distance, String up_or_down, String area, String order,String name
            , String sort, String online_state, String personal,String length_start
            ,String length_end,String search,String owner,String section) {
        super(url);
        // The null checks let a logged-out user search. A user with id 7 gives userid "7".
        if (ADSpaceApplication.getInstance().getUserResponse() != null && ADSpaceApplication.getInstance().getUserResponse().getData() != null) { // 判断用户登陆没
            this.userid =  ADSpaceApplication.getInstance().getUserResponse().getData().getId() + "";
        }else {
            this.userid = null;
        }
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
        this.order = order;
        this.sort = sort;
        this.name = name;
        this.online_state = online_state;
        // This overload never carries a map request.
        this.map_request = null;
        this.personal = personal;
        this.length_start = length_start;
        this.length_end = length_end;
        this.search = search;
        this.owner = owner;
        this.section = section;
    }


    /**
     * Takes 23 Strings against the first overload's 22, so Java picks the overload by argument
     * count. The extra map_request sits between sort and online_state.
     */
    public PrecisePurchaseSearchParams(String url, String province, String city, String region
            , String type, String online, String online_end, String price
            , String freeway, String distance, String up_or_down, String area, String order,String name
            , String sort,String map_request, String online_state, String personal,String length_start
            ,String length_end,String search,String owner,String section) {
        super(url);
        // Same logged-in check as the first constructor, with the same null fallback.
        if (ADSpaceApplication.getInstance().getUserResponse() != null && ADSpaceApplication.getInstance().getUserResponse().getData() != null) { // 判断用户登陆没
            this.userid =  ADSpaceApplication.getInstance().getUserResponse().getData().getId() + "";
        }else {
            this.userid = null;
        }
        this.online_state = online_state;
        this.map_request = map_request;

        this.sort = sort;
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
        this.order = order;
        this.name = name;
        this.personal = personal;
        this.length_start = length_start;
        this.length_end = length_end;
        this.search = search;
        this.owner = owner;
        this.section = section;
    }

}
