/*
 * Mutable holder for a longitude, a latitude, a province and a city. It is filled either through
 * the four-argument constructor or field by field after the no-argument one.
 */
package com.ixririo.adspace.model;

public class LocalLat {

    double lon;
    double lat;
    String province;
    String city;

    /**
     * Leaves lon and lat at 0.0 and province and city null until the setters run, so 0.0 cannot be
     * told apart from a coordinate that was never set.
     */
    public LocalLat() {
    }

    /**
     * Takes longitude before latitude; swapping the two numeric arguments still compiles because
     * both are double.
     */
    public LocalLat(double lon, double lat, String province, String city) {
        this.lon = lon;
        this.lat = lat;
        this.province = province;
        this.city = city;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "LocalLat{" +
                "lon=" + lon +
                ", lat=" + lat +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
