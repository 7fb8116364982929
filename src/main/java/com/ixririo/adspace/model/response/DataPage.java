/*
 * Generic page of results: a total count, the next page's URL and this page's items of type T.
 */
package com.ixririo.adspace.model.response;

import java.util.List;

public class DataPage<T> {

    /**
     * Nothing ties total to data, so it need not equal data.size().
     */
    int total;
    String next_page_url;
    List<T> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data list prints through List.toString and each item through its own toString, e.g.
        // DataPage{total=2, next_page_url='null', data=[a, b]}.
        return "DataPage{" +
                "total=" + total +
                ", next_page_url='" + next_page_url + '\'' +
                ", data=" + data +
                '}';
    }
}
