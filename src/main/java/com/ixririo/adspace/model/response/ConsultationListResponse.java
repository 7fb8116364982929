/*
 * Maps a paged JSON response of Consultation items, with the item type bound through
 * ListResponse's generic parameter.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ConsultationListResponse extends ListResponse<ConsultationResponse.Consultation>{
    /**
     * Hides ListResponse's own data field. The overridden accessors below read and write this one,
     * so callers that use the ListResponse type still reach it.
     */
    DataPage<ConsultationResponse.Consultation> data;

    @Override
    public DataPage<ConsultationResponse.Consultation> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<ConsultationResponse.Consultation> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ConsultationListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
