/*
 * Shows a Google map centred on the device's position, with the map and a Play services location
 * client starting in parallel. The map arrives through getMapAsync and the client through
 * onConnected, and either can come first. The fields mMap, mLastLocation, mLocationRequest and
 * needMove bridge that race. Whichever callback has both the map and a last location moves the
 * camera; otherwise needMove asks onMapReady to do it later. The client connects in onStart and
 * disconnects in onStop; location updates stop in onPause and come back in onResume. Fixes less
 * accurate than 100 m are ignored.
 */
package com.garsavex.okcam.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.garsavex.okcam.R;
import com.garsavex.questionlibrary.utils.LogUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Describe: google地图
 */
public class OnlineMap2Activity extends FragmentActivity {

    public final String TAG = "TAG";
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private LocationRequest mLocationRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReadyCallback, so mMap stays null until then.
        mapFragment.getMapAsync(onMapReadyCallback);

        // The client is only built here; it connects in onStart, and its result arrives in
        // connectedListener or connectionFailedListener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(connectedListener)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(LocationServices.API)
                .build();



        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onStart() {
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mLocationRequest is created only in mapSetting, so before the map is ready there is no
        // request to resume and this step is skipped.
        if (mGoogleApiClient.isConnected() && mLocationRequest != null && hasLocationPermission()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates come back in onResume, or through onConnected after the next connect in
        // onStart.
        stopLocationUpdates();
    }

    /**
     * Either fine or coarse location is enough to show the my-location layer and ask for updates.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }


    protected OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            LogUtils.e("google onMapReady");
            mMap = googleMap;
            mapSetting();
            if (mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }
            // needMove is true only when onConnected found a last location before the map existed,
            // so the camera move it could not make happens here at zoom 16.
            if (needMove) {
                needMove = false;
                if (mLastLocation != null && mMap != null) {
                    LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            }
        }
    };


    /**
     * Must run before startLocationUpdates can do anything, because it creates the
     * mLocationRequest that the permission callback checks. It asks for a fix every 10 s, accepts
     * them as often as every 5 s, and uses high accuracy.
     */
    private void mapSetting() {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (hasLocationPermission()) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    private void updateUI() {
        mLastLocation.getAccuracy();
        mLastLocation.getAltitude();
        mLastLocation.getBearing();
        mLastLocation.getElapsedRealtimeNanos();
        mLastLocation.getLatitude();
        mLastLocation.getLongitude();
        mLastLocation.getProvider();
        mLastLocation.getSpeed();
        mLastLocation.getTime();
    }

    protected void startLocationUpdates() {

        // requestEach emits one Permission per requested permission. The consumer therefore runs
        // up to twice, and each granted permission leads to its own requestLocationUpdates call
        // with the same listener.
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        LogUtils.e("google startLocationUpdates::" + permission.name + "," + permission.granted);
                        // Stops for a denied permission, or when the client connected before the
                        // map and mapSetting has not yet created the request; onMapReady calls
                        // this method again in that case.
                        if (!permission.granted || mLocationRequest == null) {
                            return;
                        }
                        if (mMap != null) {
                            mMap.setMyLocationEnabled(true);
                        }
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
                    }
                });
    }

    protected void stopLocationUpdates() {
        // Updates start only once the client has connected; leaving before that (or with no Play
        // services to connect to) has nothing to remove.
        if (!mGoogleApiClient.isConnected()) return;
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
    }


    private final GoogleApiClient.ConnectionCallbacks connectedListener = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnectionSuspended(int i) {
            LogUtils.e("onConnectionSuspended");
        }

        @Override
        public void onConnected(Bundle bundle) {
            // getLastLocation runs on a worker thread. The camera move and the update request are
            // posted back with runOnUiThread, because the GoogleMap must be used on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    LogUtils.e("google onConnected::" + mLastLocation);
                    runOnUiThread(() -> {
                        if (mLastLocation != null && mMap != null) {
                            LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                        } else if (mLastLocation != null) {
                            needMove = true;
                        }
                        startLocationUpdates();
                    });
                }
            }).start();

        }
    };


    /**
     * Set only on the UI thread in onConnected and cleared in onMapReady.
     */
    private boolean needMove = false;

    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            LogUtils.e("google onConnectionFailed");
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtils.e("google onLocationChanged::" + location);
            // getAccuracy is a radius in metres. For example, a 150 m fix is dropped and
            // mLastLocation keeps the previous value, while a 40 m fix replaces it.
            if (location.getAccuracy() > 100f) {
                return;
            }
            // Only the stored location changes; the camera is not moved on later updates.
            mLastLocation = location;
            updateUI();
        }
    };
}
