/*
 * Builds fixed sample values and submits them through RequestUtil, so the supply, demand and
 * purchase requests can be exercised without entering data by hand. Each method takes the caller's
 * result callback and loading view and passes them unchanged as the last two arguments. No state
 * is kept between calls, so the methods can run in any order.
 */
package com.ixririo.adspace.test;

import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;

/**
 * Holds only static helpers, so no instance is ever needed.
 */
public class TestApi {

    /**
     * Passes 1 as the first argument to newSupply, together with an image URL in photo.
     */
    public static void testSupply(RequestUtil.ResultCallBack<BaseResponse> callBack, LoadingView loadingView) {
        // Every value is a fixed literal, so each call sends identical request contents.
        String type = "广告展示";
        String photo = "http://images.example/uploads/2016-03-15/6c375a9ab4.jpg";

        String title = "新建采购";
        String content = "建不了建不了呀";
        String keyword = "喷绘安装";
        String price = "123";
        String contact = "全";
        String contact_phone = "13800000000";
        String params1 = "1213";
        String params2 = "特别清晰";
        String params3 = "打算接地啊";

        // Every field here is a String, so swapping two of them would still compile; the order
        // must follow newSupply's parameter list exactly.
        RequestUtil.newSupply(
                1,
                type,
                photo,
                title,
                content,
                keyword,
                price,
                contact,
                contact_phone,
                params1,
                params2,
                params3,
                callBack,
                loadingView);
    }



    /**
     * Same call and sample values as testSupply, except the first argument is 2 and photo is
     * null.
     */
    public static void testDemand(RequestUtil.ResultCallBack<BaseResponse> callBack, LoadingView loadingView) {
        String type = "广告展示";
        // With photo left null, this request carries no image URL, unlike testSupply.
        String photo = null;

        String title = "新建采购";
        String content = "建不了建不了呀";
        String keyword = "喷绘安装";
        String price = "123";
        String contact = "全";
        String contact_phone = "13800000000";
        String params1 = "1213";
        String params2 = "特别清晰";
        String params3 = "打算接地啊";

        RequestUtil.newSupply(
                2,
                type,
                photo,
                title,
                content,
                keyword,
                price,
                contact,
                contact_phone,
                params1,
                params2,
                params3,
                callBack,
                loadingView);
    }

    /**
     * Submits one purchase record through newPurchase using thirty-seven sample strings, all
     * passed by position ahead of the callback and loading view.
     */
    public static void testNewPurchase(RequestUtil.ResultCallBack<BaseResponse> callBack, LoadingView loadingView) {
        String operator = "大祭司噢带哦到就";
        String fee = "1267";
        String financing_type = "万元/年";
        String city_area = "北京市";
        String city_name = "北京市";
        String search_street = "西城区";
        String search_service = "G4";
        String search_service_route = "京藏高速路段";
        String search_lable = "C8";
        String little = "800";
        String discharge_capacity = "出京";
        String tech_requirements = "djsaid";
        String search_support_type = "单立柱";
        String evaluate = "djisjdo";
        String showw = "10-20米";
        String agency = "个人";
        String brandintro = "quan";
        String brandUrl = "quan";
        String mobile_phone = "13800000000";
        String contact = "user@mail.example";
        // Longitude comes first and latitude second, joined by a comma with no space; 116.2 is
        // outside the latitude range, so it must be the longitude.
        String location = "116.204719,39.837722";
        // Joins the three region levels with hyphens, repeating city_area, city_name and
        // search_street in that order.
        String city_lvl = "北京市-北京市-西城区";

        String adposition_name = "寄到手机的骄傲";
        String advertising_price = "地产";
        String validity_start = "2016-10-29";
        String validity_termination = "2017-2-19";
        String in_position = "8302";
        String in_infront_exist = "部分遮挡";
        String block_light = "部分照明";
        String kava_exist = "是撒旦";
        // All four photo fields reuse the same sample URL.
        String hk_photo = "http://images.example/uploads/2016-03-15/6c375a9ab4.jpg";
        String k_photo = "http://images.example/uploads/2016-03-15/6c375a9ab4.jpg";
        String left_photo = "http://images.example/uploads/2016-03-15/6c375a9ab4.jpg";
        String right_photo = "http://images.example/uploads/2016-03-15/6c375a9ab4.jpg";
        // little_img is an empty string rather than null, so the argument is present but has no
        // content.
        String little_img = "";
        String intro = "随时";
        String extra = "comment";

        // As with newSupply, the compiler cannot catch swapped String arguments, so this list must
        // stay aligned with newPurchase's thirty-seven leading parameters.
        RequestUtil.newPurchase(
                operator,
                fee,
                financing_type,
                city_area,
                city_name,
                search_street,
                search_service,
                search_service_route,
                search_lable,
                little,
                discharge_capacity,
                tech_requirements,
                search_support_type,
                evaluate,
                showw,
                agency,
                brandintro,
                brandUrl,
                mobile_phone,
                contact,
                location,
                city_lvl,
                adposition_name,
                advertising_price,
                validity_start,
                validity_termination,
                in_position,
                in_infront_exist,
                block_light,
                kava_exist,
                hk_photo,
                k_photo,
                left_photo,
                right_photo,
                little_img,
                intro,
                extra,
                callBack,
                loadingView);
    }
}
