/*
 * Client for the app's REST API. Each public call turns its arguments into RequestParams through
 * params, fill and page, then hands them to send together with the response class to parse into.
 * send attaches the stored bearer token, shows and hides the optional LoadingView, and routes the
 * parsed response to the callback by its status, with failure supplying a response when there is
 * no usable body. Many calls also pass the logged-in user's id from uid, which is left out of the
 * parameters when nobody is logged in. Downloads and image loading go to xUtils directly and skip
 * this status handling.
 */
package com.ixririo.adspace.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.model.params.NewSupplyParams;
import com.ixririo.adspace.model.params.PersonalAuthParams;
import com.ixririo.adspace.model.params.PreciseMonitorSearchParams;
import com.ixririo.adspace.model.params.PrecisePurchaseSearchParams;
import com.ixririo.adspace.model.params.RegisterParams;
import com.ixririo.adspace.model.params.RepasswordParams;
import com.ixririo.adspace.model.params.SupplyListParams;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.CanbuyResponse;
import com.ixririo.adspace.model.response.ConsultationListResponse;
import com.ixririo.adspace.model.response.ConsultationResponse;
import com.ixririo.adspace.model.response.DownConsultResponse;
import com.ixririo.adspace.model.response.ExchangeRecordListResponse;
import com.ixririo.adspace.model.response.ExchangeRecordResponse;
import com.ixririo.adspace.model.response.FollowResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.GetChargeResponse;
import com.ixririo.adspace.model.response.IndexInfoResponse;
import com.ixririo.adspace.model.response.InformationListResponse;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.model.response.IntegralListResponse;
import com.ixririo.adspace.model.response.LoopResponse;
import com.ixririo.adspace.model.response.MapFollowResponse;
import com.ixririo.adspace.model.response.MapPurchaseResponse;
import com.ixririo.adspace.model.response.MessageListResponse;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.MonitorSumPriceResponse;
import com.ixririo.adspace.model.response.MyBillboardResponse;
import com.ixririo.adspace.model.response.MyFollowListResponse;
import com.ixririo.adspace.model.response.MyReportListResponse;
import com.ixririo.adspace.model.response.NewSupplyResponse;
import com.ixririo.adspace.model.response.NewVersionResponse;
import com.ixririo.adspace.model.response.OptionsResponse;
import com.ixririo.adspace.model.response.OrderResponse;
import com.ixririo.adspace.model.response.PurchaseListResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.RegisterResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.model.response.SupplyDemandListResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.model.response.UploadResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.model.response.VipSettingResponse;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The app's API client: every call answers onSuccess for status 1, otherwise onError with a response of the
 * same class carrying the message.
 */
public class RequestUtil {

    /**
     * onError never receives null: send passes either the server's own response or one built by
     * failure, both of the requested class.
     */
    public interface ResultCallBack<T> {
        void onSuccess(T result);

        void onError(T result);
    }

    public enum PAY_TYPE {ORDER, CHECK}

    /**
     * Chooses the listing scope in the short supplyList overload: INDEX becomes is_me 1 and MINE
     * becomes -1.
     */
    public enum SUPPLY_DEMAND_TYPE {INDEX, MINE}

    /**
     * Compared with the kind argument of follow; any other kind means purchase.
     */
    public static final int FOLLOW_MONITOR = 530;
    /**
     * Compared with the kind argument of myMessage; any other kind filters by user_id.
     */
    public static final int MSG_SUPPLY_DEMAND = 536;
    /**
     * informationList sends mode 0 to showIndex instead of the paged information list.
     */
    public static final int INFO_INDEX = 0;
    /**
     * informationList filters by type for mode 17 and by name for any other mode except 0.
     */
    public static final int INFO_TYPE = 17;

    private static final HttpMethod GET = HttpMethod.GET, POST = HttpMethod.POST, PUT = HttpMethod.PUT, DELETE = HttpMethod.DELETE;

    /**
     * Parameter names for newPurchase and modifyPurchase, in the same order as the 35 values they
     * pass to fill. Since fill pairs names and values by position, adding a field means adding it
     * at the same place in both calls.
     */
    private static final String[] PURCHASE_FIELDS = {"name", "price", "price_info", "province", "city", "region", "freeway",
            "section", "exit_name", "length", "up_or_down", "advantage", "type", "spec", "distance", "attr", "owner", "contacts",
            "contacts_phone", "other_contact", "longitude", "area", "brand", "industry", "online", "offline", "flowrate",
            "shelter", "is_lamp", "print", "photos1", "photos2", "photos3", "photos4", "online_state"};

    /**
     * Parameter names for nearbyPurchaseSearch, paired by position with the 21 values it passes to
     * fill.
     */
    private static final String[] NEARBY_FIELDS = {"lat", "lng", "name", "province", "city", "freeway", "type", "up_or_down",
            "online_state", "online", "online_end", "price", "distance", "area", "personal", "range", "length_start",
            "length_end", "search", "owner", "section"};

    // ---- account

    public static void login(String login, String password, ResultCallBack<? super UserResponse> cb, Context context) {
        // The context also serves as the loading view only when it implements LoadingView;
        // otherwise the request runs without one.
        send(POST, params("api/users/login", "login", login, "password", password), UserResponse.class, cb,
                context instanceof LoadingView ? (LoadingView) context : null);
    }

    public static void register(String mobile, String email, String password, String password_confirmation, String name,
                                String verify_code, ResultCallBack<? super RegisterResponse> cb, LoadingView lv) {
        // No path is given here, so the request goes wherever RegisterParams itself points.
        send(POST, new RegisterParams(mobile, email, password, password_confirmation, name, verify_code), RegisterResponse.class, cb, lv);
    }

    public static void sendVerify(String mobile, String type, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, params("api/users/verify-code", "mobile", mobile, "type", type), StateResponse.class, cb, lv);
    }

    public static void checkVerifyCode(String mobile, String verify_code, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, params("api/users/check-verify-code", "mobile", mobile, "verify_code", verify_code), StateResponse.class, cb, lv);
    }

    public static void findPassword(String mobile, String verify_code, String password, String password_confirmation,
                                    ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, params("api/users/find-password", "mobile", mobile, "verify_code", verify_code, "password", password,
                "password_confirmation", password_confirmation), StateResponse.class, cb, lv);
    }

    public static void repassword(String oldpassword, String password, String password_confirmation,
                                  ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, new RepasswordParams(oldpassword, password, password_confirmation), StateResponse.class, cb, lv);
    }

    public static void viewUserDetail(ResultCallBack<? super UserResponse> cb, LoadingView lv) {
        // The path carries the logged-in user's id from uid.
        send(GET, params("api/users/" + uid()), UserResponse.class, cb, lv);
    }

    public static void modifyUserInfo(int id, String avatar, String name, int gender, String birth, String email, String company,
                                      String department, String province, String city, String region, String address,
                                      ResultCallBack<? super UserResponse> cb, LoadingView lv) {
        // Null strings are left out of the request, while gender, an int, is always sent. The id
        // in the path comes from the caller, not from uid.
        send(PUT, params("api/users/" + id, "avatar", avatar, "name", name, "gender", gender, "birth", birth, "email", email,
                "company", company, "department", department, "province", province, "city", city, "region", region,
                "address", address), UserResponse.class, cb, lv);
    }

    public static void sign(int userId, ResultCallBack<? super UserResponse> cb, LoadingView lv) {
        // The user id comes from the caller rather than from uid.
        send(POST, params("api/users/sign", "user_id", userId), UserResponse.class, cb, lv);
    }

    public static void downAuth(ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(GET, params("api/users/auth-template"), StateResponse.class, cb, lv);
    }

    public static void checkVipExpired(ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(GET, params("api/users/" + uid() + "/vip"), StateResponse.class, cb, lv);
    }

    public static void personalAuth(String real_name, int credential_type, String credential_number, String photo_1,
                                    String photo_2, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, new PersonalAuthParams(real_name, credential_type, credential_number, photo_1, photo_2), StateResponse.class, cb, lv);
    }

    public static void companyAuth(String company_full_name, String agent, String agent_contact, String agent_auth_letter,
                                   String business_license, String tax_registration, String organization_code,
                                   String three_in_one, int three_or_one, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // three_or_one is an int and so always sent; null document fields are dropped.
        send(POST, params("api/users/company-auth", "user_id", uid(), "company_full_name", company_full_name, "agent", agent,
                "agent_contact", agent_contact, "agent_auth_letter", agent_auth_letter, "business_license", business_license,
                "tax_registration", tax_registration, "organization_code", organization_code, "three_in_one", three_in_one,
                "three_or_one", three_or_one), StateResponse.class, cb, lv);
    }

    // ---- index and info

    public static void showIndex(ResultCallBack<? super IndexInfoResponse> cb, LoadingView lv) {
        send(GET, params("api/information/index"), IndexInfoResponse.class, cb, lv);
    }

    public static void loop(ResultCallBack<? super LoopResponse> cb, LoadingView lv) {
        send(GET, params("api/loop"), LoopResponse.class, cb, lv);
    }

    /**
     * mode 0: the index list (IndexInfoResponse), 17: by type, 18: by keyword (InformationListResponse).
     */
    public static void informationList(int mode, String url, String typeOrKeyword, ResultCallBack<? super BaseResponse> cb, LoadingView lv) {
        // Mode 0 answers with IndexInfoResponse rather than InformationListResponse, so the
        // callback is typed on BaseResponse to accept either class.
        if (mode == INFO_INDEX) {
            showIndex(cb, lv);
            return;
        }
        // A non-null url, such as a next-page link, replaces the base path. For example, mode 17
        // with "news" sends type=news, and mode 18 with "news" sends name=news.
        send(GET, params(page(url, "api/information"), mode == INFO_TYPE ? "type" : "name", typeOrKeyword),
                InformationListResponse.class, cb, lv);
    }

    public static void viewInfo(int id, ResultCallBack<? super InformationResponse> cb, LoadingView lv) {
        send(GET, params("api/information/" + id), InformationResponse.class, cb, lv);
    }

    public static void consultationList(String url, ResultCallBack<? super ConsultationListResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/consultation")), ConsultationListResponse.class, cb, lv);
    }

    public static void viewConsult(int id, ResultCallBack<? super ConsultationResponse> cb, LoadingView lv) {
        send(GET, params("api/consultation/" + id, "user_id", uid()), ConsultationResponse.class, cb, lv);
    }

    public static void freeway(String city, ResultCallBack<? super FreewayResponse> cb, LoadingView lv) {
        send(GET, params("api/freeway", "city", city), FreewayResponse.class, cb, lv);
    }

    public static void options(ResultCallBack<? super OptionsResponse> cb, LoadingView lv) {
        send(GET, params("api/options"), OptionsResponse.class, cb, lv);
    }

    // ---- purchase

    public static void purchaseSearch(String url, String province, String city, String region, String type, String online,
                                      String online_end, String price, String freeway, String distance, String up_or_down,
                                      String area, String order, String name, String sort, String online_state, String personal,
                                      String length_start, String length_end, String search, String owner, String section,
                                      ResultCallBack<? super PurchaseListResponse> cb, LoadingView lv) {
        // The two purchaseSearch overloads differ by the extra map_request argument, which also
        // switches the parsed class to MapPurchaseResponse; callers choose one by passing that
        // argument or not.
        send(GET, new PrecisePurchaseSearchParams(page(url, "api/purchase"), province, city, region, type, online, online_end,
                price, freeway, distance, up_or_down, area, order, name, sort, online_state, personal, length_start, length_end,
                search, owner, section), PurchaseListResponse.class, cb, lv);
    }

    public static void purchaseSearch(String url, String province, String city, String region, String type, String online,
                                      String online_end, String price, String freeway, String distance, String up_or_down,
                                      String area, String order, String name, String sort, String map_request,
                                      String online_state, String personal, String length_start, String length_end,
                                      String search, String owner, String section,
                                      ResultCallBack<? super MapPurchaseResponse> cb, LoadingView lv) {
        send(GET, new PrecisePurchaseSearchParams(page(url, "api/purchase"), province, city, region, type, online, online_end,
                price, freeway, distance, up_or_down, area, order, name, sort, map_request, online_state, personal,
                length_start, length_end, search, owner, section), MapPurchaseResponse.class, cb, lv);
    }

    public static void nearbyPurchaseSearch(String lat, String lng, String name, String province, String city, String freeway,
                                            String type, String up_or_down, String online_state, String online,
                                            String online_end, String price, String distance, String area, String personal,
                                            String range, String length_start, String length_end, String search, String owner,
                                            String section, ResultCallBack<? super MapPurchaseResponse> cb, LoadingView lv) {
        // user_id is added first. fill then appends each non-null filter under its NEARBY_FIELDS
        // name, so a null filter does not reach the server.
        RequestParams p = params("api/purchase/nearby", "user_id", uid());
        fill(p, NEARBY_FIELDS, lat, lng, name, province, city, freeway, type, up_or_down, online_state, online, online_end,
                price, distance, area, personal, range, length_start, length_end, search, owner, section);
        send(GET, p, MapPurchaseResponse.class, cb, lv);
    }

    public static void purchaseLocate(Context context, String code, ResultCallBack<? super MapPurchaseResponse> cb) {
        // Runs with no loading view and always asks for the map form of the result.
        send(GET, params("api/purchase", "code", code, "map_request", "map", "user_id", uid()), MapPurchaseResponse.class, cb, null);
    }

    public static void viewPurchase(int id, ResultCallBack<? super PurchaseResponse> cb, LoadingView lv) {
        send(GET, params("api/purchase/" + id, "user_id", uid()), PurchaseResponse.class, cb, lv);
    }

    public static void newPurchase(String name, String price, String price_info, String province, String city, String region,
                                   String freeway, String section, String exit_name, String length, String up_or_down,
                                   String advantage, String type, String spec, String distance, String attr, String owner,
                                   String contacts, String contacts_phone, String other_contact, String longitude, String area,
                                   String brand, String industry, String online, String offline, String flowrate, String shelter,
                                   String is_lamp, String print, String photos1, String photos2, String photos3, String photos4,
                                   String online_state, int state, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // state and user_id go in first. state, an int, is always sent, and fill skips null
        // purchase fields.
        RequestParams p = params("api/purchase", "state", state, "user_id", uid());
        fill(p, PURCHASE_FIELDS, name, price, price_info, province, city, region, freeway, section, exit_name, length,
                up_or_down, advantage, type, spec, distance, attr, owner, contacts, contacts_phone, other_contact, longitude,
                area, brand, industry, online, offline, flowrate, shelter, is_lamp, print, photos1, photos2, photos3, photos4,
                online_state);
        send(POST, p, StateResponse.class, cb, lv);
    }

    public static void modifyPurchase(String id, String name, String price, String price_info, String province, String city,
                                      String region, String freeway, String section, String exit_name, String length,
                                      String up_or_down, String advantage, String type, String spec, String distance, String attr,
                                      String owner, String contacts, String contacts_phone, String other_contact,
                                      String longitude, String area, String brand, String industry, String online,
                                      String offline, String flowrate, String shelter, String is_lamp, String print,
                                      String photos1, String photos2, String photos3, String photos4, String online_state,
                                      int state, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // Same field set as newPurchase, sent as a PUT to the post's own path.
        RequestParams p = params("api/purchase/" + id, "state", state, "user_id", uid());
        fill(p, PURCHASE_FIELDS, name, price, price_info, province, city, region, freeway, section, exit_name, length,
                up_or_down, advantage, type, spec, distance, attr, owner, contacts, contacts_phone, other_contact, longitude,
                area, brand, industry, online, offline, flowrate, shelter, is_lamp, print, photos1, photos2, photos3, photos4,
                online_state);
        send(PUT, p, StateResponse.class, cb, lv);
    }

    public static void offPurchase(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // Taking a purchase offline is a PUT on its /off subpath, not a delete; deletePurchase is
        // the removal.
        send(PUT, params("api/purchase/" + id + "/off", "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void deletePurchase(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(DELETE, params("api/purchase/" + id, "user_id", uid()), StateResponse.class, cb, lv);
    }

    /**
     * url, when given, is a next-page link used instead of the first-page path.
     */
    public static void myPurchase(String url, ResultCallBack<? super MyBillboardResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/purchase/mine"), "user_id", uid()), MyBillboardResponse.class, cb, lv);
    }

    public static void myPurchase(String url, String map_request, ResultCallBack<? super MapPurchaseResponse> cb, LoadingView lv) {
        // This variant adds map_request and parses the answer as MapPurchaseResponse.
        send(GET, params(page(url, "api/purchase/mine"), "user_id", uid(), "map_request", map_request), MapPurchaseResponse.class, cb, lv);
    }

    public static void downloadPurchasePPT(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(GET, params("api/purchase/" + id + "/ppt", "user_id", uid()), StateResponse.class, cb, lv);
    }

    /**
     * kind 529 follows the purchase, 530 its monitoring; follow false unfollows.
     */
    public static void follow(int kind, boolean follow, int id, ResultCallBack<? super FollowResponse> cb, LoadingView lv) {
        // The HTTP method carries the choice, with POST to follow and DELETE to unfollow on the
        // same path. For example, follow(530, false, 7, ...) sends a DELETE with type=monitor and
        // purchase_id=7, and any kind other than 530 sends type=purchase.
        send(follow ? POST : DELETE, params("api/follow", "type", kind == FOLLOW_MONITOR ? "monitor" : "purchase",
                "purchase_id", id, "user_id", uid()), FollowResponse.class, cb, lv);
    }

    public static void myFollow(String url, ResultCallBack<? super MyFollowListResponse> cb, LoadingView lv) {
        // Same endpoint as myMonitor, told apart only by the type parameter.
        send(GET, params(page(url, "api/follow"), "type", "purchase", "user_id", uid()), MyFollowListResponse.class, cb, lv);
    }

    public static void myFollow(String url, String map_request, ResultCallBack<? super MapFollowResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/follow"), "type", "purchase", "user_id", uid(), "map_request", map_request),
                MapFollowResponse.class, cb, lv);
    }

    // ---- supply and demand

    /**
     * is_me 1 lists everybody's posts (or those of userId when it is not 0), -1 the current user's.
     */
    public static void supplyList(String classify, String type, String keyword, int is_me, String url, int userId,
                                  ResultCallBack<? super SupplyDemandListResponse> cb, LoadingView lv) {
        // SupplyListParams receives the first-page path when url is null.
        SupplyListParams p = new SupplyListParams(page(url, "api/supply_and_demand"), classify, type, keyword, is_me);
        // user_id narrows the public list only for is_me 1 with a non-zero userId, and it is never
        // added here for is_me -1. Example: is_me 1 and userId 42 add user_id=42, while is_me 1
        // and userId 0 list everybody.
        if (is_me == 1 && userId != 0) p.addParameter("user_id", userId);
        send(GET, p, SupplyDemandListResponse.class, cb, lv);
    }

    public static void supplyList(SUPPLY_DEMAND_TYPE type, int classify, String url,
                                  ResultCallBack<? super SupplyDemandListResponse> cb, LoadingView lv) {
        // classify becomes its decimal string, so 3 gives "3". type and keyword are null and
        // userId is 0, so no user filter is added.
        supplyList(classify + "", null, null, type == SUPPLY_DEMAND_TYPE.INDEX ? 1 : -1, url, 0, cb, lv);
    }

    public static void supplyDetail(int id, ResultCallBack<? super SupplyDemandResponse> cb, LoadingView lv) {
        send(GET, params("api/supply_and_demand/" + id), SupplyDemandResponse.class, cb, lv);
    }

    public static void newSupply(int classify, String type, String photo, String title, String content, String keyword,
                                 String price, String contact, String contact_phone, String params1, String params2,
                                 String params3, ResultCallBack<? super NewSupplyResponse> cb, LoadingView lv) {
        // Like register, the target address comes from the parameter class rather than from a path
        // here.
        send(POST, new NewSupplyParams(classify, type, photo, title, content, keyword, price, contact, contact_phone,
                params1, params2, params3), NewSupplyResponse.class, cb, lv);
    }

    public static void modifySupply(int id, int classify, String type, String photo, String title, String content,
                                    String keyword, String price, String contact, String contact_phone, String params1,
                                    String params2, String params3, ResultCallBack<? super NewSupplyResponse> cb, LoadingView lv) {
        // The subclass carries no @HttpRequest, so xUtils sends it to the URI set here.
        NewSupplyParams p = new NewSupplyParams(classify, type, photo, title, content, keyword, price, contact,
                contact_phone, params1, params2, params3) {
        };
        // setUri bypasses params, so abs is applied here to put HOST in front of the path.
        p.setUri(abs("api/supply_and_demand/" + id));
        send(PUT, p, NewSupplyResponse.class, cb, lv);
    }

    public static void upSupply(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // Putting a post back up and taking it down are PUTs on the /up and /down subpaths, while
        // deleteSupply removes it.
        send(PUT, params("api/supply_and_demand/" + id + "/up", "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void downSupply(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(PUT, params("api/supply_and_demand/" + id + "/down", "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void deleteSupply(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(DELETE, params("api/supply_and_demand/" + id, "user_id", uid()), StateResponse.class, cb, lv);
    }

    // ---- monitor

    public static void monitorList(String url, String province, String city, String region, String type, String online,
                                   String online_end, String price, String freeway, String distance, String up_or_down,
                                   String area, String name, String online_state, String personal, String sort, String order,
                                   String length_start, String length_end, String search, String owner, String section,
                                   ResultCallBack<? super PurchaseListResponse> cb, LoadingView lv) {
        // Monitor lists parse into PurchaseListResponse, the same class as the plain purchase
        // search, so list code can serve both.
        send(GET, new PreciseMonitorSearchParams(page(url, "api/monitor"), province, city, region, type, online, online_end,
                price, freeway, distance, up_or_down, area, name, online_state, personal, sort, order, length_start,
                length_end, search, owner, section), PurchaseListResponse.class, cb, lv);
    }

    public static void viewMonitor(int id, ResultCallBack<? super MonitorResponse> cb, LoadingView lv) {
        send(GET, params("api/monitor/" + id, "user_id", uid()), MonitorResponse.class, cb, lv);
    }

    public static void myMonitor(String url, ResultCallBack<? super MyFollowListResponse> cb, LoadingView lv) {
        // Same endpoint and response class as myFollow, with type=monitor.
        send(GET, params(page(url, "api/follow"), "type", "monitor", "user_id", uid()), MyFollowListResponse.class, cb, lv);
    }

    public static void canBuyMonitor(int id, ResultCallBack<? super CanbuyResponse> cb, LoadingView lv) {
        // Asks the monitor's months subpath for the current user; the answer parses as
        // CanbuyResponse.
        send(GET, params("api/monitor/" + id + "/months", "user_id", uid()), CanbuyResponse.class, cb, lv);
    }

    public static void sumPrice(String purchase_ids, ResultCallBack<? super MonitorSumPriceResponse> cb, LoadingView lv) {
        // months stays null and params drops null values, so only purchase_ids and user_id are
        // sent.
        sumPrice(purchase_ids, null, cb, lv);
    }

    public static void sumPrice(String id, String months, ResultCallBack<? super MonitorSumPriceResponse> cb, LoadingView lv) {
        send(GET, params("api/monitor/price", "purchase_ids", id, "months", months, "user_id", uid()),
                MonitorSumPriceResponse.class, cb, lv);
    }

    public static void downFreePPT(String ids, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // The free download sends purchase_ids to the same ppt path that downPaidPPT calls with an
        // order number.
        send(GET, params("api/monitor/ppt", "purchase_ids", ids, "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void downPaidPPT(String order_no, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // month is null and is therefore left out, leaving order_no and user_id.
        downPaidPPT(null, order_no, cb, lv);
    }

    public static void downPaidPPT(String month, String order_no, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(GET, params("api/monitor/ppt", "month", month, "order_no", order_no, "user_id", uid()), StateResponse.class, cb, lv);
    }

    // ---- orders, payment, vip, points

    public static void createOrder(String purchase_ids, ResultCallBack<? super OrderResponse> cb, LoadingView lv) {
        // months is null, so the order request carries no months parameter.
        createOrder(purchase_ids, null, cb, lv);
    }

    public static void createOrder(String id, String months, ResultCallBack<? super OrderResponse> cb, LoadingView lv) {
        // type=monitor marks this as a monitoring order; createVipOrder and buyConsult post to the
        // same path with other types.
        send(POST, params("api/orders", "type", "monitor", "purchase_ids", id, "months", months, "user_id", uid()),
                OrderResponse.class, cb, lv);
    }

    public static void createVipOrder(int vipSettingId, ResultCallBack<? super OrderResponse> cb, LoadingView lv) {
        send(POST, params("api/orders", "type", "vip", "vip_setting_id", vipSettingId, "user_id", uid()), OrderResponse.class, cb, lv);
    }

    public static void buyConsult(int userId, int consultId, ResultCallBack<? super OrderResponse> cb, LoadingView lv) {
        // The buyer id comes from the caller rather than from uid.
        send(POST, params("api/orders", "type", "consult", "consult_id", consultId, "user_id", userId), OrderResponse.class, cb, lv);
    }

    public static void getCharge(String order_no, String channel, ResultCallBack<? super GetChargeResponse> cb, LoadingView lv) {
        // Posts the order number and payment channel, and parses the answer as GetChargeResponse.
        send(POST, params("api/charge", "order_no", order_no, "channel", channel, "user_id", uid()), GetChargeResponse.class, cb, lv);
    }

    public static void checkPayed(String order_no, ResultCallBack<? super OrderResponse> cb, LoadingView lv) {
        // The order number is part of the path here, not a parameter.
        send(GET, params("api/orders/" + order_no + "/check", "user_id", uid()), OrderResponse.class, cb, lv);
    }

    public static void downConsult(String order_no, ResultCallBack<? super DownConsultResponse> cb, LoadingView lv) {
        send(GET, params("api/consultation/download", "order_no", order_no, "user_id", uid()), DownConsultResponse.class, cb, lv);
    }

    public static void vipSetting(ResultCallBack<? super VipSettingResponse> cb, LoadingView lv) {
        send(GET, params("api/vip_setting"), VipSettingResponse.class, cb, lv);
    }

    public static void integralList(String url, ResultCallBack<? super IntegralListResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/integral")), IntegralListResponse.class, cb, lv);
    }

    public static void exchange(int integralId, int points, ResultCallBack<? super ExchangeRecordResponse> cb, LoadingView lv) {
        // points is an int and always sent; the integral id goes in the path.
        send(POST, params("api/integral/" + integralId + "/exchange", "points", points, "user_id", uid()),
                ExchangeRecordResponse.class, cb, lv);
    }

    public static void exchangeRecordList(String url, ResultCallBack<? super ExchangeRecordListResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/exchange_record"), "user_id", uid()), ExchangeRecordListResponse.class, cb, lv);
    }

    public static void deleteExchangeRecord(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(DELETE, params("api/exchange_record/" + id, "user_id", uid()), StateResponse.class, cb, lv);
    }

    // ---- messages, reports, feedback

    /**
     * kind 535 lists the inbox of user id, 536 the messages left on supply/demand post id.
     */
    public static void myMessage(int kind, int id, String url, ResultCallBack<? super MessageListResponse> cb, LoadingView lv) {
        // Example: kind 536 with id 12 sends supply_and_demand_id=12, and any other kind sends
        // user_id=12.
        send(GET, params(page(url, "api/message"), kind == MSG_SUPPLY_DEMAND ? "supply_and_demand_id" : "user_id", id),
                MessageListResponse.class, cb, lv);
    }

    public static void unreadMessageCount(ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // MessageManager reads the count from the data string of this answer.
        send(GET, params("api/message/unread", "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void delMsg(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(DELETE, params("api/message/" + id, "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void leaveMessage(int sdId, String content, int toUserId, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // sdId and toUserId are ints and always sent, with the sender's id taken from uid.
        send(POST, params("api/message", "supply_and_demand_id", sdId, "content", content, "to_user_id", toUserId,
                "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void myReport(String url, ResultCallBack<? super MyReportListResponse> cb, LoadingView lv) {
        send(GET, params(page(url, "api/report"), "user_id", uid()), MyReportListResponse.class, cb, lv);
    }

    public static void deleteReport(int id, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(DELETE, params("api/report/" + id, "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void feedback(String content, String mobile, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        send(POST, params("api/feedback", "content", content, "mobile", mobile, "user_id", uid()), StateResponse.class, cb, lv);
    }

    public static void errorCorrection(String id, String content, String contact, ResultCallBack<? super StateResponse> cb, LoadingView lv) {
        // The purchase id is a string here and goes out as purchase_id.
        send(POST, params("api/error_correction", "purchase_id", id, "content", content, "contact", contact, "user_id", uid()),
                StateResponse.class, cb, lv);
    }

    public static void getVersion(ResultCallBack<? super NewVersionResponse> cb, LoadingView lv) {
        send(GET, params("api/version"), NewVersionResponse.class, cb, lv);
    }

    // ---- files and images

    /**
     * trans: the file is a camera or gallery original, scaled down before upload.
     */
    public static void uploadPic(String filePath, boolean trans, ResultCallBack<? super UploadResponse> cb, Activity activity) {
        // Both upload variants share upload and differ only in the path.
        upload("api/upload", filePath, trans, cb, activity);
    }

    public static void uploadWaterMark(String filePath, boolean trans, ResultCallBack<? super UploadResponse> cb, Activity activity) {
        upload("api/upload/watermark", filePath, trans, cb, activity);
    }

    public static void loadImage(ImageView view, Context context, String url, int defaultResId) {
        loadImage(view, context, url, defaultResId, 0, 0);
    }

    public static void loadImage(ImageView view, Context context, String url, int defaultResId, int width, int height) {
        // A null or empty URL shows the default at once and makes no request.
        if (url == null || "".equals(url)) {
            view.setImageResource(defaultResId);
            return;
        }
        // abs turns a relative path into a HOST URL, and the default drawable serves both while
        // loading and on failure.
        x.image().bind(view, abs(url), new ImageOptions.Builder().setSize(width, height)
                .setLoadingDrawableId(defaultResId).setFailureDrawableId(defaultResId).build());
    }

    public static void setPhoto(Context context, String url, ImageView view, int defaultResId) {
        // Same as loadImage with the arguments in another order.
        loadImage(view, context, url, defaultResId);
    }

    /**
     * Saves url under fileName in FileUtils.getDiskFolder; a name without extension takes the URL's. An .apk is
     * opened for installing.
     */
    public static void startDownload(final Context context, String fileName, String url, int type) {
        // An extension is copied only when fileName has none and the URL's last dot lies after its
        // last slash. So "report" with "files/a.pdf" becomes "report.pdf", while a URL ending in
        // "/v1.2/dl" adds nothing.
        if (fileName.lastIndexOf('.') < 0 && url.lastIndexOf('.') > url.lastIndexOf('/')) {
            fileName += url.substring(url.lastIndexOf('.'));
        }
        // params passes the URL through abs. The download goes to xUtils directly, so no token
        // header is attached and no status check applies.
        RequestParams p = params(url);
        p.setSaveFilePath(new File(FileUtils.getDiskFolder(context), fileName).getPath());
        // Keeps the name chosen above instead of one taken from the response.
        p.setAutoRename(false);
        x.http().get(p, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                MyToast.showBottom("开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File result) {
                MyToast.showBottom("下载完成：" + result.getName());
                // Only names ending in lower-case ".apk" are opened; other files are saved and
                // announced.
                if (result.getName().endsWith(".apk")) context.startActivity(FileUtils.openFile(result.getPath()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyToast.showBottom("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void logResponse(BaseResponse result) {
        // String.valueOf prints "null" for a null response instead of throwing.
        LogUtil.i(String.valueOf(result));
    }

    // ---- helpers

    private static void upload(String path, String filePath, boolean trans, ResultCallBack<? super UploadResponse> cb,
                               final Activity activity) {
        // Multipart POST with the picture in a part named file, always labelled image/jpeg. The
        // anonymous LoadingView shows a progress dialog over activity for the length of the
        // upload.
        RequestParams p = params(path);
        p.setMultipart(true);
        p.addBodyParameter("file", trans ? scaled(activity, filePath) : new File(filePath), "image/jpeg");
        send(POST, p, UploadResponse.class, cb, new LoadingView() {
            ProgressDialog dialog;

            @Override
            public void showLoadingView() {
                dialog = ProgressDialog.show(activity, "上传中...", false);
            }

            @Override
            public void hideLoadingView() {
                // send always calls showLoadingView before any hide, so dialog is set by the time
                // this runs.
                dialog.dismiss();
            }
        });
    }

    private static File scaled(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The sample size is the longer side divided by 1280, at least 1. A 4000×3000 photo asks
        // for 3, while 1000×800 gives 0 and so 1, which means full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file that cannot be decoded is uploaded as it is.
        if (bitmap == null) return new File(filePath);
        try {
            // The scaled copy is written to a new temp file in the cache folder as JPEG at quality
            // 80. A write failure falls back to the original file.
            File file = File.createTempFile("upload", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            return new File(filePath);
        }
    }

    private static <T extends BaseResponse> void send(HttpMethod method, RequestParams params, final Class<T> type,
                                                      final ResultCallBack<? super T> cb, final LoadingView lv) {
        // The token, when stored, is sent as a bearer Authorization header on every request made
        // through here.
        String token = ADSpaceApplication.getInstance().getToken();
        if (token != null) params.addHeader("Authorization", "Bearer " + token);
        // Shown before the request starts; the success, error and cancel paths below each hide it.
        if (lv != null) lv.showLoadingView();
        x.http().request(method, params, new Callback.TypedCallback<T>() {
            @Override
            public Type getLoadType() {
                // Tells xUtils which class to parse the JSON body into.
                return type;
            }

            // The loading view is hidden before the callback, which may start the next request with its own.
            @Override
            public void onSuccess(T result) {
                if (lv != null) lv.hideLoadingView();
                // Only status 1 counts as success. Any other status reaches onError with the
                // server's own response, and a null body gets a response built by failure.
                if (result != null && result.getStatus() == 1) {
                    cb.onSuccess(result);
                } else {
                    cb.onError(result != null ? result : failure(type, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback marks an exception thrown inside the onSuccess above, including
                // from cb. The loading view is already hidden and cb has already been called, so
                // the exception is only logged.
                if (isOnCallback) {
                    LogUtil.e("result callback failed", ex);
                    return;
                }
                if (lv != null) lv.hideLoadingView();
                // Network and HTTP errors reach cb as a response object, never as the exception
                // itself.
                cb.onError(failure(type, ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request hides the loading view but calls neither callback method.
                if (lv != null) lv.hideLoadingView();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The error body parsed as the expected class, or an empty one carrying a fixed message.
     */
    private static <T extends BaseResponse> T failure(Class<T> type, Throwable ex) {
        // For an HTTP error status, the body is tried as the expected class, so a JSON error body
        // with a message reaches the caller. A parse failure or a null result falls through to the
        // empty response.
        if (ex instanceof HttpException) {
            try {
                T result = JSON.parseObject(((HttpException) ex).getResult(), type);
                if (result != null) return result;
            } catch (RuntimeException ignored) {
            }
        }
        try {
            // Needs a public no-argument constructor on the response class; without one the
            // failure surfaces as a RuntimeException.
            T result = type.newInstance();
            result.setMessage("网络连接失败");
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RequestParams params(String url, Object... fields) {
        // fields alternate name and value, and a null value drops its pair: ("a", 1, "b", null)
        // adds only a=1. An odd count reads past the end of the array.
        RequestParams p = new RequestParams(abs(url));
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) p.addParameter((String) fields[i], fields[i + 1]);
        }
        return p;
    }

    private static void fill(RequestParams p, String[] names, Object... values) {
        // Walks names and pairs each with the value at the same index, so values must be at least
        // as long as names.
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) p.addParameter(names[i], values[i]);
        }
    }

    private static String page(String url, String path) {
        // A non-null url is returned untouched, and abs later keeps it when it starts with http.
        // Null gives the first-page path on HOST.
        return url != null ? url : abs(path);
    }

    private static String abs(String url) {
        // "api/loop" and "/api/loop" both become HOST + "/api/loop", and anything starting with
        // "http" is kept as is.
        return url.startsWith("http") ? url : Constants.HOST + (url.startsWith("/") ? "" : "/") + url;
    }

    private static Integer uid() {
        UserResponse user = ADSpaceApplication.getInstance().getUserResponse();
        // Null when no user is logged in, in which case params leaves user_id out.
        return user == null ? null : user.getData().getId();
    }
}
