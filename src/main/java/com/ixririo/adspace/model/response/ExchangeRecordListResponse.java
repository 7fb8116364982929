/*
 * Maps a paged JSON response of exchange records, reusing the ExchangeRecord type nested in
 * ExchangeRecordResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ExchangeRecordListResponse extends ListResponse<ExchangeRecordResponse.ExchangeRecord> {

    /**
     * Shadows the inherited data field; getData and setData are overridden so that every access,
     * even through the base type, uses this one.
     */
    DataPage<ExchangeRecordResponse.ExchangeRecord> data;

    @Override
    public String toString() {
        return "ExchangeRecordListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    @Override
    public DataPage<ExchangeRecordResponse.ExchangeRecord> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<ExchangeRecordResponse.ExchangeRecord> data) {
        this.data = data;
    }
}
