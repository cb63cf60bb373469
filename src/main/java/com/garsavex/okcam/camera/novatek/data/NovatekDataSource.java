/*
 * Defines an asynchronous data-source contract for a camera: each operation reports through a
 * callback with a file list, a plain success, or an error message string.
 */
package com.garsavex.okcam.camera.novatek.data;

import com.garsavex.okcam.data.bean.FileDomain;

import java.util.List;

public interface NovatekDataSource {
    //准备
    void initDataSource(DataSourceSimpleCallBack callBack);
    //获取文件列表
    void getFileList(GetFileListCallback callback);
    //获取摄像头状态
    void getStatus(DataSourceSimpleCallBack callback);

    interface GetFileListCallback{
        void success(List<FileDomain> fileDomains);
        void failed(String msg);
    }
    interface DataSourceSimpleCallBack {
        void success();
        void error(String msg);
    }
}
