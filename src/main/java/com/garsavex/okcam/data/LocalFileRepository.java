/*
 * Lists the files in the local photo or video folder as FileDomain entries, oldest first. Each
 * entry gets its path, name, size, modification time and a formatted time string.
 */
package com.garsavex.okcam.data;

import com.garsavex.libcommon.utils.FileTypeUtils;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.base.BaseRepository;
import com.garsavex.okcam.data.bean.FileDomain;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LocalFileRepository extends BaseRepository {

    public List<FileDomain> getPhoto(){
        return getFile(Constant.FilePath.PHOTO_PATH);
    }

    public List<FileDomain> getVideo(){
        return getFile(Constant.FilePath.VIDEO_PATH);
    }

    public List<FileDomain> getFile(String path){
        File file = new File(path);
        // listFiles gives null when the path is not a readable directory, so callers get null
        // rather than an empty list; an empty folder yields an empty list. Subfolders appear as
        // entries too.
        File[] files = file.listFiles();
        if (files==null) return null;
        List<File> fileList = Arrays.asList(files);
        // Arrays.asList writes through to the array, so the sort works in place; ascending
        // lastModified puts the oldest file first.
        Collections.sort(fileList,(o1, o2) -> Long.compare(o1.lastModified(), o2.lastModified()));
        List<FileDomain> fileDomainList = new ArrayList<>();
        int fileType;
        // One formatter with a fixed pattern is reused for every file and formats in the default
        // time zone.
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getInstance();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        for(File f : fileList) {
            FileDomain fileDomain = new FileDomain();
            fileDomain.fpath = f.getAbsolutePath();
            fileDomain.name = f.getName();
            fileDomain.timeCode = f.lastModified();
            String fPath = f.getAbsolutePath();
            // Local files serve as their own thumbnail and small-image path.
            fileDomain.setThumbnailUrl(fPath);
            fileDomain.setSmallpath(fPath);
            fileType = FileTypeUtils.getFileType(f.getName());
            if (fileType == 2){ // 2: 图片
                fileDomain.isPicture = true;
            }else{
                fileDomain.isPicture = false;
            }
            fileDomain.setSize(f.length());
            String time = sdf.format(new Date(f.lastModified()));
            fileDomain.time = time;
            fileDomainList.add(fileDomain);
        }
        return fileDomainList;
    }


}
