/*
 * Maps a JSON response, through JsonResponseParser, whose data is a plain list of YearMonitor
 * items rather than a paged DataPage. toString prints that list and then BaseResponse's string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CanbuyResponse extends BaseResponse{


    List<YearMonitor> data;

    @Override
    public String toString() {
        return "CanbuyResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public List<YearMonitor> getData() {
        return data;
    }

    public void setData(List<YearMonitor> data) {
        this.data = data;
    }
}
