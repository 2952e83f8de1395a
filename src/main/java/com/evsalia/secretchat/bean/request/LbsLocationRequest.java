/*
 * Holds one location report: latitude and longitude as doubles plus the city name, all fixed at
 * construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 上报位置信息
 */
public class LbsLocationRequest {

    private double latitude;
    private double longitude;
    private String city;

    public LbsLocationRequest(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }
}
