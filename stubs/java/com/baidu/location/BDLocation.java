/*
 * Stand-in for the Baidu location SDK (a device service that can't be had here): one location fix.
 */
package com.baidu.location;

public class BDLocation {
    /** What the SDK reports for a coordinate it could not determine. */
    public static final double UNKNOWN = 4.9E-324;

    private final double latitude, longitude;
    private final String describe;
    private final String city;

    public BDLocation(double latitude, double longitude, String describe, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.describe = describe;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationDescribe() {
        return describe;
    }

    public String getCity() {
        return city;
    }

    public float getRadius() {
        // Fixed 30 m for any known fix, whereas the SDK reports each fix's own accuracy radius.
        return latitude == UNKNOWN ? 0f : 30f;
    }
}
