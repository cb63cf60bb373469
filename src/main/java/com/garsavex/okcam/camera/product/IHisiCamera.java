package com.garsavex.okcam.camera.product;

import com.garsavex.okcam.camera.hisi.sdk.Common;

import java.util.List;
import java.util.Map;

/**
 * Operations on a remote camera. Most report an int result code, while getFileInfo and getFileList
 * write their results into the collection the caller passes in.
 */
public interface IHisiCamera {
    //获取设备参数
    int getDeviceAttr(Common.DeviceAttr Attr);

    // 是否可以改变工作模式
    boolean supportWorkMode();

    //获取sd卡下文件总数信息
    int getFileCount();

    //获取远程设备的参数
    void loadRemotePreferences();

    //设置远程IP地址
    void setIP(String IP);

    //获取远程IP信息
    String getIP();

    //获取远程设备模式
    int getMode();

    //判断远程设备是否正在录像
    boolean isRecording();

    
    //删除远程设备的文件(全路径文件名)
    int deleteFile(String remoteFilename);

    //获取远程设备上文件信息，输入远程文件名，结果写入Map
    int getFileInfo(String remoteFilename, Map<String, String> result);

    //获取远程设备上sd卡信息
    Common.SdCardInfo getSdCardInfo();

    //获取远程设备上一次读取的sd卡信息
    Common.SdCardInfo getLastSdCardInfo();
    
    /**
     * 获取远程设备上的sd卡上的内容
     * 
     * @param seq
     * @param index
     * @param filelist
     *            结果集
     */
    int getFileList(int seq, int index, List<String> filelist);

    //将手机时间设置到设备
    int setPhoneTime2Camera();
}
