// Stand-in for the Tencent raster map SDK's LatLng (model.LatLng), which no registry serves; named as
// the app's build names it.
package com.tencent.mapsdk.raster.model;

public final class c_2 {
    private final double latitude;
    private final double longitude;

    public c_2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
