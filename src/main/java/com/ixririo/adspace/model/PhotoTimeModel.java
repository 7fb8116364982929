/*
 * Wraps a single date string kept exactly as given, with no parsing; when unset it prints as
 * PhotoTimeModel{date='null'}.
 */
package com.ixririo.adspace.model;

public class PhotoTimeModel {

    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "PhotoTimeModel{" +
                "date='" + date + '\'' +
                '}';
    }
}
