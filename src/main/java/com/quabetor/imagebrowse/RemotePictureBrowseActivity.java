/*
 * Shows a list of camera pictures full screen in a pager, and switches its controls by the mode
 * passed in the intent: select mode toggles each page's path in a selection list, network mode
 * downloads the current picture, and local mode shares the path directly. A network download
 * starts in share(), which wraps the current FileDomain in mMinuteFile. Progress comes back
 * through onDownloadStateChanged, is matched by that object's hash code and is applied to the
 * views on the main thread. Deleting only works when the static mPresenter has been assigned
 * before the dialog is confirmed. On back, the caller gets RESULT_OK, with the updated selection
 * in select mode, or plain when the list size changed or a download was started.
 */
package com.quabetor.imagebrowse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quabetor.views.SmoothCheckBox;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.DomParseUtils;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekRemoteFilePresenter;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.MinuteFileDownloadInfo;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.ui.adapter.NovatekFileManagerAdapter;
import com.garsavex.okcam.util.FileUtils;
import com.garsavex.okcam.util.NetworkDownloadUtils;
import com.garsavex.okcam.util.ShareUtil;
import com.garsavex.okcam.util.httputils.HttpUtil;
import com.garsavex.okcam.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * <p>
 * 远程图片浏览页面，支持普通、多选、网络（下载）和本地模式。
 * </p>
 */
public class RemotePictureBrowseActivity extends FragmentActivity implements View.OnClickListener,
        MinuteFileDownloadManager.DownloadObserver {


    /**
     * Intent extra holding one of the MODE_ constants; init falls back to MODE_NOMAL when it is
     * absent.
     */
    public static final String KEY_MODE = "key_mode";

    /**模式选择 普通模式 */
    public static final int MODE_NOMAL = 0;
    /**模式选择 多选模式 */
    public static final int MODE_SELECT = 1;
    /**模式选择 网络模式 */
    public static final int MODE_NETWORK = 2;
    /**模式选择 本地模式 */
    public static final int MODE_LOCAL = 3;
    /**
     * Index of the page to open first; init reads allList.get(mPosition) without a range check, so
     * it must lie inside the file list.
     */
    public static final String KEY_POSTION = "key_postion";
    public static final String KEY_FILEDOMAIN_LIST_CAMERA = "fileDomain_list_camera";
    public static final String KEY_FILEDOMAIN_LIST = "fileDomain_list";
    /**
     * Used in both directions: it carries the incoming selection in select mode and is also the
     * key of the list returned from onBack.
     */
    public static final String KEY_SELECT_LIST = "select_list";

    /**
     * Entry count taken in init; onBack compares it with allList.size() to decide whether to
     * report RESULT_OK.
     */
    private int initDataSize;
    HackyViewPager pager;
    ImageViewPagerAdapter adapter;
    /**
     * Replaced by the intent list in select mode; otherwise it stays this empty list and is never
     * read.
     */
    ArrayList<String> selectedlist = new ArrayList<>();
    /**
     * Download path of each FileDomain in list order, so index i here, index i in fileDomainList
     * and pager page i all refer to the same file.
     */
    ArrayList<String> allList = new ArrayList<>();
    List<FileDomain> fileDomainList = new ArrayList<>();

    private ProgressBar downloading_progress;
    private RelativeLayout rl_delete;
    private RelativeLayout rl_share;
    private SmoothCheckBox checkBox;
    private View frame;
    private View left_back;
    private TextView title;
    private ImageView btn_right;
    private TextView right_text;
    private View main_view;
    private int currentMode = MODE_NOMAL;
    private int mPosition = 0;
    public static NovatekFileManagerAdapter.ContentViewHolder contentViewHolder;
    /**
     * Static, so it must be set from outside before this screen is opened; the delete confirmation
     * does nothing while it is null.
     */
    public static NovatekRemoteFilePresenter mPresenter;
    /**
     * True when the current page's file already exists locally; share() then shares that copy
     * instead of starting a download.
     */
    private boolean isDownloaded = false;


    /**
     * Packs the arguments into extras and launches for a result, so requestCode comes back to the
     * caller's onActivityResult. The lists travel as Serializable extras, which means FileDomain
     * must be serializable.
     */
    public static void start(Activity context, int requestCode, ArrayList<FileDomain> fileDomainList, ArrayList<String> selectedList, int postion, int mode) {
        Intent intent = new Intent(context, RemotePictureBrowseActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_POSTION, postion);
        intent.putExtra(KEY_FILEDOMAIN_LIST, fileDomainList);
        intent.putExtra(KEY_SELECT_LIST, selectedList);
        context.startActivityForResult(intent, requestCode);
    }

    public static final String KEY_TOTAL_LIST = "total_list";
    public static final int REQUEST_FILE_DELETE = 0x00B;
    /**
     * Wraps the FileDomain of the page being downloaded; its hashCode is the key that download
     * events are matched against.
     */
    private MinuteFile mMinuteFile;
    /**
     * Non-null only while the HTTP route in downloadFile(String) runs; it blocks a second download
     * and is cleared on completion or failure.
     */
    private String downloadingPath = null;
    /**
     * Set once any download starts, so onBack reports RESULT_OK even when no file was removed.
     */
    private boolean downloadFile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy so download events stop reaching this screen
        // once it is gone.
        MinuteFileDownloadManager.getInstance().addObserver(this);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture_browse);
        getIntent().getStringExtra(KEY_FILEDOMAIN_LIST);

        Log.e("9527","RemotePictureBrowseActivity");
        // Views must be looked up before init, which wires listeners and sets visibility on them.
        initview();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WifiUtil.checkDefaultNetwork(this);
    }

    @Override
    protected void onDestroy() {
        MinuteFileDownloadManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Shows or hides the overlay frame by flipping its current visibility.
     */
    public void toggleFrame() {
        if (frame.getVisibility() == View.VISIBLE) {
            frame.setVisibility(View.GONE);
        } else {
            frame.setVisibility(View.VISIBLE);
        }
    }

    private void initview() {
        rl_share = findViewById(R.id.rl_share);
        rl_delete = findViewById(R.id.rl_delete);
        pager = findViewById(R.id.pager);

        rl_share.setOnClickListener(this::onClick);

        rl_delete.setOnClickListener(this);
        frame = findViewById(R.id.frame);
        left_back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        btn_right = findViewById(R.id.right_img);
        main_view = findViewById(R.id.main_view);
        checkBox = findViewById(R.id.checkbox);
        downloading_progress = findViewById(R.id.downloading_progress);
        right_text = findViewById(R.id.right_text);
    }

	/**
	 * Sends the single-file delete command with the path appended and parses the XML reply; it
	 * returns true only when the parsed status is "0". Any exception, including a null reply or
	 * unparsable XML, is caught and yields false.
	 */
	private boolean deleteRecordFile(String filePath) {
		boolean deleted = false;
		DomParseUtils parseUtils;
		String deleteXml = "";
		deleteXml = CameraUtils.sendCmdSync(Contacts.URL_DELETE_ONE_FILE + filePath);
		ByteArrayInputStream stream;
		try {
            Timber.e(deleteXml);
			stream = new ByteArrayInputStream(deleteXml.getBytes("utf-8"));
			parseUtils = new DomParseUtils();
			NormalResponse normalResponse = parseUtils.getParserXml(
					stream);
			if (normalResponse != null) {
				String status = normalResponse.getStatus();
				// The constant is compared against the status, so a null status counts as not
				// deleted.
				if ("0".equals(status)) {
					deleted = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleted;
	}

    private void init() {
        if (getIntent().hasExtra(KEY_FILEDOMAIN_LIST)) {
            fileDomainList= (List<FileDomain>) getIntent().getSerializableExtra(KEY_FILEDOMAIN_LIST);
        }
        currentMode = getIntent().getIntExtra(KEY_MODE, MODE_NOMAL);
        mPosition = getIntent().getIntExtra(KEY_POSTION, 0);
        // With no list the adapter and listeners are never set up, and the screen stays empty.
        if (fileDomainList==null){
            return;
        }
        for (FileDomain fileDomain : fileDomainList) {
            allList.add(fileDomain.getDownloadPath());
        }
        // Captured before any change so onBack can tell whether entries were added or removed.
        initDataSize  = allList.size();
        adapter = new ImageViewPagerAdapter(this.getSupportFragmentManager(), allList);
        pager.setAdapter(adapter);
        pager.setOnClickListener(this);

        left_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        main_view.setOnClickListener(this);
        right_text.setOnClickListener(this);
        right_text.setVisibility(View.GONE);

        // Local and network modes show the right button, network mode with the download
        // background; select and normal modes hide it.
        if (currentMode == MODE_LOCAL) {
            btn_right.setVisibility(View.VISIBLE);
        } else if (currentMode == MODE_NETWORK) {
            btn_right.setBackgroundResource(R.drawable.bg_download_selector);
            btn_right.setVisibility(View.VISIBLE);
            isDownloaded = false;
        } else {
            btn_right.setVisibility(View.GONE);
        }

        //如果是多选模式， 显示checkbox
        if (currentMode == MODE_SELECT) {
            checkBox.setVisibility(View.VISIBLE);
            // In select mode the extra must be present, since the next lines call contains on this
            // list.
            selectedlist = getIntent().getStringArrayListExtra(KEY_SELECT_LIST);
            checkBox.setOnClickListener(this);
            // The box starts out reflecting whether the first page's path is already selected.
            checkBox.setChecked(selectedlist.contains(allList.get(mPosition)));
        } else {
            checkBox.setVisibility(View.GONE);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //如果是多选模式， 切换页面的时候，checkbox也要切换状态
                if (currentMode == MODE_SELECT) {
                    checkBox.setChecked(selectedlist.contains(allList.get(position)));
                } else if (currentMode == MODE_NETWORK) {
                    // A fresh MinuteFile is built for the newly shown page, so download events are
                    // now matched against that page. The spinner is only decided here when the
                    // list is empty, by comparing the page path with the HTTP download in
                    // progress.
                    if (!fileDomainList.isEmpty()) {
                        mMinuteFile = new MinuteFile();
                        mMinuteFile.fileDomains.add(fileDomainList.get(position));
                    } else {
                        if (downloadingPath != null && downloadingPath.equals(allList.get(position))) {
                            downloading_progress.setVisibility(View.VISIBLE);
                        } else {
                            downloading_progress.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Recomputes the download or share control for the newly shown page.
                    checkDownload(position);
                }
                // The title is the text after the last slash, e.g. "/DCIM/Photo/IMG_0001.JPG"
                // gives "IMG_0001.JPG"; with no slash, lastIndexOf returns -1 and the whole string
                // is kept.
                String filetitle = allList.get(position);
                filetitle = filetitle.substring(filetitle.lastIndexOf("/") + 1);
                //设置位于中间的标题
                title.setText(filetitle);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The title and download state are set directly because ViewPager does not call
        // onPageSelected when mPosition is already the current item, which happens when it is 0.
        String filetitle = allList.get(mPosition);
        filetitle = filetitle.substring(filetitle.lastIndexOf("/") + 1);
        //设置位于中间的标题
        title.setText(filetitle);
		pager.setCurrentItem(mPosition);
		if (currentMode == MODE_NETWORK) {
			checkDownload(mPosition);
		}
    }

    /**
     * Works out the name the download manager stores the file under, then shows either the share
     * text (when the local file exists) or the download button. When the file is not there yet,
     * the spinner follows the FileDomain's isDowloading flag, which updateState sets.
     */
    private void checkDownload(int positon) {
        FileDomain fileDomain = fileDomainList.get(positon);

        String filePath = fileDomain.getName();
        // For the HISI products, the stored name is the timeCode formatted as fourteen digits
        // (year, month, day, hour, minute, second in the default time zone) followed by the file
        // name.
        if (CameraFactory.PRODUCT == CameraFactory.ID_HISI
      || CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200
      ) {
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
            simpleDateFormat.applyPattern("yyyyMMddHHmmss");

            filePath =  simpleDateFormat.format(fileDomain.timeCode) + fileDomain.name;

        }

        // A null path means the manager has no entry for this name, so the download button is
        // shown.
        String downloadFilePath = MinuteFileDownloadManager.getInstance().getDownloadPath(filePath);
        if (downloadFilePath != null) {
            File localFile = new File(downloadFilePath);
            // The file is already on the device, so the right button is replaced by the share text
            // and the method returns early.
            if (localFile.exists()) {
                //本地文件已存在，切换为分享
                btn_right.setBackgroundResource(R.drawable.bg_share_normal);
                btn_right.setVisibility(View.GONE);
                right_text.setVisibility(View.VISIBLE);
                downloading_progress.setVisibility(View.INVISIBLE);
                isDownloaded = true;
                return;
            }
            if (!fileDomainList.isEmpty()) {
                FileDomain downloadFileDomain = fileDomainList.get(positon);
                if (downloadFileDomain.isDowloading) {
                    downloading_progress.setVisibility(View.VISIBLE);
                } else {
                    downloading_progress.setVisibility(View.INVISIBLE);
                }
            }
        }
        btn_right.setBackgroundResource(R.drawable.bg_download_selector);
        btn_right.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.GONE);
        isDownloaded = false;
    }

    /**
     * In select mode it returns the edited selection. Otherwise it reports plain RESULT_OK when
     * the list changed size and is not empty, or when a download was started.
     */
    private void onBack() {
        if (currentMode == MODE_SELECT) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(KEY_SELECT_LIST, selectedlist);
            setResult(Activity.RESULT_OK, intent);
        }
        // && binds tighter than ||, so this reads (size changed and list not empty) or a download
        // started.
        if (initDataSize != allList.size() && allList.size() != 0 || downloadFile) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.right_img:
                share();
                break;
            case R.id.right_text:
                // The share text only appears after a download, so it shares the saved copy under
                // PHOTO_PATH named by the last path segment of the current page.
                if (isDownloaded) {
                    ArrayList<String> filePath = new ArrayList<String>();
                    String currentPicture = allList.get(pager.getCurrentItem());
                    currentPicture = currentPicture.substring(currentPicture.lastIndexOf("/") + 1);
                    String photoPath =  Constant.FilePath.PHOTO_PATH + "/" + currentPicture;
                    WifiUtil.checkDefaultNetwork(this);
                    ShareUtil.sharePhoto(this, photoPath);
                } else if (currentMode == MODE_LOCAL) {
                    WifiUtil.checkDefaultNetwork(this);
                    //分享本地图片
                    ShareUtil.sharePhoto(this,  allList.get(pager.getCurrentItem()));
                }

                break;
            // The selection follows the box's state before this click: a checked box means the
            // path is removed. The box is then flipped here in code.
            case R.id.checkbox:
                int position = pager.getCurrentItem();
                if (checkBox.isChecked()) {
                    selectedlist.remove(allList.get(position));
                } else {
                    selectedlist.add(allList.get(position));
                }
                checkBox.setChecked(!checkBox.isChecked());
                break;

            case R.id.rl_share:
              share();
                break;
            case R.id.rl_delete:
                delete();
                break;
            default:
                break;
        }
    }

    /**
     * Shares the saved copy when it exists, shares the path itself in local mode, and in network
     * mode queues the current page's file with the download manager.
     */
    private void share() {
        if (isDownloaded) {
            ArrayList<String> filePath = new ArrayList<String>();
            String currentPicture = allList.get(pager.getCurrentItem());
            currentPicture = currentPicture.substring(currentPicture.lastIndexOf("/") + 1);
            String photoPath =  Constant.FilePath.PHOTO_PATH + "/" + currentPicture;

            WifiUtil.checkDefaultNetwork(this);
            ShareUtil.sharePhoto(this, photoPath);
        } else {
            if (currentMode == MODE_LOCAL) {
                //分享本地图片
                ShareUtil.sharePhoto(this, allList.get(pager.getCurrentItem()));
            } else if (currentMode == MODE_NETWORK) {
                // Refuses with a toast while an HTTP download started by downloadFile(String) is
                // running.
                if (downloadingPath != null) {
                    ToastUtil.showShortToast(this, getString(R.string.downloading));
                    return;
                }
                downloadFile = true;
                downloading_progress.setVisibility(View.VISIBLE);
                FileDomain fileDomain = fileDomainList.get(pager.getCurrentItem());
                // mMinuteFile is replaced before download is called, so the events for this
                // request match on its hash code.
                mMinuteFile = new MinuteFile();
                mMinuteFile.fileDomains.add(fileDomain);
                MinuteFileDownloadManager.getInstance().download(mMinuteFile);


            }
        }
    }

    private void delete() {
        // Cleared while the dialog is open; it is set back to true only on the confirm path when a
        // presenter exists, so Cancel leaves it false.
        NovatekRemoteFilePresenter.confirmBeforeDelete = false;
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.navi_confDel)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPresenter != null) {
                            // The presenter deletes the selected files: the picture shown is the one meant.
                            MinuteFile shown = new MinuteFile();
                            shown.fileDomains.add(fileDomainList.get(pager.getCurrentItem()));
                            // The time of the wrapper is copied from its single FileDomain.
                            shown.time = shown.fileDomains.get(0).time;
                            // The shared static list is cleared first, so files selected elsewhere
                            // are not deleted along with this one.
                            Constant.selectedMinuteFile.clear();
                            Constant.selectedMinuteFile.add(shown);
                            mPresenter.deleteFile();
                            NovatekRemoteFilePresenter.confirmBeforeDelete = true;
                            // The screen closes right after the presenter is asked to delete,
                            // without setting a result.
                            finish();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Goes through onBack so the system back key returns the same result as the back button.
        onBack();
    }

    /**
     * Downloads a single file over HTTP, one at a time, guarded by downloadingPath. The callbacks
     * update the spinner and, on success, the share control.
     */
    private void downloadFile(String downloadFilePath) {
        if (downloadingPath != null) {
            ToastUtil.showShortToast(this, getString(R.string.downloading));
            return;
        }
        downloadFile = true;
        downloadingPath = downloadFilePath;
        downloading_progress.setVisibility(View.VISIBLE);
        NetworkDownloadUtils.downloadFile(downloadFilePath, new HttpUtil.DownloadCallback() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadComplete(String filePath) {
                ToastUtil.showShortToast(RemotePictureBrowseActivity.this, getString(R.string.successfully_saved_to) + filePath);

                try {
                    // Tells the album screen to reload pictures; any exception from sending is
                    // swallowed so the steps below still run.
                    Intent refreshAlbumIntent = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                    refreshAlbumIntent.putExtra("isVideo", false);
                    AppGlobals.getApplication().sendBroadcast(refreshAlbumIntent);
                } catch (Exception e) {

                }

                // Has the saved file scanned so the media store lists it.
                FileUtils.scanFile(RemotePictureBrowseActivity.this, new File(filePath), null);
                downloading_progress.setVisibility(View.INVISIBLE);
                // Switches to the share control only if the user is still on the page whose
                // download finished.
                if (downloadingPath.equals(allList.get(pager.getCurrentItem()))) {
                    btn_right.setBackgroundResource(R.drawable.bg_share_normal);
                    btn_right.setVisibility(View.GONE);
                    right_text.setVisibility(View.VISIBLE);
                    isDownloaded = true;
                }
                // Cleared last, which allows the next download to start.
                downloadingPath = null;
            }

            @Override
            public void onDownloadFail() {
                ToastUtil.showShortToast(RemotePictureBrowseActivity.this, getString(R.string.download_error));
                downloading_progress.setVisibility(View.INVISIBLE);
                downloadingPath = null;
            }
        });
    }

    @Override
    public void onDownloadStateChanged(MinuteFileDownloadInfo info) {
        if (mMinuteFile == null) {
            return;
        }
        if (mMinuteFile.hashCode() == info.key) {
            saveUpdate(info);
        }
    }

    private void saveUpdate(MinuteFileDownloadInfo info) {
        // Runs the update on the main thread because it changes views.
        ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
            updateState(info);
        });
    }

    private void updateState(MinuteFileDownloadInfo info) {
        // Checked again because a page change can replace mMinuteFile between posting and running.
        if (mMinuteFile.hashCode() == info.key) {
            // States 0 and 2 show the spinner, 1 marks the files as downloading, and 4 hides the
            // spinner and switches to sharing; any other state is ignored.
            switch (info.state) {
                case 0:
                case 2:
                    downloading_progress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    for (FileDomain fileDomain : mMinuteFile.fileDomains) {
                        // This flag lets checkDownload show the spinner when the user comes back
                        // to this page during the download.
                        fileDomain.isDowloading = true;
                    }
                    break;
                case 4:
                    downloading_progress.setVisibility(View.INVISIBLE);
                    btn_right.setBackgroundResource(R.drawable.bg_share_normal);
                    btn_right.setVisibility(View.GONE);
                    right_text.setVisibility(View.VISIBLE);
                    isDownloaded = true;
                    for (FileDomain fileDomain : mMinuteFile.fileDomains) {
                        // Cleared so that checkDownload stops showing the spinner for these files.
                        fileDomain.isDowloading = false;
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
