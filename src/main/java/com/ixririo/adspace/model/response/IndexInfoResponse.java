/*
 * Maps a JSON response whose data is an unpaged list of Information items. It has no toString
 * override of its own.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class IndexInfoResponse extends BaseResponse {

    List<InformationResponse.Information> data;

    public List<InformationResponse.Information> getData() {
        return data;
    }

    public void setData(List<InformationResponse.Information> data) {
        this.data = data;
    }
}
