// Stand-in for the AllWinner UNTool library's AllWinnerDevice (vendor AAR, not served): a found dash cam and its settings.
package com.meltelin.un.tool.domain;

import java.io.Serializable;

public class AllWinnerDevice implements Serializable {
    private final String uid;
    private final String password;
    private String ip;
    private int sid = -1;
    private int state;
    private String firmware_version;
    private int record_quality, record_duration, record_delay_tm, slow_record_video_size, record_sound, photo_quality,
            capture_time, capture_auto, capture_notion, exposure, white_balance, image_rotation, led_freq, led_on_off,
            screen_sleep, record_switch, slowgraphy, language, watermark, dev_type;

    public AllWinnerDevice(String uid, String name, String password, String ip) {
        this.uid = uid;
        this.password = password;
        this.ip = ip;
    }

    public String getUid() { return uid; }
    public String getPassword() { return password; }
    public int getSid() { return sid; }
    public void setSid(int sid) { this.sid = sid; }
    public void setIp(String ip) { this.ip = ip; }
    public String getIp() { return ip; }
    public void setState(int state) { this.state = state; }
    public int getState() { return state; }
    public void setFirmware_version(String v) { firmware_version = v; }
    public String getFirmware_version() { return firmware_version; }
    public void setRecord_quality(int v) { record_quality = v; }
    public void setRecord_duration(int v) { record_duration = v; }
    public void setRecord_delay_tm(int v) { record_delay_tm = v; }
    public void setSlow_record_video_size(int v) { slow_record_video_size = v; }
    public void setRecord_sound(int v) { record_sound = v; }
    public void setPhoto_quality(int v) { photo_quality = v; }
    public void setCapture_time(int v) { capture_time = v; }
    public void setCapture_auto(int v) { capture_auto = v; }
    public void setCapture_notion(int v) { capture_notion = v; }
    public void setExposure(int v) { exposure = v; }
    public void setWhite_balance(int v) { white_balance = v; }
    public void setImage_rotation(int v) { image_rotation = v; }
    public void setLed_freq(int v) { led_freq = v; }
    public void setLed_on_off(int v) { led_on_off = v; }
    public void setScreen_sleep(int v) { screen_sleep = v; }
    public void setRecord_switch(int v) { record_switch = v; }
    public void setSlowgraphy(int v) { slowgraphy = v; }
    public void setLanguage(int v) { language = v; }
    public void setWatermark(int v) { watermark = v; }
    public void setDev_type(int v) { dev_type = v; }
}
