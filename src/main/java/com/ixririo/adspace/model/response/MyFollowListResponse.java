/*
 * Maps a paged JSON response of MyFollow items, the type that MapFollowResponse returns unpaged.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyFollowListResponse extends ListResponse<MyFollowResponse.MyFollow> {

    /**
     * Shadows ListResponse's data. getData and setData are overridden below, so even a
     * ListResponse reference uses this field.
     */
    DataPage<MyFollowResponse.MyFollow> data;

    @Override
    public String toString() {
        return "MyFollowListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    @Override
    public DataPage<MyFollowResponse.MyFollow> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<MyFollowResponse.MyFollow> data) {
        this.data = data;
    }
}
