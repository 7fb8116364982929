/*
 * Maps a paged JSON response of Information items.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class InformationListResponse extends ListResponse<InformationResponse.Information> {

    /**
     * Shadows ListResponse's data. The overrides below send all access to this field, so getData
     * through a ListResponse reference returns it.
     */
    DataPage<InformationResponse.Information> data;

    @Override
    public DataPage<InformationResponse.Information> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<InformationResponse.Information> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "InformationListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
