/*
 * Map operations that callers use without depending on an implementation; GoogleMapFragment
 * provides one.
 */
package com.garsavex.okcam.map;

import com.garsavex.okcam.gps.GpsInfoBean;

import java.util.List;

public interface IMap {
    void animateCamera(double latitude, double longitude);

    void updateLocationInfo(double latitude, double longitude);
    void clear();
    void addGpsInfos(List<GpsInfoBean> fileInfos);
    void updateMarker(GpsInfoBean gpsInfo);
}
