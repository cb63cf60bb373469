/*
 * Returns the device's last known position from an enabled provider, preferring GPS over network.
 * When neither provider is enabled, it shows a toast and returns null. It also returns null,
 * without a toast, when neither fine nor coarse location permission is granted. The result can
 * still be null when the provider has no cached fix, so callers must handle null.
 */
package com.garsavex.okcam.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.garsavex.okcam.App;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

public class MyLocationUtil {

    /**
     * Static and cleared at the start of each call, so it is null when neither GPS nor network
     * is enabled.
     */
    private static String provider ;

    /**
     * 获取当前定位
     */
    public static Location getMyLocation(){

        LocationManager locationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);

        // getProviders(true) lists only enabled providers.
        List<String> list = locationManager.getProviders(true);
        provider = null;
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            provider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            provider = LocationManager.NETWORK_PROVIDER;
        }

        if(provider == null){
            ToastUtils.s(App.getInstance(),"请检查网络或GPS是否打开");
            return null;
        }

        // Either permission is enough. The check runs after provider selection, so a missing
        // provider triggers the toast even without permission.
        if (ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return null;
        }
        Location location = locationManager.getLastKnownLocation(provider);

        return location;
    }
}
