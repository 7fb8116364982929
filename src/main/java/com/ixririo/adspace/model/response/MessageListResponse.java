/*
 * Maps a paged JSON response of Message items from MessageResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MessageListResponse extends ListResponse<MessageResponse.Message> {

    /**
     * Shadows ListResponse's data. The overrides keep every getData and setData call on this
     * field, even through the base type.
     */
    DataPage<MessageResponse.Message> data;

    @Override
    public DataPage<MessageResponse.Message> getData() {
        return data;
    }

    @Override
    public void setData(DataPage<MessageResponse.Message> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
