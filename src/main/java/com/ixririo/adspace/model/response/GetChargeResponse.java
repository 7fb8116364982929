/*
 * Response whose data is a single string held as received, with status and message inherited from
 * BaseResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class GetChargeResponse extends BaseResponse {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints in quotes, unlike the object-valued data of sibling response types.
        return "GetChargeResponse{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }
}
