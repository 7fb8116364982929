/*
 * Carries an upload reply's two strings, url and saveurl, directly on the response object rather
 * than under a data field like the sibling replies; xUtils builds it through JsonResponseParser.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UploadResponse extends BaseResponse {

    String url;
    String saveurl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveurl() {
        return saveurl;
    }

    public void setSaveurl(String saveurl) {
        this.saveurl = saveurl;
    }

    @Override
    public String toString() {
        // Prints both strings, then BaseResponse's text.
        return "UploadResponse{" +
                "url='" + url + '\'' +
                ", saveurl='" + saveurl + '\'' +
                "} " + super.toString();
    }
}
