package com.garsavex.okcam.gps;

/**
 * One GPS fix. time is the record's time text as received ("gps:2024/01/01 12:00:00"); time1 is the
 * same without the "gps:" prefix; speed is in km/h; rotate is the heading in degrees.
 */
public class GpsInfoBean {
    public String time;
    public String time1;
    public double latitude;
    public double longitude;
    public float speed;
    public float rotate;
}
