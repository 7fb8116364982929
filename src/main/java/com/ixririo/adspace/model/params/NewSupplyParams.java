/*
 * Holds the parameters for posting a new supply listing to api/supply_and_demand: the current
 * user's id, the listing text and contact fields, and a fixed state of 2. The three generic params
 * are routed into category fields chosen by type, as the class comment lists, and the fields that
 * category does not use stay null.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.DefaultParamsBuilder;

/**
 *
 * 注：
 * 广告展示专有参数：
 * location:位置
 * size：尺寸
 * spec：规格
 * 喷绘安装:
 * size：尺寸
 * definition：清晰度
 * kind：种类
 * 结构钢:
 * varieties：品种
 * carbon：碳含量
 * grade：等级
 *
 */
@HttpRequest(builder = DefaultParamsBuilder.class, host = "http://www.adsite.example", path = "api/supply_and_demand")
public class NewSupplyParams extends BaseParams {

    /**
     * This runs after super() and before the constructor body, so a user must already be logged
     * in; a null user response or data makes construction throw.
     */
    int user_id = ADSpaceApplication.getInstance().getUserResponse().getData().getId();
    int classify;
    /**
     * Category fields start null, and only the ones the switch below assigns get a value.
     */
    String location = null, size = null, spec = null, params1 = null, params2 = null, params3 = null, definition = null, kind = null
            , varieties = null, carbon = null, grade = null;
    String type;
    String photo;
    String title;
    String content;
    String keyword;
    String price;
    String contact;
    String contact_phone;
    int state;

    public NewSupplyParams(int classify, String type, String photo, String title, String content, String keyword, String price, String contact, String contact_phone

            , String params1, String params2, String params3

    ) {
        super();
        this.classify = classify;
        this.type = type;

        // Switching on a String needs a non-null type. Example: type "结构钢" with params "a", "b",
        // "c" sets varieties=a, carbon=b, grade=c. "广告设计" or any unmatched type keeps every
        // category field null and drops the three params.
        switch (type) {
            case "喷绘安装":
                this.size = params1;
                this.definition = params2;
                this.kind = params3;
                break;

            case "结构钢":
                this.varieties = params1;
                this.carbon = params2;
                this.grade = params3;
                break;

            case "广告展示":
                this.location = params1;
                this.size = params2;
                this.spec = params3;
                break;

            case "广告设计":
                break;


        }

        this.photo = photo;
        this.title = title;
        this.content = content;
        this.keyword = keyword;
        this.price = price;
        this.contact = contact;
        this.contact_phone = contact_phone;
        // The state is set to 2 for every new listing, and no constructor argument can change it.
        this.state = 2;
    }
}
