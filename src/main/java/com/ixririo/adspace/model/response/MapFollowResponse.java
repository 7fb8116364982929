/*
 * Maps a JSON response whose data is a flat list of MyFollow items, reusing MyFollowResponse's
 * nested type instead of a DataPage. toString prints the list followed by BaseResponse's string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MapFollowResponse extends BaseResponse {

    List<MyFollowResponse.MyFollow> data;

    public List<MyFollowResponse.MyFollow> getData() {
        return data;
    }

    public void setData(List<MyFollowResponse.MyFollow> data) {
        this.data = data;
    }



    @Override
    public String toString() {
        return "MapFollowResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
