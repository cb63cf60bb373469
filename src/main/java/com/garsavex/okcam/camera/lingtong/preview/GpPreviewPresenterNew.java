/*
 * Drives the live preview screen for a camera reached through CamWrapper: it sends commands,
 * parses the status, error and command replies that CamWrapper posts to m_FromWrapperHandler, and
 * updates the view to match. Each status reply can start playback: playStreaming sets the mode and
 * waits for the reply, then asks for a stream restart and starts PlayVLCThread. That thread starts
 * a second thread that polls status every 500 ms for as long as _bRunVLC is true, so each poll
 * produces another status reply. The menu XML is loaded once per attach, from the camera's file or
 * a bundled default, and its firmware version decides setIsNewFile. Both thread fields are static,
 * so every instance shares them, and stopStreaming ends both loops by clearing _bRunVLC.
 */
package com.garsavex.okcam.camera.lingtong.preview;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.generalplus.ffmpegLib.ffmpegWrapper;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.log.util.ZyLog;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.camera.lingtong.filemanager.GPFilesActivity;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.util.UIUtils;

import generalplus.com.GPCamLib.CamWrapper;
import generalplus.com.GPCamLib.GPCameraStatus;
import generalplus.com.GPCamLib.GPXMLParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GpPreviewPresenterNew extends GPPreviewContract.Presenter {
    /**
     * Static and created only inside playVLC's class lock, so at most one stream-start thread
     * runs; PlayVLCRunnable sets this back to null when its retry loop ends.
     */
    private static Thread PlayVLCThread; //用于播视频流
    /**
     * Static; started by PlayVLCRunnable only when null, and cleared by GetGPCamStatusRunnable
     * once _bRunVLC turns false.
     */
    private static Thread GetGPCamStatusThread; //用于轮询相机状态
    /**
     * Shared by both worker threads: true keeps the status poll and stream retry loops running,
     * and stopStreaming or a status reply with bit 7 of byte 1 set clears it.
     */
    private boolean _bRunVLC;
    /**
     * Set false before each set-mode command and true by the reply with CmdID 0; playStreaming
     * waits on it and goBack reads it.
     */
    private boolean _bSetModeDone;
    private boolean _bSetRestartStreamingDone;
    private static final int MODE_CHANGE = 0;
    private boolean isFinish;
    private static ArrayList<BatteryRes> m_BatteryList=null;
    private long mLastClickTime;
    private long mLastCapClickTime;
    private boolean isToggleMode;
    private boolean isPortrait;
    private boolean _Recording;
    private boolean _Capturing;
    private boolean m_bDelay = false;
    private boolean isShowButton;
    private GPXMLParse m_GPXMLParse;
    private ArrayList<GPXMLParse.GPXMLCategory> m_xmlGategory = null;
    private Handler m_handler = null;
    public int get_CurrentMode() {
        return _CurrentMode;
    }
    /**
     * Follows byte 0 of each status reply unless that reply caused a mode resend.
     */
    private int _CurrentMode = 0; // 0 video mode; 1 pic mode
    /**
     * False while a capture or record command waits for its reply; the capture, record and error
     * replies set it back to true.
     */
    private boolean _ChangeToAnotherModeDone = true;
    /**
     * Equals 0x01000000, which is version 1.0 once ReadXml packs each version part into one byte.
     */
    private int FW_Old_Number=((1<< 24));
    /**
     * CamWrapper posts every reply here with what 0 and the fields in a Bundle; onPause detaches
     * this handler and onResume attaches it again.
     */
    private Handler m_FromWrapperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 0:
                    Bundle b = msg.getData();
                    ParseGPCamStatus(b);
                    break;
            }
        }
    };

    private String m_strFilePath = "";

    @Override
    public void init() {
        // Register the reply handler before the requests below are sent so none of their replies
        // is missed.
        mView.showLoading(App.getInstance().getString(R.string.navi_plslater));
        setVendorTime();
        CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 0);
        CamWrapper.getComWrapperInstance().GPCamSendGetStatus();
        CamWrapper.getComWrapperInstance().SetGPCamSendGetParameterFile("Menu.xml");
        CamWrapper.getComWrapperInstance().GPCamSendGetParameter(0x6);
        CamWrapper.getComWrapperInstance().GPCamSendSetMode(0);
        m_strFilePath = IGPCamera.strSaveDirectory + "/Menu.xml";
        // The path depends on the bIsDefault value set by an earlier menu load, because
        // ReadDefaultMenu has not run yet at this point.
        if (CamWrapper.bIsDefault) { //取不到数据, 则取默认的菜单文件
            m_strFilePath = IGPCamera.strSaveDirectory + "/Default_Menu.xml";
        }
    }
    /**
     * Used only to post the delayed capture-finished step; the MODE_CHANGE branch does nothing.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MODE_CHANGE:
                    break;
            }
        }
    };
    /**
     * Counts retries in getGPXMLInfo; ReadDefaultMenu resets it before each first load.
     */
    private int getGpXmlcount = 0;
    boolean gpxmlInfoFlag = false;
    String strFirmwareVersion = "";
    /**
     * Returns the current value of the setting whose ID matches Version_Setting_ID, or an empty
     * string if no menu is loaded. Long.decode reads the "0x" prefixed IDs, and if several entries
     * match, the last one wins.
     */
    private String getFirmwareVersion() {
        String temp = "";
        if(m_xmlGategory != null && m_xmlGategory.size() >0) {
            for(int iCategory = 0; iCategory < m_xmlGategory.size(); iCategory++) {
                for (int i = 0; i < m_xmlGategory.get(iCategory).aryListGPXMLSettings.size(); i++) {
                    long Address = Long.decode(m_xmlGategory.get(iCategory).aryListGPXMLSettings.get(i).strXMLSettingID);
                    if (Address == GPXMLParse.Version_Setting_ID) {
                        temp = m_xmlGategory.get(iCategory).aryListGPXMLSettings.get(i).strXMLSettingCurrent;
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Builds a 17-byte vendor command: an 8-byte ASCII tag, two zero bytes, the year as a
     * little-endian 16-bit value in bytes 10 and 11, then one byte each for month, day, hour,
     * minute and second in local time.
     */
    private void setVendorTime() {
        byte str[] = new byte[17];
        str[0] = 'G';
        str[1] = 'P';
        str[2] = 'V';
        str[3] = 'E';
        str[4] = 'N';
        str[5] = 'D';
        str[6] = 'O';
        str[7] = 'R';
        str[8] = 0;
        str[9] = 0;

        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();

        str[10] = (byte)time.year;
        str[11] = (byte)(time.year >>> 8);
        // Time.month counts from 0, so add 1 to send a month from 1 to 12.
        str[12] = (byte) (time.month+1);
        str[13] = (byte) time.monthDay;
        str[14] = (byte) time.hour;
        str[15] = (byte) time.minute;
        str[16] = (byte) time.second;

        CamWrapper.getComWrapperInstance().GPCamSendVendorCmd(str, str.length);
    }
    /**
     * Pairs a drawable with a battery level; ShowBattery fills only BatterResIndex.
     */
    private static class BatteryRes {
        int BatterResIndex;
        int BatteryIndex;
    }

    /**
     * Decodes one reply. CmdType 2 is a command reply, sorted by CmdMode and then CmdID, and
     * CmdType 3 is an error whose code sits in the first two data bytes. Status replies (mode 0,
     * CmdID 1) drive mode, record state, time, stream URL, battery and playback.
     */
    private void ParseGPCamStatus(Bundle bundle){
        bundle.getInt("CmdIndex");
        int TypeIndex = bundle.getInt("CmdType");
        int TypeMode = bundle.getInt("CmdMode");
        int CmdID = bundle.getInt("CmdID");
        bundle.getInt("DataSize");
        byte[] Data = bundle.getByteArray("Data");
        if(TypeIndex == 2) { //命令回应
            switch (TypeMode) {
                case 0: //通用命令
                    switch (CmdID) {
                        case 0: //设置模式
                            _bSetModeDone= true;
                            ZyLog.e("_bSetModeDone = true");
                            break;
                        case 1: //获取状态
                            // Byte 0 holds the device mode: 0 is video, 1 is photo, and any other
                            // value makes the code resend the mode it expects.
                            int mode = (Data[0] & 0xFF);  //模式标志
                            boolean bModeResent = false;

                            switch (mode) {
                                case 0: //录像模式
                                    if (_CurrentMode != 0)
                                    {
                                        _CurrentMode = 0;
                                        ZyLog.e("GPDEVICEMODE_Record hideLoading");
                                        ShowModePIC(true);
                                    }
                                    // Bit 0 of byte 1 is the recording flag in video mode.
                                    if ((Data[1] & 0x01) == 0) {
                                        mView.showRecordState(false);
                                        _Recording = false;
                                    } else {
                                        mView.showRecordState(true);
                                        _Recording = true;
                                    }
                                    ShowResource((Data[4] & 0xFF), true);
                                    // Bytes 5 to 8 form a little-endian count of seconds; bytes
                                    // 0x3C, 0x0E, 0, 0 give 60 + 14*256 = 3644, which ShowTime
                                    // shows as 01:00:44.
                                    ShowTime((Data[5] & 0xFF) + ((Data[6] & 0xFF) << 8) + ((Data[7] & 0xFF) << 16) + ((Data[8] & 0xFF) << 24), true);
                                    break;
                                case 1: //拍照模式
                                    ZyLog.e("获取状态 mode = GPDEVICEMODE_Capture");
                                    if (_CurrentMode != 1)
                                    {
                                        _CurrentMode = 1;
                                        ZyLog.e("GPDEVICEMODE_Capture hideLoading");
                                        ShowModePIC(false);
                                    }
                                    mView.showRecordState(false);
                                    // The byte is signed, so when bit 7 is set the remainder is -1
                                    // rather than 1; both are nonzero, so this still tests bit 0.
                                    if (Data[1 ] % 2 == 0)
                                        _Capturing= false;
                                    else
                                        _Capturing= true;
                                    ShowResource((Data[9] & 0xFF), false);
                                    // In photo mode, bytes 10 to 13 form a little-endian count
                                    // that ShowTime shows as a plain number.
                                    ShowTime((Data[10] & 0xFF) + ((Data[11] & 0xFF) << 8) + ((Data[12] & 0xFF) << 16) + ((Data[13] & 0xFF) << 24), false);
                                    break;
                                default:
                                    ZyLog.e("获取状态 defalut");
                                    // Resends the expected mode and marks bModeResent so that byte
                                    // 0 does not overwrite _CurrentMode below.
                                    if (_CurrentMode != (Data[0] & 0xFF)) //避免露脸,如果handler中读到的数据和当前模式不一致，就不停设置当前模式
                                    {
                                        ZyLog.e("获取状态 设置模式失败");
                                        _bSetModeDone= false;
                                        CamWrapper.getComWrapperInstance().GPCamSendSetMode(_CurrentMode);
                                        bModeResent = true;
                                    }
                                    Log.e("TAG", "RecordTime: "+(Data[0]&0xff));
                                    break;
                            }

                            int strMode = Data[1] & 0xFF;
                            // Bit 7 of byte 1 stops both loops, waits 200 ms so they can see the
                            // flag, then starts a new playVLC run. The sleep blocks the thread
                            // that runs this handler.
                            if (((strMode >> 7) & 0x1) == 1) { //开启获取状态线程
                                ZyLog.e("开启获取状态线程");
                                _bRunVLC = false;
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                playVLC();
                            }

                            // The stream URL and file name mapping are chosen only once, from the
                            // first status reply; bit 7 of byte 2 selects RTSP, and otherwise HTTP
                            // is used.
                            if (GPCameraStatus.URL_STREAM == null) {
                                if (1 == ((Data[2] & 0xFF) >> 7)) {
                                    GPCameraStatus.URL_STREAM = String.format("rtsp://%s:8080/?action=stream", CamWrapper.COMMAND_URL);
                                    CamWrapper.getComWrapperInstance().GPCamSetFileNameMapping("A=MOVI,mov;J=PICT,jpg;L=LOCK,mov;S=SOSO,mov;V=MOVI,avi;K=LOCK,avi;O=SOSO,avi");
                                    GPCameraStatus.IS_RTSP = true;
                                    CamWrapper.getComWrapperInstance().GPCamCheckFileMapping();
                                } else {
                                    GPCameraStatus.URL_STREAM = String.format("http://%s:8080/?action=stream", CamWrapper.COMMAND_URL);
                                    CamWrapper.getComWrapperInstance().GPCamSetFileNameMapping("A=MOVI,avi;J=PICT,jpg;L=LOCK,avi;S=SOSO,avi");
                                    GPCameraStatus.IS_RTSP = false;
                                }
                            }
                            // Runs on every status reply; while the player is not playing, each
                            // call starts another set-mode and restart attempt.
                            playStreaming();
                            // Byte 2 is masked and then cast back to a signed byte, so values of
                            // 128 and above arrive negative and ShowBattery clamps them to 5; bit
                            // 0 of byte 3 is the charging flag.
                            ShowBattery((byte) (Data[2] & 0xFF), (Data[3] & 0x01) != 0);
                            if (!bModeResent)
                                _CurrentMode = Data[0] & 0xFF;
                            // Bit 7 of byte 3 tells the file screen whether SD card files may be
                            // deleted.
                            if (1 == ((Data[3] & 0xFF) >> 7))
                                GPFilesActivity.m_bCanDeleteSDFile = true;
                            else
                                GPFilesActivity.m_bCanDeleteSDFile = false;

                            break;
                        case 2: //参数文件
                            // The parameter file reply triggers the menu load.
                            ReadDefaultMenu();
                            break;
                        case 4: //重启视频流
                            _bSetRestartStreamingDone = true;
                            break;
                    }
                    break;
                case 1:
                    ZyLog.e("GPSOCK_MODE_Record ... ");
                    _ChangeToAnotherModeDone = true;
                    break;
                case 2:
                    ZyLog.e("GPSOCK_MODE_CapturePicture ... ");
                    // The capture reply clears the loading indicator and re-enables commands one
                    // second later, on the main-looper handler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            _ChangeToAnotherModeDone = true;
                            mView.showToast(App.getInstance().getString(R.string.takephoto_sucess));
                        }
                    },1000);
                    break;
                case 3:
                    ZyLog.e("GPSOCK_MODE_Playback ... ");
                    break;
                case 4:
                    ZyLog.e("GPSOCK_MODE_Menu ... ");
                    break;
                case 255:
                    ZyLog.e("GPSOCK_MODE_Vendor ... ");
                    break;
                default:
            }
        }else {
            if(TypeIndex == 3){ //错误回应
                // The error code is little-endian: bytes 0xFE, 0xFF give 0xFFFE, which is an
                // invalid command.
                int Index_temp = (Data[0]&0xFF) + ((Data[1]&0xFF)<<8);

                // If a capture or record was pending, re-enable commands so the user is not left
                // locked out after the error.
                if (_Recording || _Capturing){
                    _ChangeToAnotherModeDone = true;
                }

                mView.hideLoading();
                switch (Index_temp) {
                    case 0xFFFE:
                        ZyLog.e("Error_InvalidCommand ... ");
                        break;
                    case 0xFFFC:
                        ZyLog.e("Error_ModeError ... ");
                        break;
                    case 0xFFFB:
                        ZyLog.e("Error_NoStorage ... ");
                        if (_Recording||_Capturing){
                            ToastUtil.showShortToast(App.getInstance(), App.getInstance().getString(R.string.wifi_sdcard));
                        }

                        break;
                    case 0xFFF7:
                        ZyLog.e("Error_FullStorage ... ");
                        break;
                    case 0xFFFA:
                        ZyLog.e("Error_WriteFail ... ");
                        break;
                    case 0xFFF8:
                        ZyLog.e("Error_GetThumbnailFail ... ");
                        break;
                    case 0xFFF9:
                        ZyLog.e("Error_GetFileListFail ... ");
                        break;
                    case 0xFFFD:
                        ZyLog.e("Error_RequestTimeOut ... ");
                        break;
                    // Both lost-connection and socket-closed errors mark the camera as
                    // disconnected and close the screen through Finish.
                    case 0xFFC0:
                        CameraFactory.getInstance().isConnected = false;
                        ZyLog.e("Error_LostConnection ...");
                        Finish();
                        break;
                    case 0xFFFF:
                        ZyLog.e("Error_ServerIsBusy ... ");
                        break;
                    case 0xFFC1:
                        CameraFactory.getInstance().isConnected = false;
                        ZyLog.e("Error_SocketClosed ... ");
                        Finish();
                        break;
                }

            }
        }
    }
    /**
     * Parses the file and, if it yields any category, loads it through ReadXml and sets
     * gpxmlInfoFlag. Otherwise it sleeps 200 ms and calls itself again, up to three retries (four
     * tries in total), blocking the calling thread all the while.
     */
    private void getGPXMLInfo(String path) {
        ArrayList<GPXMLParse.GPXMLCategory> m_AryCategory = m_GPXMLParse.GetGPXMLInfo(path);
        if(m_AryCategory.size() > 0){
            CamWrapper.bIsDefault =false;
            ReadXml(path);
            ZyLog.e("9527  获取成功");
            gpxmlInfoFlag=true;
        }else {
            if(getGpXmlcount++<3){
                ZyLog.e("9527  获取失败 正在重试");
                SystemClock.sleep(200);
                getGPXMLInfo(path);

            }else {
                gpxmlInfoFlag=false;
                ZyLog.e("9527  获取失败 已超时");
            }

        }
    }
    /**
     * Loads the camera's Menu.xml when no menu is cached. If that file fails to parse, or a menu
     * is cached but gpxmlInfoFlag is false, it falls back to Default_Menu.xml, copied from assets
     * on first use. Returns true only when the camera file loaded on this call.
     */
    private boolean ReadDefaultMenu() {
        boolean bRet = false;
        String strFullName = IGPCamera.strSaveDirectory + "/" + "Menu.xml";
        if(m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();
        // A new Handler is made on each call before any ReadXml call, because ReadXml posts its
        // delayed audio check to m_handler.
        m_handler =new Handler();
        m_GPXMLParse.GetCategories();
        if(m_xmlGategory == null)
        {
            getGpXmlcount=0;
            gpxmlInfoFlag=false;
            getGPXMLInfo(strFullName);
            if(gpxmlInfoFlag){
                return gpxmlInfoFlag;
            }
        }

        if(gpxmlInfoFlag==false){
            // Marks the default menu as active; init reads this flag to choose its file path.
            CamWrapper.bIsDefault =true;
            String filename="Default_Menu.xml";
            File file = new File(GPCamera.strSaveDirectory + "/", filename);
            if(!file.exists()) {
                AssetManager am = UIUtils.getContext().getAssets();
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = am.open("Default_Menu.xml");
                    os = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length ;
                    while (true) {
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        if (!((length = is.read(buffer)) != -1)) break;
                        os.write(buffer,0,length);
                    }
                    is.close();
                    os.close();
                } catch (IOException e) {
                    // Removes a partly written copy so that the exists check does not skip the
                    // copy next time.
                    file.delete();
                    Log.e("tag", "Default_Menu.xml copy failed", e);
                } finally {
                    IOUtils.close(is);
                    IOUtils.close(os);
                }

            }
            strFullName = GPCamera.strSaveDirectory + "/Default_Menu.xml";
            // ReadXml does nothing if m_xmlGategory was already filled, so a cached menu stays in
            // place.
            ReadXml(strFullName);
        }
        return bRet;
    }
    /**
     * Runs only when nothing is cached. It copies the parsed categories, requests every setting's
     * value from the camera, and two seconds later shows the audio state. It then reads the
     * firmware version to set setIsNewFile and to store chip, factory and model in SpUtils.
     */
    private void ReadXml(String path){
        //加载GPXML文件
        if(m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();
        if(m_xmlGategory == null)
        {
            ArrayList<GPXMLParse.GPXMLCategory> m_AryCategory = m_GPXMLParse.GetGPXMLInfo(path);
            m_xmlGategory = new ArrayList<GPXMLParse.GPXMLCategory>();
            m_xmlGategory.addAll(m_AryCategory);
            for(int iCategory = 0; iCategory < m_xmlGategory.size(); iCategory++) {
                for(int i = 0; i < m_xmlGategory.get(iCategory).aryListGPXMLSettings.size(); i++) {
                    // Drops the two-character prefix and reads the rest as hex, so an ID of
                    // "0x0100" requests parameter 256.
                    long Address = Long.parseLong(m_xmlGategory.get(iCategory).aryListGPXMLSettings.get(i).strXMLSettingID.substring(2),16);
                    CamWrapper.getComWrapperInstance().GPCamSendGetParameter((int)Address);
                }
            }
            m_handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(m_xmlGategory != null && m_xmlGategory.size() >0) {
                        for (int iCategory = 0; iCategory < m_xmlGategory.size(); iCategory++) {
                            for (int i = 0; i < m_xmlGategory.get(iCategory).aryListGPXMLSettings.size(); i++) {
                                long Address = Long.decode(m_xmlGategory.get(iCategory).aryListGPXMLSettings.get(i).strXMLSettingID);

                                if (Address == GPXMLParse.Audio_Setting_ID) {
                                    // Audio counts as on only when the setting's current value is
                                    // exactly "0x01".
                                    mView.showAudio(m_xmlGategory.get(iCategory).aryListGPXMLSettings.get(i).strXMLSettingCurrent.equals("0x01"));
                                }
                            }
                        }
                    }
                }
            },2000);
            strFirmwareVersion = getFirmwareVersion();
            // An empty version, for example a menu with no version entry, is treated as a new file
            // layout.
            if(strFirmwareVersion.length() == 0) {
                CamWrapper.getComWrapperInstance().setIsNewFile(true);
            }else {
                String []strings=strFirmwareVersion.split(";");
                if(strings!=null){
                    // Fields 1, 3 and 5 of the semicolon list are saved only when there are more
                    // than five fields; otherwise just the chip entry is cleared.
                    if(strings.length>5){
                        SpUtils.putString("camera_cpu",strings[1]);
                        SpUtils.putString("camera_factory",strings[3]);
                        SpUtils.putString("camera_product_model",strings[5]);
                    }else {
                        SpUtils.putString("camera_cpu","");
                    }
                }
                // Requires exactly one "V" in the whole string; the text after it is split on dots
                // and each part fills one byte from the top down.
                String []str = strFirmwareVersion.split("V");
                if(2 == str.length) {
                    try {
                        String []str_number = str[1].split("\\.");
                        int temp = 24;
                        int number = 0;
                        // The loop stops after four parts, since temp goes 24, 16, 8, 0 and then
                        // -8. "V1.2.3" packs to 0x01020300, which is above FW_Old_Number, so the
                        // layout is new; "V1.0" packs to 0x01000000, which is old.
                        for(int i = 0; i < str_number.length; i++) {
                            number |= Integer.valueOf(str_number[i]) << temp;
                            temp -= 8;
                            if(temp < 0)break;
                        }
                        /***
                         *   版本号每段占8位拼成整数,
                         *   <= FW_Old_Number (0x01000000) 为老文件
                         */
                        if(number <= FW_Old_Number) {
                            CamWrapper.getComWrapperInstance().setIsNewFile(false);
                        }else {
                            CamWrapper.getComWrapperInstance().setIsNewFile(true);
                        }
                    }catch (Exception e){

                    }
                }

            }

        }
    }


    /**
     * Returns field 1 of the semicolon-separated version, or the whole string when it has no
     * semicolon; "a;b;c" gives "b".
     */
    public String getChip(){
        String []strings=strFirmwareVersion.split(";");
        if(strings.length<=1){
            return strFirmwareVersion;
        }
        return strFirmwareVersion.split(";")[1];
    }

    //禁音
    public void setSendAudioOnOff(boolean b){
        int len = 1;
            byte[][] pArrayParameter = new byte[1][];
            byte[] pDataParam = new byte[1];
            // true sends 0 and false sends 1 as the one-byte value of the audio setting.
            pDataParam[0] = (byte) (b?0:1);
            pArrayParameter[0]=pDataParam;
            CamWrapper.getComWrapperInstance().GPCamSendSetParameter(GPXMLParse.Audio_Setting_ID, len, pArrayParameter[0]);
    }


    // 映射上面的图片和数字
    private void ShowBattery(byte Index, boolean bCharge) {
        // Clamps to 0..5, and charging forces entry 5. The static list is built once, with six
        // entries in level order, so any clamped index is valid.
        if (Index > 5 || Index < 0) {
            Index = 5;
        }
        if (m_BatteryList == null) {
            m_BatteryList = new ArrayList<BatteryRes>();
            BatteryRes tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 0;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_10;
            m_BatteryList.add(tempBatteryRes);

            tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 1;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_20;
            m_BatteryList.add(tempBatteryRes);

            tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 2;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_50;
            m_BatteryList.add(tempBatteryRes);

            tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 3;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_70;
            m_BatteryList.add(tempBatteryRes);

            tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 4;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_100;
            m_BatteryList.add(tempBatteryRes);

            tempBatteryRes = new BatteryRes();
            tempBatteryRes.BatterResIndex = 5;
            tempBatteryRes.BatterResIndex = R.drawable.stat_sys_battery_charge_90;
            m_BatteryList.add(tempBatteryRes);

        }
        if (bCharge) {
            Index = 5;
        }
        BatteryRes temp = m_BatteryList.get(Index);

    }

    /**
     * Synchronized and guarded by isFinish, so the player stop, view exit and busy reset run at
     * most once, even when an error reply and goBack both call it.
     */
    private synchronized void Finish() {
        if (!isFinish) {
            ffmpegWrapper.naStop();
            mView.exit();
            CameraManager.isCameraBusy = false;
        }
        isFinish = true;
    }

    /**
     * Returns true, meaning ignore, when less than 500 ms have passed since the last accepted
     * click; only accepted clicks move mLastCapClickTime. Two clicks in the same millisecond both
     * pass, because a zero difference is not counted.
     */
    private boolean isRecordoCcaptureClick(){
        boolean isCanRecorAndCapture = false;
        long currentClickTime = System.currentTimeMillis();
        long timeDiff = currentClickTime - mLastCapClickTime;
        if (0 < timeDiff && timeDiff < 500) {
            isCanRecorAndCapture = true;
        } else {
            mLastCapClickTime = currentClickTime;
            isCanRecorAndCapture = false;
        }
        return isCanRecorAndCapture;
    }

    /**
     * Starts the status poller if it is not running, waits 300 ms, then makes up to four tries,
     * 500 ms apart, to start the player while it is not playing. Afterwards it hides the loading
     * indicator on the UI thread and releases PlayVLCThread so that playVLC can start a new run.
     */
    private class PlayVLCRunnable implements Runnable {
        private int i32RepeatCount = 3;
        public void run() {
            _bRunVLC = true;
            if (GetGPCamStatusThread == null) {
                GetGPCamStatusThread = new Thread(new GetGPCamStatusRunnable());
                GetGPCamStatusThread.start();
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The count starts at 3 and the test is >= 0, so the loop runs four times unless
            // _bRunVLC turns false first.
            while (_bRunVLC && i32RepeatCount >= 0) {
                if (ffmpegWrapper.naStatus()!=ffmpegWrapper.ePlayerStatus.E_PlayerStatus_Playing.ordinal())
                    initStreaming();
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i32RepeatCount--;
            }

            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    ZyLog.e("PlayVLCRunnable hideLoading");
                    mView.hideLoading();
                }
            });
            if (PlayVLCThread != null) {
                PlayVLCThread.interrupt();
                PlayVLCThread = null;
            }
        }
    }

    /**
     * Sends a status request every 500 ms until _bRunVLC is false; each reply arrives in
     * ParseGPCamStatus and can restart playback there.
     */
    private class GetGPCamStatusRunnable implements Runnable{
        private int i32DelayTime = 500;
        public void run() {
            while(_bRunVLC) {
                CamWrapper.getComWrapperInstance().GPCamSendGetStatus();
                try {
                    Thread.sleep(i32DelayTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (GetGPCamStatusThread !=null) {
                GetGPCamStatusThread.interrupt();
            }
            GetGPCamStatusThread = null;
        }
    }


    @Override
    public void stopStreaming() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        _bRunVLC = false;
        ffmpegWrapper.naStop();
        ZyLog.e("stopStreaming mLibVLC.stop();");
    }
    /**
     * When the player is already playing this only hides the loading indicator. Otherwise a new
     * thread sends the set-mode command and polls _bSetModeDone every 100 ms for up to 30 tries
     * (about 3 s). Only a confirmed mode change leads to the stream restart and playVLC.
     */
    private void playStreaming() {
        if (ffmpegWrapper.naStatus()==ffmpegWrapper.ePlayerStatus.E_PlayerStatus_Playing.ordinal()) {//正在播放时只隐藏加载框
            mView.hideLoading();
            return;
        }
        else  new Thread(new Runnable() {
            @Override
            public void run() {
                _bSetModeDone= false;
                _bSetRestartStreamingDone= false;
                CamWrapper.getComWrapperInstance().GPCamSendSetMode(_CurrentMode);
                int Delay = 30;
                while (!_bSetModeDone && Delay > 0) {
                    try {
                        Thread.sleep(100);
                        Delay--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (_bSetModeDone) {
                    _bSetRestartStreamingDone = false;
                    CamWrapper.getComWrapperInstance().GPCamSendRestartStreaming();
                    playVLC();
                }
            }
        }).start();

    }

    /**
     * Locks on the class because the thread field is static, so two callers cannot both see null
     * and start two stream threads.
     */
    private void playVLC() {
        synchronized (GpPreviewPresenterNew.class) {
            if (PlayVLCThread == null) {
                PlayVLCThread = new Thread(new PlayVLCRunnable());
                PlayVLCThread.start();
            }
        }
    }

    /**
     * Pauses the surface while the player is set up and resumed, and plays
     * GPCameraStatus.URL_STREAM, which a status reply must have set first.
     */
    public void initStreaming() {
        // 正在播放时不重复初始化
        if (ffmpegWrapper.naStatus()==ffmpegWrapper.ePlayerStatus.E_PlayerStatus_Playing.ordinal()) {
            return;
        }
        else {
            mView.surfaceViewPause();
            ffmpegWrapper.naSetStreaming(true);
            ffmpegWrapper.naInitAndPlay(GPCameraStatus.URL_STREAM, "");
            mView.surfaceViewResume();
        }

    }

    private void ShowModePIC(boolean Record) {
        mView.hideLoading();
        mView.currentMode(Record?0:1);
    }

    /**
     * Video time is shown as hh:mm:ss, so 3725 seconds gives 01:02:05; in photo mode the value is
     * shown unchanged.
     */
    private void ShowTime(int Secound, boolean b) {
        String StrTemp ;
        if (b == true) {
            int second = Secound % 60;
            int minute = Secound / 60 % 60;
            int hour = (Secound / 60 / 60);
            StrTemp = String.format("%02d:%02d:%02d", hour , minute, second);
        } else {
            StrTemp = String.format("%d", Secound);
        }
        mView.showRecordTime(StrTemp);
    }

    private void ShowResource(int ResourceNumber, boolean bVideo) {
    }

    @Override
    public void initOrientation(){
        isPortrait = App.getInstance().getResources().getConfiguration()
                .orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        // The picture control shows whenever CameraUtils.CURRENT_MODE is 0, or in portrait
        // whatever the mode.
        mView.pictureVisible(CameraUtils.CURRENT_MODE==0 || isPortrait);
    }
    @Override
    public void onPause(){
        // Detaching the handler stops status replies from reaching this presenter while it is
        // paused.
        CamWrapper.getComWrapperInstance().SetViewHandler(null, 0);
        mView.surfaceViewPause();
    }

    @Override
    public void onResume() {
            mView.showLoading(App.getInstance().getString(R.string.navi_plslater));
            playStreaming();
            CamWrapper.getComWrapperInstance().SetViewHandler(m_FromWrapperHandler, 0);
            // For 3 s after a resume, goBack is ignored while the mode change or the stream
            // restart is not yet confirmed.
            m_bDelay = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    m_bDelay = false;
                }
            }, 3000);
            mView.surfaceViewResume();
    }

    @Override
    public void changeMode(int Mode){
        // Throttled by the shared 500 ms click guard.
        if (isRecordoCcaptureClick()){
            return;
        }

        _bSetModeDone= false;
        mView.showLoading(App.getInstance().getString(R.string.navi_plslater));
        // The player stops and loading shows before the mode is compared, so asking for the
        // current mode still stops playback and sends no command; playback then waits for a later
        // status reply.
        ffmpegWrapper.naStop();
        if(Mode == _CurrentMode) return;
            CamWrapper.getComWrapperInstance().GPCamSendSetMode(Mode);
    }


    @Override
    public void onBufferChanged(float buffer) {
    }

    @Override
    public void onError() {

    }
    @Override
    public void onEnd() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onLoadComplete() {

    }
    //拍照
    @Override
    public void takePhoto() {
        // Acts only if no earlier capture or record is pending; the capture reply or an error
        // reply sets _ChangeToAnotherModeDone back to true.
        if(isRecordoCcaptureClick()){
            return;
        }

            if (_ChangeToAnotherModeDone) {
            mView.showLoading(App.getInstance().getString(R.string.navi_plslater));
                _ChangeToAnotherModeDone = false;
                _Recording = false;
                _Capturing = true;
            CamWrapper.getComWrapperInstance().GPCamSendCapturePicture();
        }
    }

    @Override
    public void actionStart(Class<?> activity) {
        // Uses a separate 2 s guard with its own timestamp, so it does not share state with the
        // 500 ms command guard.
        if (isFastClick()) {
            return;
        }

        if (!_ChangeToAnotherModeDone){
            return;
        }
        // Sends the capture or record command again if its flag is set, then stops streaming
        // before the new activity opens.
        if (_Capturing)
        {
            CamWrapper.getComWrapperInstance().GPCamSendCapturePicture();
        }
        if (_Recording)
        {
            CamWrapper.getComWrapperInstance().GPCamSendRecordCmd();
        }

        stopStreaming();
        mView.getAttachedContext().startActivity(new Intent(mView.getAttachedContext(), activity));
    }

    private boolean isFastClick() {
        boolean isFastClick = false;
        long currentClickTime = System.currentTimeMillis();
        long timeDiff = currentClickTime - mLastClickTime;

        if (0 < timeDiff && timeDiff < 2000) {
            isFastClick = true;
        } else {
            mLastClickTime = currentClickTime;
            isFastClick = false;
        }


        return isFastClick;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void startConnectThread() {

    }

    @Override
    public void goBack() {
        // Stays on the screen only in the 3 s window after resume, and only while the mode or
        // stream restart is unconfirmed.
        if (m_bDelay && (!_bSetModeDone || !_bSetRestartStreamingDone))
        {
            return;
        }
        stopStreaming();
        Finish();
        mView.exit();
    }

    @Override
    public void toggleMode(){
        if(isRecordoCcaptureClick()){
            return;
        }

        _bSetModeDone= false;
        isToggleMode = true;
        mView.showLoading(App.getInstance().getString(R.string.navi_plslater));
        if (_Capturing)
            CamWrapper.getComWrapperInstance().GPCamSendCapturePicture();
        if (_Recording)
            CamWrapper.getComWrapperInstance().GPCamSendRecordCmd();
        Log.e("TAG", "toggleMode: "+(_CurrentMode == 0));
        if (_CurrentMode == 0) {
            CamWrapper.getComWrapperInstance().GPCamSendSetMode(1);
        }
        else {
            CamWrapper.getComWrapperInstance().GPCamSendSetMode(0);
        }
    }

    @Override
    public void recordShot(){
        if(isRecordoCcaptureClick()){
            return;
        }

            if (_ChangeToAnotherModeDone) {
                mView.showLoading(App.getInstance().getString(R.string.is_take_photo));
                ZyLog.e("开始recordShot");
                _ChangeToAnotherModeDone = false;
                _Recording = false;
                _Capturing = true;
            CamWrapper.getComWrapperInstance().GPCamSendCapturePicture();
        }
    }

    @Override
    public void toggleRecord(){
        _ChangeToAnotherModeDone = false;
        _Recording = true;
        _Capturing = false;
        CamWrapper.getComWrapperInstance().GPCamSendRecordCmd();
    }

    @Override
    public void detachView() {
        // Drops the cached menu so that the next attach loads it again through ReadDefaultMenu.
        if(m_xmlGategory != null) {
            m_xmlGategory.clear();
            m_xmlGategory = null;
        }
        ZyLog.d("detachView");
        stopStreaming();
        Finish();
        // Runs after Finish has set the busy flag false, so the flag ends true once the presenter
        // detaches.
        CameraManager.isCameraBusy = true;
        super.detachView();
    }
}
