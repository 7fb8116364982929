/*
 * Generic base for paged responses: data holds a DataPage of T, and each subclass binds T to its
 * item type.
 */
package com.ixririo.adspace.model.response;

public class ListResponse<T> extends BaseResponse {
    DataPage<T> data;

    public DataPage<T> getData() {
        return data;
    }

    public void setData(DataPage<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PurchaseListResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
