/*
 * Response type with no fields beyond BaseResponse's status and message; toString puts a
 * NewSupplyResponse{} prefix before BaseResponse's text.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class NewSupplyResponse extends BaseResponse {

    @Override
    public String toString() {
        return "NewSupplyResponse{" +
                "} " + super.toString();
    }
}
