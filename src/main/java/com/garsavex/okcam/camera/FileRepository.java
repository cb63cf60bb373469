/*
 * Holds a photo list shared by all code through static access.
 */
package com.garsavex.okcam.camera;

import com.garsavex.okcam.data.bean.FileDomain;

import java.util.ArrayList;

//共享数据
public class FileRepository {
    public static ArrayList<FileDomain> ALL_PHOTO_LIST = new ArrayList<>();
}
