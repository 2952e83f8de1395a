// Stand-in for the Tencent location SDK's TencentLocation (a device location service; the served SDK
// needs native code and the network, so it cannot run here).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    String getProvince();

    String getCity();

    String getStreet();

    double getLatitude();

    double getLongitude();
}
