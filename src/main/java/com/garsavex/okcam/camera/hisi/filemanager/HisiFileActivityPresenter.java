/*
 * Fetches the camera's file list on a background thread and hands the files that match the chosen
 * mode to the view. initFile stores the mode and starts GetFileTask. The task picks a camera
 * wrapper by CameraFactory.PRODUCT, asks for the file count, then the list, then each file's
 * attributes, and builds one FileDomain per kept file into mCameraFiles. onPostExecute then either
 * shows a "no file" toast or passes that list to the view.
 */
package com.garsavex.okcam.camera.hisi.filemanager;

import android.os.AsyncTask;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.hisi.HisiCameraWrapper;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.util.FileTypeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisiFileActivityPresenter extends HisiFileActivityContract.Presenter {

    /**
     * Mode set by initFile and read by doInBackground; only 600 and 32 get special filtering.
     */
    private int mType;

    /**
     * Written only in doInBackground and read in onPostExecute after the task ends; the same list
     * instance is handed to the view on every run.
     */
    private List<FileDomain> mCameraFiles = new ArrayList<>();
    @Override
    public void initFile(int mType) {
        // Must be set before execute, because the background task reads it.
        this.mType = mType;
        new GetFileTask().execute();
    }

    @Override
    public void detachView() {
        // Repeat calls do nothing, so allowDownloads is only switched off by the first detach.
        if(isDetached) return;
        CameraManager.allowDownloads = false;
        super.detachView();
    }

    private class GetFileTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.showLoading(AppGlobals.getApplication().getString(R.string.getting_filelist));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HisiCameraWrapper wrapper;
            // The branch on PRODUCT picks which camera instance the wrapper talks to; any other
            // product falls back to getHisiCamera.
            if(CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200){
                wrapper = new HisiCameraWrapper(CameraFactory.getInstance().getCurHisiv200Camera());
            }else if(CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200){
                wrapper = new HisiCameraWrapper(CameraFactory.getInstance().getHisiRev200Camera());
            }else{
                wrapper = new HisiCameraWrapper(CameraFactory.getInstance().getHisiCamera());
            }
            // mCameraFiles is cleared first, so a zero count or a failed list request leaves it
            // empty.
            mCameraFiles.clear();
            int filecount = wrapper.getFileCount();
            // A zero or negative count skips listing entirely.
            if (filecount > 0) {
                List<String> mfilestoReturn = new ArrayList<>();
                // Requests entries from index 0 up to filecount; a -1 result means the request
                // failed and no files are added.
                if (-1 != wrapper.getFileList(0, filecount, mfilestoReturn)) {
                    mCameraFiles.clear();
                    for (String f : mfilestoReturn) {
                        int type = FileTypeUtil.getFileType(f);
                        // 600: video mode, 32: picture mode
                        if ((mType == 600) && (type != 1))
                            continue;
                        if ((mType == 32) && (type != 2))
                            continue;

                        Map<String, String> attr = new HashMap<>();
                        try {
                            int ret = wrapper.getFileInfo(f, attr);
                            Map<String, String> attr_small = null;
                            // A missing "size" makes Long.valueOf throw NumberFormatException,
                            // which the outer catch handles by skipping this file.
                            long length = Long.valueOf(attr.get("size"));
                            // Files beyond 2 GB are listed through their low-resolution copy
                            if ((length > Integer.MAX_VALUE) && (mType == 600)) {
                                attr_small = new HashMap<>();
                                ret = wrapper.getFileInfo(f.replace(".MP4", ".LRV"), attr_small);
                            }
                            if (-1 != ret) {
                                FileDomain domain = new FileDomain();
                                try {
                                    // LargeSize keeps the full file size, while size switches to
                                    // the .LRV size when one was fetched.
                                    domain.LargeSize = Long.valueOf(attr.get("size"));
                                    domain.size = domain.LargeSize;
                                    if (attr_small != null) {
                                        domain.size = Long.valueOf(attr_small.get("size"));
                                    }
                                    domain.fpath = f;
                                    // On REV200 the small path is the file itself; elsewhere
                                    // ".MP4" is swapped for ".LRV", and a name without ".MP4"
                                    // stays unchanged.
                                    if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
                                        domain.setSmallpath(domain.fpath);
                                    } else {
                                        domain.setSmallpath(f.replace(".MP4", ".LRV"));
                                    }
                                    // With no slash, lastIndexOf returns -1, so the whole path
                                    // becomes the name.
                                    domain.name = f.substring(f.lastIndexOf("/") + 1);
                                    domain.isPicture = FileTypeUtil.getFileType(domain.name) == FileTypeUtil.TYPE_IMAGE;
                                    SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
                                    String date = attr.get("create");
                                    // A 14-character value is read as yyyyMMddHHmmss and any other
                                    // length as the slash form. A mismatch throws ParseException
                                    // and the file is skipped; a null value throws
                                    // NullPointerException, which the outer catch handles.
                                    if (date.length() == 14) {
                                        simpleDateFormat.applyPattern("yyyyMMddHHmmss");
                                    } else {
                                        simpleDateFormat.applyPattern("yyyy/MM/dd HH:mm:ss");
                                    }
                                    domain.timeCode = simpleDateFormat.parse(date).getTime();
                                    domain.baseUrl = "http://" + wrapper.getIP() + "/";
                                    // The path up to and including its last dot gets "THM"
                                    // appended, so "DCIM/a.MP4" gives baseUrl + "DCIM/a.THM".
                                    domain.setThumbnailUrl(domain.baseUrl + f.substring(0, f.lastIndexOf(".") + 1) + "THM");
                                    if (attr_small != null) {
                                        // Large videos download the .LRV copy rather than the full
                                        // file.
                                        domain.setDownloadPath(domain.baseUrl + domain.getSmallpath());
                                    } else {
                                        domain.setDownloadPath(domain.baseUrl + f);
                                    }
                                    // A second check on isPicture: mode 600 keeps only non-images,
                                    // and every other mode keeps only images.
                                    if (mType == 600) {
                                        if (!domain.isPicture) {
                                            mCameraFiles.add(domain);
                                        }
                                    } else {
                                        if (domain.isPicture) {
                                            mCameraFiles.add(domain);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread; an empty list hides loading and shows a toast, so the view
            // gets no list.
            if (mCameraFiles == null || mCameraFiles.size() == 0) {
                // 数据为空
                mView.hideLoading();
                ToastUtil.showShortToast(AppGlobals.getApplication(),
                        AppGlobals.getApplication().getString(R.string.no_file));
                return;
            }
            mView.hideLoading();
            mView.respGetFileList(mCameraFiles);
        }
    }
}
