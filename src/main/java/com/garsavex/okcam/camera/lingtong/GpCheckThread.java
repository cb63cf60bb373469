/*
 * Detects a GeneralPlus camera and loads its settings menu. call() connects through a new
 * GPCamera, then ReadDefaultMenu parses the Menu.xml fetched on connect, retrying briefly. If that
 * yields no categories, it falls back to a Default_Menu.xml copied from the app's assets. ReadXml
 * keeps the parsed categories in m_xmlGategory, asks the camera for every listed setting and saves
 * firmware details taken from the version setting. call() returns Camera.GP after a successful
 * connection and null otherwise.
 */
package com.garsavex.okcam.camera.lingtong;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.Camera;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.utils.LogUtils;

import generalplus.com.GPCamLib.CamWrapper;
import generalplus.com.GPCamLib.GPXMLParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GpCheckThread implements Callable<Camera> {
    /**
     * Holds the outcome of the last getGPXMLInfo run; it is true once the downloaded menu parsed
     * to at least one category.
     */
    boolean gpxmlInfoFlag = false;
    private int getGpXmlcount = 0;
    private GPXMLParse m_GPXMLParse;
    /**
     * Null until ReadXml fills it; once set, later ReadXml calls do nothing.
     */
    private ArrayList<GPXMLParse.GPXMLCategory> m_xmlGategory;
    /**
     * Static, so all instances share it and each call replaces it.
     */
    private static IGPCamera curGPCamera;

    @Override
    public Camera call() throws Exception {
        curGPCamera = new GPCamera();
        if (curGPCamera.connectGpWifi()) {

            ReadDefaultMenu();

            Log.e("TAG1125", "call: "+getFirmwareVersion() );
            Thread.sleep(1000);

            return Camera.GP;

        } else
            return null;
    }
    private boolean ReadDefaultMenu() {
        String strPath = IGPCamera.strSaveDirectory + "/" + "Menu.xml";

        if (m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();
        m_GPXMLParse.GetCategories();

        // The downloaded menu is tried only while no categories are loaded; the retry counter and
        // flag are reset so each try gets the full retry budget.
        if (m_xmlGategory == null) {
            //---get menu----
            getGpXmlcount = 0;
            gpxmlInfoFlag = false;
            getGPXMLInfo(strPath);
            if (gpxmlInfoFlag) {
                return gpxmlInfoFlag;
            }

        }

        if (!gpxmlInfoFlag) // get info is fail
        {
            // Reached when the downloaded menu gave no categories after all retries, or when
            // categories were already loaded. In the second case ReadXml below returns without
            // reading the default file.
            CamWrapper.bIsDefault = true;
            //---get default_menu----
            File newFile = new File(GPCamera.strSaveDirectory + "/", "Default_Menu.xml");
            // The asset is copied once and reused on later runs; a failed copy deletes the partial
            // file so the next run copies it again.
            if (!newFile.exists()) {
                AssetManager asset = UIUtils.getContext().getAssets(); //获得assets资源管理器
                try {
                    InputStream is = asset.open("Default_Menu.xml");
                    OutputStream os = new FileOutputStream(newFile);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) { //循环从输入流读取 buffer字节
                        os.write(buffer, 0, byteCount); //将读取的输入流写入到输出流
                    }
                    is.close();
                    os.close();
                } catch (IOException e) {
                    newFile.delete();
                    Log.e("tag", "Default_Menu.xml copy failed", e);
                }
            }

            ReadXml(GPCamera.strSaveDirectory + "/Default_Menu.xml");


        }

        // Also reached when categories were already loaded and the flag is true, so false alone
        // does not mean failure; call ignores the result.
        return false;
    }
     /**
      * Parses the given menu file into m_xmlGategory, asks the camera for each listed setting,
      * then records firmware details from the version setting.
      */
     private void ReadXml(String m_strXMLPath) {

        if (m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();
        if (m_xmlGategory == null) {

            ArrayList<GPXMLParse.GPXMLCategory> xmlGateg = m_GPXMLParse.GetGPXMLInfo(m_strXMLPath);

            m_xmlGategory = new ArrayList<GPXMLParse.GPXMLCategory>();
            m_xmlGategory.addAll(xmlGateg);


            for (int i = 0; i < m_xmlGategory.size(); i++) {
                for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                    // Each setting ID is read as hex after dropping its first two characters; for
                    // example, an ID of 0x0201 becomes 0201 and is sent as 513.
                    CamWrapper.getComWrapperInstance().GPCamSendGetParameter(
                            (int) Long.parseLong(m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID.substring(2), 16));
                }
            }

            // Read from the categories just loaded; an empty result means no version setting was
            // found, and it is passed on to CamWrapper as setIsNewFile(true).
            String firmwareVersion = getFirmwareVersion();
            if (firmwareVersion.length() == 0) {
                CamWrapper.getComWrapperInstance().setIsNewFile(true);
            } else {
                String[] split = firmwareVersion.split(";");
                // Needs at least six ';'-separated fields: for a version a;b;c;d;e;f the saved
                // factory is d and the model is f, stored next to the whole string.
                if (split != null && split.length > 5) {
                    SpUtils.putString("camera_firmware_version", firmwareVersion);
                    SpUtils.putString("camera_factory", split[3]);
                    SpUtils.putString("camera_product_model", split[5]);
                }
                String[] split1 = firmwareVersion.split("V");
                if (2 == split1.length) {
                    try {
                        String[] split2 = split1[1].split("\\.");
                        int move = 24;
                        for (String s : split2) {
                            int integer = Integer.valueOf(s);
                            move -= 8;
                            if (move < 0) break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void getGPXMLInfo(String m_strXMLPath) {
        ArrayList<GPXMLParse.GPXMLCategory> gpxmlCategories = m_GPXMLParse.GetGPXMLInfo(m_strXMLPath);
        // On success, ReadXml parses the same file again to fill m_xmlGategory, and the
        // default-menu flag is cleared first.
        if (gpxmlCategories.size() > 0) {
            CamWrapper.bIsDefault = false;
            ReadXml(m_strXMLPath);
            LogUtils.e("9527  获取成功");
            gpxmlInfoFlag = true;
        } else {
            // The post-increment lets counts 0, 1 and 2 retry, so the file is read at most four
            // times, 200 ms apart, before the flag is left false.
            if (getGpXmlcount++ < 3) {
                LogUtils.e("9527  获取失败 正在重试");
                SystemClock.sleep(200);
                getGPXMLInfo(m_strXMLPath);
            } else {
                gpxmlInfoFlag = false;
                LogUtils.e("9527  获取失败 已超时");
            }
        }
    }

    /**
     * Scans every setting for the one whose decoded ID equals Version_Setting_ID and returns its
     * current value, keeping the last match. It returns an empty string when no categories are
     * loaded or no setting matches.
     */
    private String getFirmwareVersion() {
        String strVer = "";
        if (m_xmlGategory != null) {
            if (m_xmlGategory.size() > 0) {
                for (int i = 0; i < m_xmlGategory.size(); i++) {
                    for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                        if (Long.decode(m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID) == GPXMLParse.Version_Setting_ID) {
                            strVer = m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingCurrent;
                        }
                    }
                }
            }
        }

        return strVer;
    }
}
