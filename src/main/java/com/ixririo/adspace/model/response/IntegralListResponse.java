/*
 * Maps a paged JSON response of Integral items, the type defined in IntegralResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class IntegralListResponse extends ListResponse<IntegralResponse.Integral> {

    /**
     * Hides the inherited data field. Because getData and setData are overridden, callers typed as
     * ListResponse still reach this one.
     */
    DataPage<IntegralResponse.Integral> data;

    @Override
    public DataPage<IntegralResponse.Integral> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<IntegralResponse.Integral> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IntegralListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
