/*
 * Shows a Google map inside a child SupportMapFragment and draws GPS positions on it behind the
 * IMap interface. It draws a marker for the current fix and a polyline for a recorded track, and
 * moves the camera to follow the fix. The map arrives asynchronously through onMapReady; until
 * then the IMap calls return without drawing anything, though addGpsInfos still keeps its list.
 * Every coordinate passes through gps2googlemap before it reaches the map. The fields mMarker,
 * mPolyline, hasZoom and lastGpsInfoBean persist between calls and decide which branch
 * updateMarker takes.
 */
package com.garsavex.okcam.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.garsavex.okcam.R;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.util.Dateutil;
import com.garsavex.okcam.util.GpsUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFragment extends Fragment implements IMap, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Zoom level used for every programmatic camera jump; the camera listener also compares each
     * new zoom against it.
     */
    private final int DEFAULT_ZOOM = 16;
    private GoogleMap mGoogleMap;
    private BitmapDescriptor mIcon;
    private Marker mMarker;
    private Polyline mPolyline;
    private List<GpsInfoBean> mGpsInfoBeans;
    /**
     * Converted points collected by updateMarker when no recorded track was supplied; a line is
     * drawn through them once two points are held.
     */
    private List<LatLng> tempGps = new ArrayList<>();
    /**
     * Previous accepted fix, used by updateMarker to reject jumps; it is null until the first fix
     * is accepted, so that first fix skips the check.
     */
    private GpsInfoBean lastGpsInfoBean;
    private LatLng last;
    /**
     * Becomes true once any camera change reports a zoom of 16 or more, and is never reset; after
     * that, updateMarker pans without forcing the zoom.
     */
    private boolean hasZoom = false;
    public GoogleMapFragment() {

    }

    public static GoogleMapFragment newInstance() {
        GoogleMapFragment fragment = new GoogleMapFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A nonzero id is inflated without attaching to the container, leaving the attach to the
        // fragment manager.
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has inflated the layout, so the child fragment with id map can
        // be found.
        initData(savedInstanceState);
    }

    protected void initData(Bundle bundle){
        SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager()
                .findFragmentById(R.id.map);
        // Only requests the map; this fragment's onMapReady receives it later.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on the IMap methods stop returning early.
        this.mGoogleMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(cameraPosition.zoom >=DEFAULT_ZOOM){
                    hasZoom = true;
                }
            }
        });
    }

    @Override
    public void animateCamera(double latitude, double longitude) {

        LatLng gpsLatLng = new LatLng(latitude, longitude);
        // The conversion happens even when the map is not ready yet; only the camera call is then
        // skipped.
        gpsLatLng  = gps2googlemap(gpsLatLng);
        if (mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gpsLatLng, DEFAULT_ZOOM));
        }
    }

    @Override
    public void updateLocationInfo(double latitude, double longitude) {
        if(mGoogleMap==null){
            return;
        }
        LatLng gpsLatLng = new LatLng(latitude, longitude);
        gpsLatLng = gps2googlemap(gpsLatLng);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gpsLatLng, DEFAULT_ZOOM));
        // The marker is created once and afterwards only moved, so repeated calls do not stack
        // markers.
        if (mMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions().position(gpsLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_default));
            mMarker = mGoogleMap.addMarker(markerOptions);
        } else {
            mMarker.setPosition(gpsLatLng);
        }
    }

    @Override
    public void clear() {
        if(mGoogleMap!=null) {
            mGoogleMap.clear();
        }
    }

    /**
     * WGS84 坐标转为 GCJ-02 坐标（中国境外不转换）
     * @param latLng
     */
    private LatLng gps2googlemap(LatLng latLng){
        if (GpsUtil.outOfChina(latLng.latitude, latLng.longitude)) {
            return latLng;
        }
        // The code reads index 0 as latitude and index 1 as longitude, the same order as the
        // arguments.
        double[] result = GpsUtil.gps84_To_Gcj02(latLng.latitude, latLng.longitude);
        LatLng latLng1 = new LatLng(result[0], result[1]);
        return latLng1;

    }
    @Override
    public void addGpsInfos(List<GpsInfoBean> infos) {
        if (infos != null && !infos.isEmpty()) {
            // Stored before the map check, so a later updateMarker can still build the track from
            // it.
            mGpsInfoBeans = infos;
            if(mGoogleMap == null){
                return;
            }
            if (mIcon == null) {
                mIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_default);
            }

            // The marker goes on the first entry as given, even if its coordinates are zero.
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(gps2googlemap(new LatLng(infos.get(0).latitude, infos.get(0).longitude)))
                    .icon(mIcon);
            mMarker = mGoogleMap.addMarker(markerOptions);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gps2googlemap(new LatLng(infos.get(0).latitude, infos.get(0).longitude)), DEFAULT_ZOOM));

            List<LatLng> latLngs = new ArrayList<>();
            for(GpsInfoBean bean:infos){
                // Entries with a latitude or longitude of exactly 0 are left out of the line; for
                // example, (0, 113.2) is dropped.
                if(bean.latitude!=0&&bean.longitude!=0) {
                    latLngs.add(gps2googlemap(new LatLng(bean.latitude, bean.longitude)));
                }
            }

            PolylineOptions polylineOptions = new PolylineOptions().width(10).color(getResources().getColor(R.color.mainColor)).addAll(latLngs);
            // Setting mPolyline makes later updateMarker calls only move the marker and the
            // camera.
            mPolyline = mGoogleMap.addPolyline(polylineOptions);
            if (!latLngs.isEmpty()) {
                // Jumps without animation to the first point that passed the zero filter, which
                // can differ from where the marker was placed.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), DEFAULT_ZOOM));
            }
        }
    }

    @Override
    public void updateMarker(GpsInfoBean gpsInfo) {
        if(mGoogleMap ==null){
            return;
        }
        // A zero latitude or longitude is ignored, matching the filter used when tracks are built.
        if(gpsInfo.latitude==0||gpsInfo.longitude==0){
            return;
        }
        if(lastGpsInfoBean!=null){
            // Difference of the two time1 values from Dateutil.getStringToSecond, multiplied by
            // 0.001.
            double time = (Dateutil.getStringToSecond(gpsInfo.time1)-Dateutil.getStringToSecond(lastGpsInfoBean.time1))*0.001;
            // Accepts only a positive gap of up to 31,536,000 (365*24*3600); equal or earlier
            // timestamps and larger gaps drop the fix.
            if(time>0&&time<=365*24*3600){
                // The jump in degrees must not exceed the scaled time gap. With a gap of 2, a
                // latitude change of 0.5 passes, while 3.0 returns early without updating
                // lastGpsInfoBean.
                if(Math.abs(gpsInfo.latitude-lastGpsInfoBean.latitude)>time){
                    return;
                }
                if(Math.abs(gpsInfo.longitude-lastGpsInfoBean.longitude)>time){
                    return;
                }
            }else{
                return;
            }
        }
        lastGpsInfoBean = gpsInfo;
        LatLng currentLatLng = new LatLng(gpsInfo.latitude, gpsInfo.longitude);
        currentLatLng = gps2googlemap(currentLatLng);
        // With no polyline yet, this branch builds the track; once mPolyline is set, only the else
        // branch runs.
        if(mPolyline==null) {
            if (mIcon == null) {
                mIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_default);
            }
            if (mMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(currentLatLng)
                        .icon(mIcon);
                mMarker = mGoogleMap.addMarker(markerOptions);
            }
            // Until hasZoom is set, the camera jumps to zoom 16; afterwards it pans and keeps the
            // current zoom.
            if(!hasZoom) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, DEFAULT_ZOOM));
            }else{
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
            }
            // A track from addGpsInfos, stored while the map was not ready, is drawn here and sets
            // mPolyline.
            if(mGpsInfoBeans!=null&&mGpsInfoBeans.size()>0) {
                List<LatLng> latLngs = new ArrayList<>();
                for (GpsInfoBean bean : mGpsInfoBeans) {
                    if (bean.latitude != 0 && bean.longitude != 0) {
                        latLngs.add(gps2googlemap(new LatLng(bean.latitude, bean.longitude)));
                    }
                }
                PolylineOptions polylineOptions = new PolylineOptions().width(10).color(getResources().getColor(R.color.mainColor)).addAll(latLngs);
                mPolyline = mGoogleMap.addPolyline(polylineOptions);
            }else{
                // mPolyline stays null in this mode, so each fix adds to tempGps and draws a new
                // line through all the points collected so far.
                tempGps.add(currentLatLng);
                if(tempGps.size()>1){
                    PolylineOptions polylineOptions = new PolylineOptions().width(10).color(getResources().getColor(R.color.main_color)).addAll(tempGps);
                    mGoogleMap.addPolyline(polylineOptions);
                }
            }
            // mMarker is non-null here, either created just above or by an earlier call.
            mMarker.setPosition(currentLatLng);
            last = currentLatLng;
        }else{
            // mMarker is non-null here, because mPolyline is only ever set after a marker was
            // added, either in addGpsInfos or in the branch above.
            mMarker.setPosition(currentLatLng);
            if(!hasZoom) {
                CameraPosition position = new CameraPosition.Builder().target(currentLatLng).zoom(16).build();
                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }else{
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
            }

        }
        lastGpsInfoBean = gpsInfo;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overridable hook; returning 0 makes onCreateView fall back to the default Fragment view.
     */
    protected int getLayoutId(Bundle args){
        return R.layout.fragment_google_map;
    }
}
