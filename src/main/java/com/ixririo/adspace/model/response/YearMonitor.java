/*
 * Pairs a year string with a list of month strings; unlike the reply classes it has no
 * HttpResponse annotation and no superclass.
 */
package com.ixririo.adspace.model.response;

import java.util.List;

public class YearMonitor {

    String year;
    List<String> months;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMonths() {
        return months;
    }

    public void setMonths(List<String> months) {
        this.months = months;
    }

    @Override
    public String toString() {
        // For an ArrayList holding "1" and "2" this gives months=[1, 2]; a null list prints
        // months=null.
        return "YearMonitor{" +
                "year='" + year + '\'' +
                ", months=" + months +
                '}';
    }
}
