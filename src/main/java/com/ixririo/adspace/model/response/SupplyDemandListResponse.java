/*
 * Types a paged list reply whose items are SupplyDemand records, by fixing ListResponse's type
 * parameter and overriding its data accessors.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SupplyDemandListResponse extends ListResponse<SupplyDemandResponse.SupplyDemand> {

    /**
     * Declared in this class, and the overridden getData and setData read and write this field.
     */
    DataPage<SupplyDemandResponse.SupplyDemand> data;

    @Override
    public DataPage<SupplyDemandResponse.SupplyDemand> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<SupplyDemandResponse.SupplyDemand> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SupplyDemandListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
