/*
 * Paged response of MyReportResponse.MyReport items, held as a DataPage in this class's own data
 * field.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyReportListResponse extends ListResponse<MyReportResponse.MyReport> {

    DataPage<MyReportResponse.MyReport> data;

    @Override
    public DataPage<MyReportResponse.MyReport> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<MyReportResponse.MyReport> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyReportListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
