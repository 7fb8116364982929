/*
 * Holds the name and price filters for a request to api/purchase. It extends xUtils RequestParams
 * directly instead of BaseParams.
 */
package com.ixririo.adspace.model.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.DefaultParamsBuilder;

@HttpRequest(builder = DefaultParamsBuilder.class, host = "http://www.adsite.example", path = "api/purchase")
public class PurchaseListParams extends RequestParams {

    String name;
    int price;


    public PurchaseListParams(String name, int price) {
        super();
        this.name = name;
        this.price = price;
    }

    /**
     * The no-argument form leaves name null and price 0.
     */
    public PurchaseListParams() {
        super();
    }


}
