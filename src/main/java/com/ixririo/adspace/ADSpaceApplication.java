/*
 * Starts the map SDK, the xUtils helper and the message manager when the process starts, and holds
 * session state that other code reaches through getInstance. Profile, phone, location, sign time
 * and the first-run flag live in the private "adspace" SharedPreferences. The freeway and options
 * responses live both in fields and in the ACache disk cache, and onCreate reads them back.
 * setUserResponse flattens a server profile into preference keys and getUserResponse rebuilds it
 * from them, so both must keep the same key names and sentinels. isLogin and isAuth gate screens
 * on the rebuilt profile, and the load methods refresh stored data through RequestUtil callbacks.
 */
package com.ixririo.adspace;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.model.LocalLat;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.OptionsResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseApplication;
import com.miteno.framework.data.ACache;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

public class ADSpaceApplication extends BaseApplication {

    /**
     * These hold a padding size and the screen size in pixels. They are set only in onCreate and
     * read 0 before it runs; nothing in this class refreshes them later.
     */
    public static int dimen;
    public static int width;
    public static int height;

    /**
     * Request code that isLogin passes to LoginActivity.start.
     */
    public static final int LOGIN_REQ = 0x123;

    /**
     * Backing store for every profile and location key. It is assigned in onCreate, so each
     * accessor below needs onCreate to have run first.
     */
    private SharedPreferences preferences;

    /**
     * Disk cache that keeps the freeway and options responses across launches, under the two key
     * constants below.
     */
    private ACache cache;

    /**
     * In-memory copy that onCreate restores from the cache and setFreewayResponse replaces. It is
     * null when nothing has been cached yet.
     */
    private FreewayResponse freewayResponse;

    /**
     * In-memory copy that onCreate restores from the cache and setOptionsResponse replaces. It is
     * null when nothing has been cached yet.
     */
    private OptionsResponse optionsResponse;

    public static final String OPTIONS_RESPONSE = "optionsResponse";

    public static final String FREEWAY_RESPONSE = "freewayResponse";

    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static ADSpaceApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        x.Ext.init(this);
        x.Ext.setDebug(true);
        // MODE_PRIVATE limits the file to this app. All keys in this class share this one file.
        preferences = getSharedPreferences("adspace", Context.MODE_PRIVATE);
        // The instance is published here, after preferences exists, so preference-based getters
        // work for anyone who reaches it.
        instance = this;
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation.
        dimen = getResources().getDimensionPixelOffset(R.dimen.padding_10);
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        // The cache must be created before the next two lines read the cached responses back.
        cache = ACache.get(getApplicationContext());
        // This restores the last cached responses, so the getters have data before any loadFreeway
        // or loadOptions call finishes.
        freewayResponse = (FreewayResponse) cache.getAsObject(FREEWAY_RESPONSE);
        optionsResponse = (OptionsResponse) cache.getAsObject(OPTIONS_RESPONSE);
        MessageManager.init();
    }

    /**
     * Returns the same cache instance that this class writes into, so other code shares its
     * entries.
     */
    public ACache getCache() {
        return cache;
    }

    {
        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Writes the profile and its optional personal and company auth records in one commit. When
     * the response or its data is null, each value falls back: plain ints to 0, auth ids to -1 and
     * strings to null. putString with null removes the key. So setUserResponse(null) stores id 0
     * and no email, which getUserResponse reads as logged out.
     */
    public void setUserResponse(UserResponse userResponse) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("id", userResponse != null && userResponse.getData() != null ? userResponse.getData().getId() : 0);
        editor.putString("avatar", userResponse != null && userResponse.getData() != null ? userResponse.getData().getAvatar() : null);
        editor.putString("name", userResponse != null && userResponse.getData() != null ? userResponse.getData().getName() : null);
        editor.putString("email", userResponse != null && userResponse.getData() != null ? userResponse.getData().getEmail() : null);
        editor.putString("phone", userResponse != null && userResponse.getData() != null ? userResponse.getData().getPhone() : null);
        editor.putString("mobile", userResponse != null && userResponse.getData() != null ? userResponse.getData().getMobile() : null);
        editor.putInt("gender", userResponse != null && userResponse.getData() != null ? userResponse.getData().getGender() : 0);
        editor.putString("birth", userResponse != null && userResponse.getData() != null ? userResponse.getData().getBirth() : null);
        editor.putString("company", userResponse != null && userResponse.getData() != null ? userResponse.getData().getCompany() : null);
        editor.putString("industry", userResponse != null && userResponse.getData() != null ? userResponse.getData().getIndustry() : null);
        editor.putString("job", userResponse != null && userResponse.getData() != null ? userResponse.getData().getJob() : null);
        editor.putString("department", userResponse != null && userResponse.getData() != null ? userResponse.getData().getDepartment() : null);
        editor.putString("province", userResponse != null && userResponse.getData() != null ? userResponse.getData().getProvince() : null);
        editor.putString("city", userResponse != null && userResponse.getData() != null ? userResponse.getData().getCity() : null);
        editor.putString("region", userResponse != null && userResponse.getData() != null ? userResponse.getData().getRegion() : null);
        editor.putString("address", userResponse != null && userResponse.getData() != null ? userResponse.getData().getAddress() : null);
        editor.putInt("auth_personl", userResponse != null && userResponse.getData() != null ? userResponse.getData().getAuth_personl() : 0);
        editor.putInt("auth_company", userResponse != null && userResponse.getData() != null ? userResponse.getData().getAuth_company() : 0);
        // The token is stored here but getUserResponse does not copy it back into the rebuilt
        // User; getToken reads it directly.
        editor.putString("token", userResponse != null && userResponse.getData() != null ? userResponse.getData().getToken() : null);
        editor.putString("vip_expired", userResponse != null && userResponse.getData() != null ? userResponse.getData().getVip_expired() : null);
        editor.putString("integral", userResponse != null && userResponse.getData() != null ? userResponse.getData().getIntegral() : null);
        // A company auth id of -1 marks "no company record". getUserResponse tests for exactly
        // this value, so changing it on one side means changing the other.
        editor.putInt("auth_company_id", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? -1 : userResponse.getData().getAuth_company_rel().getId()) : -1);
        editor.putString("auth_company_real_name", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getReal_name()) : null);
        editor.putString("auth_company_full_name", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getCompany_full_name()) : null);
        editor.putString("auth_company_agent", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getAgent()) : null);
        editor.putString("auth_company_agent_auth_letter", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getAgent_auth_letter()) : null);
        editor.putString("auth_company_business_license", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getBusiness_license()) : null);
        editor.putString("auth_company_tax_registration", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getTax_registration()) : null);
        editor.putString("auth_company_organization_code", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getOrganization_code()) : null);
        editor.putString("auth_company_agent_contact", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getAgent_contact()) : null);
        editor.putString("auth_company_three_in_one", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? null : userResponse.getData().getAuth_company_rel().getThree_in_one()) : null);
        editor.putInt("auth_company_three_or_one", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_company_rel() == null ? -1 : userResponse.getData().getAuth_company_rel().getThree_or_one()) : -1);
        // The same -1 sentinel marks "no personal record" for the auth_user_* keys that
        // getUserResponse reads.
        editor.putInt("auth_user_id", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_personl_rel() == null ? -1 : userResponse.getData().getAuth_personl_rel().getId()) : -1);
        editor.putString("auth_user_real_name", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_personl_rel() == null ? null : userResponse.getData().getAuth_personl_rel().getReal_name()) : null);
        editor.putString("auth_user_full_name", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_personl_rel() == null ? null : userResponse.getData().getAuth_personl_rel().getCompany_full_name()) : null);
        editor.putString("auth_user_photo_first", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_personl_rel() == null ? null : userResponse.getData().getAuth_personl_rel().getPhoto_first()) : null);
        editor.putString("auth_user_photo_second", userResponse != null && userResponse.getData() != null ? (userResponse.getData().getAuth_personl_rel() == null ? null : userResponse.getData().getAuth_personl_rel().getPhoto_second()) : null);
        // This line folds all three null checks into one condition. It still yields null when any
        // link in the chain is missing.
        editor.putString("auth_user_credential_number", userResponse != null && userResponse.getData() != null && userResponse.getData().getAuth_personl_rel() != null ? userResponse.getData().getAuth_personl_rel().getCredential_number() : null);
        // commit writes synchronously, so a getUserResponse right after this sees the new values.
        // Its boolean result is ignored.
        editor.commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Replaces the store for every later read and write. Values committed to the previous store
     * are not carried over.
     */
    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setTel(String tel) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("tel", tel);
        editor.commit();
    }

    /**
     * Returns "" when no phone was saved, unlike getToken, which returns null.
     */
    public String getTel() {
        return preferences.getString("tel", "");
    }

    /**
     * Returns null before any login and after setUserResponse(null) has removed the key.
     */
    public String getToken() {
        return preferences.getString("token", null);
    }

    @Override
    public int getUserId() {
        // Returns 0 when no user is stored, the same fallback that setUserResponse writes.
        return preferences.getInt("id", 0);
    }

    /**
     * Rebuilds a UserResponse from the keys that setUserResponse writes. Each auth record is kept
     * only when its stored id is not -1; otherwise it becomes null. The whole response is null
     * only when id is 0 and email is absent. Example: id 0 with an email stored still returns a
     * response, and id 0 with no email returns null.
     */
    public UserResponse getUserResponse() {
        UserResponse.User user = new UserResponse.User();
        UserResponse.Auth userAuth = new UserResponse.Auth();
        UserResponse.Auth companyAuth = new UserResponse.Auth();

        user.setId(preferences.getInt("id", 0));
        user.setAvatar(preferences.getString("avatar", null));
        user.setName(preferences.getString("name", null));
        user.setEmail(preferences.getString("email", null));
        user.setPhone(preferences.getString("phone", null));
        user.setMobile(preferences.getString("mobile", null));
        user.setGender(preferences.getInt("gender", 0));
        user.setBirth(preferences.getString("birth", null));
        user.setCompany(preferences.getString("company", null));
        user.setIndustry(preferences.getString("industry", null));
        user.setJob(preferences.getString("job", null));
        user.setDepartment(preferences.getString("department", null));
        user.setProvince(preferences.getString("province", null));
        user.setCity(preferences.getString("city", null));
        user.setRegion(preferences.getString("region", null));
        user.setAddress(preferences.getString("address", null));
        user.setAuth_personl(preferences.getInt("auth_personl", 0));
        user.setAuth_company(preferences.getInt("auth_company", 0));
        user.setVip_expired(preferences.getString("vip_expired", null));
        user.setIntegral(preferences.getString("integral", null));

        // The defaults here mix null and "". They only reach callers when the stored id is not -1.
        userAuth.setId(preferences.getInt("auth_user_id", -1));
        userAuth.setReal_name(preferences.getString("auth_user_real_name", null));
        userAuth.setCompany_full_name(preferences.getString("auth_user_full_name", ""));
        userAuth.setCredential_number(preferences.getString("auth_user_credential_number", ""));
        userAuth.setPhoto_first(preferences.getString("auth_user_photo_first", ""));
        userAuth.setPhoto_second(preferences.getString("auth_user_photo_second", ""));
        // A record with id -1 was never stored, or was stored without auth, so it becomes null.
        // Callers can then test whether the record is present.
        userAuth = userAuth.getId() != -1 ? userAuth : null;
        user.setAuth_personl_rel(userAuth);

        companyAuth.setId(preferences.getInt("auth_company_id", -1));
        companyAuth.setReal_name(preferences.getString("auth_company_real_name", ""));
        companyAuth.setCompany_full_name(preferences.getString("auth_company_full_name", ""));
        companyAuth.setAgent(preferences.getString("auth_company_agent", ""));
        companyAuth.setAgent_auth_letter(preferences.getString("auth_company_agent_auth_letter", ""));
        companyAuth.setBusiness_license(preferences.getString("auth_company_business_license", ""));
        companyAuth.setTax_registration(preferences.getString("auth_company_tax_registration", ""));
        companyAuth.setOrganization_code(preferences.getString("auth_company_organization_code", ""));
        companyAuth.setAgent_contact(preferences.getString("auth_company_agent_contact", ""));
        companyAuth.setThree_in_one(preferences.getString("auth_company_three_in_one", ""));
        companyAuth.setThree_or_one(preferences.getInt("auth_company_three_or_one", 0));
        user.setAuth_company_rel(companyAuth.getId() != -1 ? companyAuth : null);

        UserResponse userResponse = new UserResponse();
        userResponse.setData(user);
        // Example: after setUserResponse(null), id reads 0 and "email" is absent, so this returns
        // null and isLogin sends the user to log in.
        userResponse = userResponse.getData().getId() == 0 && userResponse.getData().getEmail() == null ? null : userResponse;

        return userResponse;
    }

    /**
     * The city is saved under "Locatecity". This is separate from "baiduLoc" and from the
     * "locCity" key used by setLocalLat, so the three never overwrite one another.
     */
    public void setLocateCity(String city) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locatecity", city);
        editor.commit();
    }

    public String getLocateCity() {
        // Returns null until setLocateCity has stored a value.
        return preferences.getString("Locatecity", null);
    }

    /**
     * Saved under "baiduLoc"; getBaiduCity returns null until this is called.
     */
    public void setBaiduCity(String city) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("baiduLoc", city);
        editor.commit();
    }

    public String getBaiduCity() {
        return preferences.getString("baiduLoc", null);
    }

    /**
     * Updates the field and the disk cache together, so the next onCreate restores the same
     * object.
     */
    public void setFreewayResponse(FreewayResponse freewayResponse) {
        this.freewayResponse = freewayResponse;
        cache.put(FREEWAY_RESPONSE, freewayResponse);
    }

    /**
     * Keeps the field and the disk cache in step, just as setFreewayResponse does.
     */
    public void setOptionsResponse(OptionsResponse optionsResponse) {
        this.optionsResponse = optionsResponse;
        cache.put(OPTIONS_RESPONSE, optionsResponse);
    }

    /**
     * Coordinates are stored as strings by concatenation, so lat 31.2304 becomes "31.2304".
     * Passing null writes null to all four keys, which removes them, and getLocalLat then returns
     * null.
     */
    public void setLocalLat(LocalLat localLat) {

        SharedPreferences.Editor editor = preferences.edit();


        editor.putString("lat", localLat == null ? null : localLat.getLat() + "");
        editor.putString("lon", localLat == null ? null : localLat.getLon() + "");

        editor.putString("locCity", localLat == null ? null : localLat.getCity());
        editor.putString("locProvince", localLat == null ? null : localLat.getProvince());

        editor.commit();
    }

    /**
     * Returns null unless both "lat" and "lon" exist. The two assignments below null the object if
     * either one is missing; for example, a stored lat with no lon gives null. When both exist,
     * Double.parseDouble reverses the string concatenation done in setLocalLat. City and province
     * may still be null.
     */
    public LocalLat getLocalLat() {
        LocalLat localLat = new LocalLat();

        String lat = preferences.getString("lat", null);
        String lon = preferences.getString("lon", null);
        localLat = lat == null ? null : localLat;
        localLat = lon == null ? null : localLat;
        if (localLat != null) {
            localLat.setCity(preferences.getString("locCity", null));
            localLat.setProvince(preferences.getString("locProvince", null));
            localLat.setLat(Double.parseDouble(lat));
            localLat.setLon(Double.parseDouble(lon));
        }


        return localLat;
    }

    /**
     * A missing rebuilt profile counts as logged out. In that case this opens the login screen
     * with LOGIN_REQ and a slide-up transition and returns false, so the caller can stop its
     * action.
     */
    public boolean isLogin(Activity mAc) {
        UserResponse userResponse = getUserResponse();
        if (userResponse == null) {
            LoginActivity.start(mAc, LOGIN_REQ);
            mAc.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
        return true;
    }

    /**
     * 是否已认证
     */
    public boolean isAuth(Activity mAc) {
        UserResponse userResponse = getUserResponse();
        // Passes when either the personal or the company auth flag is exactly 1. Example: personal
        // 0 and company 1 passes; any other values on both send the user to choose an auth type. A
        // logged-out user also lands on that screen, not on login.
        if (userResponse == null || (userResponse.getData().getAuth_personl() != 1 && userResponse.getData().getAuth_company() != 1)) {
            SelectAuthorizeTypeActivity.start(mAc);
            mAc.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
        return true;
    }

    public FreewayResponse getFreewayResponse() {
        // Null until a response has been cached or loaded.
        return freewayResponse;
    }

    public OptionsResponse getOptionsResponse() {
        // Null until a response has been cached or loaded.
        return optionsResponse;
    }

    public static ADSpaceApplication getInstance() {
        return instance;
    }

    /**
     * isFirstTime reads true until this stores false.
     */
    public void saveFirstTime(boolean isFirstTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstTime", isFirstTime);
        editor.commit();
    }

    /**
     * The time string is stored as given, with no parsing or validation. getSignTime returns null
     * until it is first saved.
     */
    public void saveSignTime(String time){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("signTime",time);
        editor.commit();
    }

    public String getSignTime(){
        return preferences.getString("signTime",null);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // Skips the request when no profile is stored. On success, setUserResponse replaces the
        // stored profile wholesale; on error nothing changes and the old profile stays.
        if (getUserResponse() != null) {
            RequestUtil.viewUserDetail(new RequestUtil.ResultCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    // The cast assumes this request's callback hands back a UserResponse.
                    setUserResponse((UserResponse) result);
                }

                @Override
                public void onError(BaseResponse result) {

                }
            }, null);
        }
    }

    public void loadFreeway(){
        // Refreshes the freeway data. On error the previous copy, in the field and in the disk
        // cache, stays in use.
        RequestUtil.freeway(null, new RequestUtil.ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                setFreewayResponse((FreewayResponse) result);
            }

            @Override
            public void onError(BaseResponse result) {

            }
        }, null);
    }
    /**
     * Refreshes the options data the same way; on error the previously cached copy is kept.
     */
    public void loadOptions(){
        RequestUtil.options(new RequestUtil.ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                setOptionsResponse((OptionsResponse) result);
            }

            @Override
            public void onError(BaseResponse result) {

            }
        }, null);
    }

    public boolean isFirstTime(){
        // Defaults to true, so a fresh install counts as a first run until saveFirstTime(false) is
        // called.
        return preferences.getBoolean("isFirstTime", true);
    }

}
