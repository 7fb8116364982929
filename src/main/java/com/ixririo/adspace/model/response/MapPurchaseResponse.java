/*
 * Maps a JSON response whose data is an unpaged list of PurchaseBase items from PurchaseResponse.
 * MyBillboardResponse wraps the same type in a DataPage instead.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MapPurchaseResponse extends BaseResponse {
    List<PurchaseResponse.PurchaseBase> data;

    public List<PurchaseResponse.PurchaseBase> getData() {
        return data;
    }

    public void setData(List<PurchaseResponse.PurchaseBase> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MapPurchaseResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
