/*
 * Paged response of PurchaseResponse.PurchaseBase entries, kept in this class's own DataPage field
 * and typed through ListResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PurchaseListResponse extends ListResponse<PurchaseResponse.PurchaseBase> {

    DataPage<PurchaseResponse.PurchaseBase> data;

    /**
     * Overrides ListResponse's accessor, so a caller holding only a ListResponse reference still
     * reads this field.
     */
    @Override
    public DataPage<PurchaseResponse.PurchaseBase> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<PurchaseResponse.PurchaseBase> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PurchaseListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
