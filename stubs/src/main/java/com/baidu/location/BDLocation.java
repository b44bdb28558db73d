// Stand-in for Baidu location (com.baidu.location): one location result. The stand-in client never
// gets a fix, so none is made by it.
package com.baidu.location;

public class BDLocation {
    /** The result type of a failed server lookup. */
    public static final int TypeServerError = 167;
    private int locType = TypeServerError;
    private double latitude, longitude;
    private String city, street;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }
}
