// Stand-in for the Tencent location SDK's TencentLocationManager (a device location service; the served
// SDK needs native code and the network, so it cannot run here). The device's location is a setting:
// the system property "tencent.location" = "province,city,street,latitude,longitude", or a test's own
// call setLocation(...) (which wins; clearLocation() drops it). Each requestLocationUpdates reports once,
// on the main thread, to a listener not removed by then: that location with ERROR_OK, or, with no
// location set, an empty location with ERROR_UNKNOWN.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private static Fix testLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** Test hook: the location every later request reports. */
    public static synchronized void setLocation(String province, String city, String street, double latitude, double longitude) {
        testLocation = new Fix(province, city, street, latitude, longitude);
    }

    public static synchronized void clearLocation() {
        testLocation = null;
    }

    private static synchronized Fix currentLocation() {
        if (testLocation != null) return testLocation;
        String setting = System.getProperty("tencent.location");
        if (setting == null) return null;
        String[] parts = setting.split(",");
        if (parts.length != 5) return null;
        try {
            return new Fix(parts[0], parts[1], parts[2], Double.parseDouble(parts[3]), Double.parseDouble(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Returns 0: the request was accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        mainHandler.post(() -> {
            synchronized (listeners) {
                if (!listeners.contains(listener)) return;
            }
            Fix fix = currentLocation();
            if (fix != null) {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            } else {
                listener.onLocationChanged(new Fix(null, null, null, 0, 0), TencentLocation.ERROR_UNKNOWN, "no location");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private static final class Fix implements TencentLocation {
        final String province;
        final String city;
        final String street;
        final double latitude;
        final double longitude;

        Fix(String province, String city, String street, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.street = street;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override public String getProvince() { return province; }
        @Override public String getCity() { return city; }
        @Override public String getStreet() { return street; }
        @Override public double getLatitude() { return latitude; }
        @Override public double getLongitude() { return longitude; }
    }
}
