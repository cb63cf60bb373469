/*
 * Drives the live preview screen for a Wi-Fi camera: it brings the camera into photo or video
 * mode, starts recording, keeps a TCP socket open for pushed status messages, and passes results
 * to mView. Control starts at connectSocket, whose START message sends command 2015 and then runs
 * headCommand, initMode and either change2MovieMode or startRecord, which end in initState and
 * mView.initPlayView. Pushed XML from the socket is parsed on a reader thread and applied inside
 * posted runnables, while HeartbeatCheck probes the socket every 2000 ms and reconnects it. State
 * is shared between fields here (isPhotoMode, isFirst, isStartRecording, the PIP and lock ids) and
 * static CameraUtils fields such as CURRENT_MODE, isRecording and hasSDCard, which callbacks on
 * several threads read and write.
 */
package com.garsavex.okcam.camera.novatek.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.DomParseUtils;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.NovatekHeartBeatTask;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.data.NovatekDataSource;
import com.garsavex.okcam.camera.novatek.data.NovatekRepository;
import com.garsavex.okcam.camera.novatek.entity.CaptureResponse;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.net.DeviceInfoClient;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.PlatformEnum;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * mView comes from the contract base class; detachView calls super.detachView first and then still
 * sends camera commands, none of whose callbacks touch mView.
 */
public class NovatekPreviewPresenter extends NovatekPreviewContract.Presenter {
    /**
     * START and END are the only protected codes. START is posted at the beginning of every
     * connectSocket attempt, before the socket connects, so its handling runs even when that
     * connection later fails.
     */
    protected static final int START = 0;
    protected static final int END = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int ON_LOADED = 3;
    private static final int HIDE_OVERLAY = 4;
    private static final int HANDLER_START = 5;
    private static final int HANDLER_END = 6;
    /**
     * HANDLER_START and HANDLER_END reach nHandler from the socket reader's 3020 handling;
     * CONNECT_SOCKET and NOTICE_WIFI_CONNECT are also handled there.
     */
    private static final int CONNECT_SOCKET = 7;
    private static final int NOTICE_WIFI_CONNECT = 8;
    /**
     * Set only by detachView; END checks it so no toast, exit or dialog follows a disconnect once
     * the view is gone.
     */
    private boolean isDestroyed;
    private Socket socket;
    /**
     * Gates HeartbeatCheck, which reschedules itself only while this is true; besides the setters
     * named on that class, END also clears it.
     */
    private boolean socketflag;
    /**
     * Loop condition for the socketCmd reader thread; onStop and each heartbeat-driven reconnect
     * clear it so an old reader loop stops on its next check.
     */
    private boolean isSocketConnect;
    private WifiManager mWifiManager;
    private NovatekRepository mNovatekRepository;
    private boolean hasSD;
    /**
     * Created lazily by startHeart and dropped by stopHeart, so a startHeart after stopHeart
     * builds a fresh task.
     */
    private NovatekHeartBeatTask heartBeatTask;
    private long mStartTime;
    private boolean isStop; // Whether the page is stopped
    /**
     * One shared instance so removeCallbacks can cancel any pending probe before a new one is
     * scheduled, keeping a single probe chain.
     */
    private Runnable mHeartbeatCheck = new HeartbeatCheck();
    /**
     * Keys are the selectable values for command 3028; only initState's syncTime success path
     * fills this field.
     */
    private SparseArray<String> mPipMenu; // PIP mode menu collection
    /**
     * changePip turns this into a key with Integer.parseInt, so it has to hold a numeric string.
     */
    private String mPipCurStateId = "0"; // current PIP mode index
    /**
     * setLock acts only while this is "0". It is set from mCmdCallback after a 9055 command, from
     * a pushed 9055 status "0", and from the repository in initState.
     */
    private String mLockCurStateId = "0"; // current lock mode index
    private App app;
    /**
     * Handler built with the looper of the thread that constructs the presenter; it serialises
     * socket events, pushed record changes and the delayed preview and heartbeat runnables.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    // A paused screen ignores START entirely, so socketflag is not set from here
                    // and the heartbeat chain cannot restart itself from this message.
                    if (isPaused) return;
                    mView.showSocketStatus("socked连接");

                    LogUtils.logCommand(PlatformEnum.NOVATEK.name(),"2222222","socked连接");


                    // Setting the flag here lets the heartbeat that socketCmd schedules keep
                    // rescheduling itself.
                    socketflag = true;

                    // Command 2015 is sent with value "1", and headCommand runs whether it
                    // succeeds or fails, so the preview setup always continues.
                    CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                        @Override
                        public void success(int cmd, String value, NormalResponse response) {
                            headCommand();
                        }

                        @Override
                        public void failed(int cmd, String value, String message) {
                            headCommand();
                        }
                    });
                    break;
                case END:
                    socketflag = false;
                    mView.showSocketStatus("socked断开");
                    LogUtils.logCommand(PlatformEnum.NOVATEK.name(),"2222222","socked断开");
                    // After detachView the disconnect is silent. Otherwise net model 0 leaves the
                    // screen with a toast, and any other model shows an alert dialog instead.
                    if (!isDestroyed) {
                        if (app.getCurrentNetModel() == 0) {
                            ToastUtil.showShortToast(app, app.getString(R.string.please_connect_camera));
                            mView.exit();
                            mView.hideLoading();
                        } else {
                            mView.showAlertDialog();
                        }
                    }
                    break;
                case HANDLER_START:
                    LogUtils.e("开启录制");
                    recordStatusChange(true);
                    break;
                case HANDLER_END:
                    LogUtils.e("停止录制");
                    recordStatusChange(false);
                    break;
                // Reconnects and shows the connecting message; the socket work itself runs on the
                // disk IO executor inside connectSocket.
                case CONNECT_SOCKET:
                    connectSocket();

                    mView.showLoading(AppGlobals.getApplication().getResources().getString(R.string.Are_connected_camera));

                    break;
                case NOTICE_WIFI_CONNECT:
                    LogUtils.logCommand(PlatformEnum.NOVATEK.name(), "handler NOTICE_WIFI_CONNECT","NOTICE_WIFI_CONNECT");

                    ToastUtil.showShortToast(app,AppGlobals.getApplication().getString(R.string.connect_time_out_check_connect_mode));
                    mView.exit();
                    break;
                case -10:
                    mView.showBattery(4);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Busy flag for recording changes: while true, toggleRecordStatus only redraws the current
     * state and recordStatusChange starts no new 500 ms timer. changeMode sets it when entering
     * video mode with a card, and onLoadComplete clears it.
     */
    private boolean isStartRecording;
    private boolean isPortrait;
    /**
     * Local view of the camera mode passed to every startPreview and initPlayView call; it is kept
     * alongside the static CameraUtils.CURRENT_MODE, where 0 is photo and 1 is video as
     * changeMode's messages use them.
     */
    private boolean isPhotoMode;
    /**
     * True until the first onLoadComplete. While it holds, headCommand fetches the stream links
     * and initMode always switches the camera to mode 1.
     */
    private boolean isFirst = true;
    /**
     * Reader loop that runs on its own thread, started by connectSocket after each successful
     * connect.
     */
    private Runnable socketCmd = new Runnable() {
        @Override
        public void run() {
            try {
                LogUtils.e("socket 1.54 successs 002!!!!!!");
                // Restarts the heartbeat 500 ms after a connection; removing the pending probe
                // first keeps only one probe chain alive.
                nHandler.removeCallbacks(mHeartbeatCheck);
                nHandler.postDelayed(mHeartbeatCheck, 500);
                // The loop ends when onStop or a reconnect clears isSocketConnect, when the socket
                // is closed, or on an IOException.
                while (isSocketConnect && !socket.isClosed()) {
                    InputStream isInput = socket.getInputStream();
                    if (isInput == null) {
                        return;
                    }
                    DataInputStream input = new DataInputStream(isInput);
                    // available() does not block, so len is whatever has already arrived; with
                    // zero bytes nothing is parsed and the loop polls again.
                    int len = input.available();
                    byte buf[] = new byte[len];
                    if (len != 0) {
                        input.read(buf);
                        // The bytes are decoded as GBK and re-encoded as UTF-8 before
                        // DomParseUtils reads them; a parse failure is printed and leaves
                        // movieRecord null, which skips all dispatch below.
                        String msg1 = new String(buf, "GBK");
                        LogUtils.e("msg1 = " + msg1);
                        ByteArrayInputStream is = null;
                        try {
                            is = new ByteArrayInputStream(msg1.getBytes("utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        DomParseUtils parseUtils = new DomParseUtils();
                        NormalResponse movieRecord = null;
                        try {
                            movieRecord = parseUtils.getParserXml(is);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (movieRecord != null) {
                            LogUtils.e("movieRecord.status:" + movieRecord.getStatus() + "  ,movieRecord.getCmd:" + movieRecord.getCmd());
                        }
                        // Copied to a final local so the posted runnable can capture it; all view
                        // updates for pushed messages happen inside that runnable.
                        final NormalResponse finalMovieRecord = movieRecord;
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {

                                // Command 3020 carries the camera's state pushes. Statuses 1 and 2
                                // act only when CURRENT_MODE is 1 and go through nHandler to
                                // recordStatusChange; 4 and 5 set the audio icon, 6 or 7 close the
                                // screen, 11 and 12 mirror a mode switch made on the camera, 15
                                // resets the record timer, -7 marks the card full and 19 asks for
                                // formatting.
                                if (finalMovieRecord != null && "3020".equals(finalMovieRecord.getCmd())) {
                                    if ("1".equals(finalMovieRecord.getStatus())) {
                                        LogUtils.e("开启了录制");
                                        if (CameraUtils.CURRENT_MODE == 1)
                                            nHandler.sendEmptyMessage(HANDLER_START);
                                    } else if ("2".equals(finalMovieRecord.getStatus())) {
                                        LogUtils.e("关闭了录制");
                                        if (CameraUtils.CURRENT_MODE == 1)
                                            nHandler.sendEmptyMessage(HANDLER_END);
                                    } else if ("4".equals(finalMovieRecord.getStatus())) {
                                        LogUtils.e("录音开启");
                                        mView.audioChange(true);
                                    } else if ("5".equals(finalMovieRecord.getStatus())) {
                                        LogUtils.e("录音关闭");
                                        mView.audioChange(false);
                                    } else if ("6".equals(finalMovieRecord.getStatus())
                                            || "7".equals(finalMovieRecord.getStatus())) {
                                        mView.exit();
                                    } else if ("10".equals(finalMovieRecord.getStatus())) {
                                        mView.showToast(R.string.is_take_photo);
                                    } else if ("11".equals(finalMovieRecord.getStatus())) {
                                        // Photo mode reported by the camera: recording is cleared,
                                        // CURRENT_MODE becomes 0 and the preview restarts in photo
                                        // mode; the loading shown here is not hidden in this
                                        // branch, which leaves it to onLoadComplete or
                                        // onBufferChanged.
                                        LogUtils.e("拍照模式");
                                        mView.showLoading(R.string.switching_photo_mode);
                                        CameraUtils.isRecording = false;
                                        mView.showRecordState(CameraUtils.isRecording);
                                        isPhotoMode = true;
                                        mView.startPreview(isPhotoMode);
                                        mView.pictureVisible(true);
                                        CameraUtils.CURRENT_MODE = 0;
                                        mView.currentMode(CameraUtils.CURRENT_MODE);
                                        mView.startPreview(isPhotoMode);
                                    } else if ("12".equals(finalMovieRecord.getStatus())) {
                                        // Video mode reported by the camera: CURRENT_MODE becomes
                                        // 1 and the loading just shown is hidden at once, before
                                        // the preview restarts.
                                        isPhotoMode = false;
                                        LogUtils.e("录制模式");
                                        mView.showLoading(R.string.switching_record_mode);
                                        CameraUtils.CURRENT_MODE = 1;
                                        mView.currentMode(CameraUtils.CURRENT_MODE);
                                        mView.hideLoading();
                                        mView.startPreview(isPhotoMode);
                                    } else if ("15".equals(finalMovieRecord.getStatus())) {
                                        mView.startRecordTime(0);
                                    } else if ("-7".equals(finalMovieRecord.getStatus())) {
                                        // onLoadComplete reads isCardFull to show the storage
                                        // toast.
                                        CameraUtils.isCardFull = true;
                                        mView.showRecordState(false);
                                    } else if("19".equals(finalMovieRecord.getStatus())){
                                        mView.showNeedFormat();
                                    }
                                } else if (finalMovieRecord != null && "9055".equals(finalMovieRecord.getCmd())) {
                                    if ("0".equals(finalMovieRecord.getStatus())) {
                                        LogUtils.e("开启了解锁");
                                        mView.showLock("0");
                                        mLockCurStateId = "0"; // current lock index
                                    }
                                } else if (finalMovieRecord != null && "2007".equals(finalMovieRecord.getCmd())) {
                                    if ("0".equals(finalMovieRecord.getStatus())) {
                                        mView.audioChange(false);
                                    } else if ("1".equals(finalMovieRecord.getStatus())) {
                                        mView.audioChange(true);
                                    }
                                } else if (finalMovieRecord != null && "8566".equals(finalMovieRecord.getCmd())) {
                                    LogUtils.logCommand(PlatformEnum.NOVATEK.name(),"8566",finalMovieRecord.getString());
                                    try {

                                        parseGpsItem(finalMovieRecord.getString());

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
                e.printStackTrace();
            }
        }
    };
    private int count = 0;
    /**
     * Set between onPause and onResume; START and delayStartPreViewTask do nothing while it is
     * true.
     */
    private boolean isPaused = false;
    /**
     * Play errors since the last successful load; onPlayError keeps retrying until this reaches 5.
     */
    private int retryCount = 0;
    /**
     * Set once initState finds a 3028 menu and a current id; after that, orientation changes also
     * refresh the PIP view.
     */
    private boolean suportDoubleCam = false;
    // command callback
    private CameraUtils.CmdCallback mCmdCallback = new CameraUtils.CmdCallback() {
        @Override
        public void success(int cmd, String value, NormalResponse response) {
            if (cmd == 3028) {
                respChangePip(value);
            }
            if (cmd == 9055) {
                mLockCurStateId = value;
                mView.showLock(value);
            }
            mView.hideLoading();
        }

        @Override
        public void failed(int cmd, String value, String message) {
            mView.hideLoading();
            ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.set_failure));
        }
    };
    /**
     * A single instance so delayStartPreView can cancel an earlier schedule; it is skipped while
     * the screen is paused.
     */
    private Runnable delayStartPreViewTask = new Runnable() {
        @Override
        public void run() {
            if (isPaused) return;
            mView.startPreview(isPhotoMode);
        }
    };

    /**
     * Only picks up the repository singleton. app and mWifiManager stay null until init runs, so
     * methods that use them depend on init having been called.
     */
    public NovatekPreviewPresenter() {
        mNovatekRepository = NovatekRepository.getInstance();

    }

    /**
     * Reuses the held task, or creates one when stopHeart has cleared it.
     */
    public void startHeart() {
        if (heartBeatTask == null) {
            heartBeatTask = new NovatekHeartBeatTask();
        }
        heartBeatTask.start();
    }

    public void stopHeart() {
        if (heartBeatTask != null) {
            heartBeatTask.stop();
            heartBeatTask = null;
        }
    }

    /**
     * Runs on the IO executor as a chain: initDataSource, then getStatus, then on success the
     * heartbeat, two camera queries and a time sync. The error callbacks of the first two steps
     * are empty, so on either failure nothing after that step runs.
     */
    private void initState() {
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mNovatekRepository.initDataSource(new NovatekDataSource.DataSourceSimpleCallBack() {
                    @Override
                    public void success() {
                        mNovatekRepository.getStatus(new NovatekDataSource.DataSourceSimpleCallBack() {
                            @Override
                            public void success() {
                                mView.getStatusSuccess();
                                startHeart();
                                //相机信息
                                CameraUtils.sendCmd(Contacts.CAMERA_INFO, new CameraUtils.CmdListener() {
                                    @Override
                                    public void onResponse(String body) {
                                        try {
                                            Timber.e(body);
                                            ByteArrayInputStream is = new ByteArrayInputStream(body.getBytes("utf-8"));
                                            DomParseUtils parseUtils = new DomParseUtils();
                                            NormalResponse response = parseUtils.getParserXml(is);
                                            CameraUtils.camera_info = response.getString();
                                            // Kept with status 0 until the bind-device upload succeeds.
                                            DeviceInfoClient.uploadDeviceInfo(CameraUtils.camera_info);
                                            Log.e("TAG444", "onResponse: " + response.getString());


                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(Exception e) {


                                    }
                                });
                                // Command 3026 returns a path, and updata_url keeps everything
                                // before its last slash, so "a/b/c.bin" gives "a/b". A value
                                // without a slash makes substring throw, and the catch only prints
                                // it.
                                CameraUtils.sendCmd(Contacts.BASE_URL + "3026", new CameraUtils.CmdListener() {
                                    @Override
                                    public void onResponse(String body) {
                                        try {
                                            Timber.e(body);
                                            ByteArrayInputStream is = new ByteArrayInputStream(body.getBytes("utf-8"));
                                            DomParseUtils parseUtils = new DomParseUtils();
                                            NormalResponse response = parseUtils.getParserXml(is);
                                            CameraUtils.updata_url = response.getString().substring(0,response.getString().lastIndexOf("/"));
                                            Log.e("TAG444", "onResponse2: " + CameraUtils.updata_url);
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(Exception e) {


                                    }
                                });

                                // The menu and state lookups wait for the time sync to answer. The
                                // success path also shows the lock state and reads the firmware
                                // version; the error path handles only the PIP state.
                                CameraUtils.syncTime(new CameraUtils.CmdListener() {
                                    @Override
                                    public void onResponse(String body) {
                                        // Read on the callback thread, then applied to the view on
                                        // the main thread.
                                        mPipMenu = mNovatekRepository.getMenuItem(3028);
                                        mPipCurStateId = mNovatekRepository.getCurStateId(3028);
                                        mLockCurStateId = mNovatekRepository.getCurStateId(9055);
                                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // PIP support needs both a 3028 menu and a non-empty
                                                // current id; otherwise showPip receives -1 and
                                                // suportDoubleCam stays false.
                                                if (mPipMenu != null && (!TextUtils.isEmpty(mPipCurStateId))) {
                                                    // the model supports the PIP controller
                                                    suportDoubleCam = true;
                                                    respChangePip(mPipCurStateId);
                                                } else {
                                                    mView.showPip(-1);
                                                }
                                                // A missing lock state is shown as "-2".
                                                if (mLockCurStateId!=null){
                                                    mView.showLock(mLockCurStateId);
                                                }else
                                                    mView.showLock("-2");

                                                getCameraVersion();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onErrorResponse(Exception e) {

                                        // The error path keeps the menu in a local instead of
                                        // mPipMenu, so changePip stays inactive after this path
                                        // unless mPipMenu was filled earlier.
                                        final SparseArray<String> menuItem = mNovatekRepository.getMenuItem(3028);
                                        mPipCurStateId = mNovatekRepository.getCurStateId(3028);
                                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (menuItem != null && (!TextUtils.isEmpty(mPipCurStateId))) {
                                                    // the model supports the PIP controller
                                                    suportDoubleCam = true;
                                                    respChangePip(mPipCurStateId);
                                                } else {
                                                    mView.showPip(-1);
                                                }


                                            }
                                        });
                                    }
                                });

                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });
    }

    // start connection command
    private void headCommand() {
        // Photo mode goes straight to initMode. In video mode the first pass asks for the stream
        // links, replaces each Contacts link only when the camera returned a non-empty one, and
        // continues to initMode on success or error; later passes skip the request.
        if (isPhotoMode) {
            initMode();
        } else {
            if (isFirst) {
                CameraUtils.getStreamUrl(new CameraUtils.CmdListener() {
                    @Override
                    public void onResponse(String body) {
                        DomParseUtils parseUtils = new DomParseUtils();
                        StreamUrlBean streamUrlBean = parseUtils.parseSimpleXml(body, StreamUrlBean.class);
                        if (streamUrlBean != null) {
                            if (!TextUtils.isEmpty(streamUrlBean.MovieLiveViewLink)) {
                                Contacts.BASE_MOVIE_LIVE = streamUrlBean.MovieLiveViewLink;// Update Video stream address
                            }
                            if (!TextUtils.isEmpty(streamUrlBean.PhotoLiveViewLink)) {
                                Contacts.BASE_PHOTO_LIVE = streamUrlBean.PhotoLiveViewLink;// Update Photo stream address
                            }
                        }
                        initMode();
                    }

                    @Override
                    public void onErrorResponse(Exception e) {
                        initMode();
                    }
                });
            } else {
                initMode();
            }

        }

    }

    // Update PIP status
    private void respChangePip(String index) {
        // The index becomes the current PIP id; the layout value depends only on orientation, 0
        // for portrait and 1 for landscape.
        mPipCurStateId = index;
        mView.showPip(isPortrait ? 0 : 1);
    }

    @Override
    public void toggleRecordStatus(final boolean isRecording) {

        LogUtils.e("isStartRecording = " + isStartRecording);
        if (isStartRecording) {
            mView.showRecordState(CameraUtils.isRecording);
            return;
        }

        LogUtils.e("send startRecording");
        isStartRecording = true;
        mView.stopPreview();
        mView.showLoading(app.getString(isRecording ? R.string.Opening_record : R.string.msg_center_stop_recording));
        CameraUtils.toggleRecordStatus(isRecording, new CameraUtils.ToggleStatusListener() {
            @Override
            public void success() {
                mView.showRecordState(isRecording);
                delayStartPreView(100);
                isStartRecording = false;
            }

            @Override
            public void error(String msg) {
                mView.showRecordState(CameraUtils.isRecording);
                delayStartPreView(100);
                isStartRecording = false;
            }
        });
    }

    /**
     * Called through nHandler for pushed record changes. The loading appears only when the state
     * really flips; the state is stored and drawn at once, and a 500 ms timer then clears
     * isStartRecording and hides the loading. A push while the flag is set updates the state but
     * starts no second timer.
     */
    private void recordStatusChange(boolean isRecording) {
        LogUtils.e("isStartRecording = " + isStartRecording);
        if (CameraUtils.isRecording != isRecording) {
            mView.showLoading(app.getString(isRecording ? R.string.Opening_record : R.string.msg_center_stop_recording));
        }
        CameraUtils.isRecording = isRecording;
        mView.showRecordState(CameraUtils.isRecording);
        if (isStartRecording) {
            return;
        }
        LogUtils.e("send startRecording");
        isStartRecording = true;
        nHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStartRecording = false;
                mView.hideLoading();
            }
        }, 500);
    }

    @Override
    public void init() {
        // Fills app and mWifiManager, which many later methods use, and calls
        // WifiUtil.setDefaultNetwork(true).
        mWifiManager = (WifiManager) AppGlobals.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        app = App.getInstance();
        WifiUtil.setDefaultNetwork(true);
    }

    @Override
    public void initOrientation() {
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        isPortrait = AppGlobals.getApplication().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        final int layoutDirection = newConfig.orientation;
        Log.e("9999", "onConfigurationChanged layoutDirection = " + layoutDirection);
        // Same rule as initOrientation: anything not landscape is portrait.
        isPortrait = layoutDirection != Configuration.ORIENTATION_LANDSCAPE;
        mView.changeOrientation(isPortrait);
        // The PIP layout is refreshed only once initState has confirmed PIP support.
        if (suportDoubleCam) {
            mView.showPip(isPortrait ? 0 : 1);
        }
    }

    @Override
    public void connectSocket() {

        // START is posted before connecting, so the command 2015 sequence runs for each attempt.
        // Any previous socket is closed first; connect waits up to 5000 ms and reads get a 5000 ms
        // timeout. On success a new reader thread starts; on failure the heartbeat is scheduled
        // 2000 ms out, and it retries while socketflag is set and Wi-Fi is associated.
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
            nHandler.sendEmptyMessage(START);
            try {
                LogUtils.e("9527 Contacts.BASE_IP = " + Contacts.BASE_IP);
                if (socket != null) socket.close();
                socket = new Socket();
                socket.connect(new InetSocketAddress(Contacts.BASE_IP,3333),5000);
                socket.setSoTimeout(5000);
                isSocketConnect = true;
                new Thread(socketCmd).start();
            } catch (Exception e) {
                nHandler.removeCallbacks(mHeartbeatCheck);
                nHandler.postDelayed(mHeartbeatCheck, 2000);
            }
        });

    }

    // 初始化相机  拍照模式/录像模式
    private void initMode() {
        // Decides the mode on the IO executor and hops to the main thread for view work. Photo
        // mode switches the camera to mode 0 only when it is not already there; video mode always
        // goes through change2MovieMode on the first load and afterwards only when CURRENT_MODE is
        // not 1.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isPhotoMode) {
                    // Photo mode does not record, so the flag and the record icon are cleared
                    // before any switch.
                    CameraUtils.isRecording = false;
                    ArchTaskExecutor.getMainThreadExecutor().execute(() -> mView.showRecordState(false));
                    // A successful switch starts the preview directly, while the already-in-mode
                    // path calls initPlayView instead.
                    if (CameraUtils.CURRENT_MODE != 0) {
                        CameraUtils.changeMode(0, new CameraUtils.ModeChangeListener() {
                            @Override
                            public void success() {
                                CameraUtils.CURRENT_MODE = 0;
                                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.startPreview(true);
                                    }
                                });

                            }

                            @Override
                            public void failure(Throwable e) {
                                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e(e.getMessage());
                                        mView.hideLoading();
                                    }
                                });
                            }
                        });
                    } else {
                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                mView.initPlayView(isPhotoMode);
                            }
                        });
                    }

                } else {
                    ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFirst) {
                                if (CameraUtils.CURRENT_MODE != 1) {
                                    change2MovieMode();
                                    // switch camera and start recording
                                } else {
                                    startRecord();
                                }
                            } else {
                                change2MovieMode(); // switch camera and start recording
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Success continues to startRecord. On failure the record state is re-read, initState runs
     * again, and command 2015 "1" is sent; initPlayView follows whether that command succeeds or
     * fails.
     */
    public void change2MovieMode() {
        CameraUtils.changeMode(1, new CameraUtils.ModeChangeListener() {
            @Override
            public void success() {
                startRecord();
            }

            @Override
            public void failure(Throwable e) {

                // if switching fails, initialize the command again
                getRecordState();
                initState();
                CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                    @Override
                    public void success(int cmd, String value, NormalResponse response) {
                        mView.initPlayView(isPhotoMode);
                    }

                    @Override
                    public void failed(int cmd, String value, String message) {
                        mView.initPlayView(isPhotoMode);
                    }
                });
            }
        });
    }

    // get current recording status
    private void getRecordState() {

        // Any recording-time value other than "0" counts as recording; an empty or unparsable
        // reply leaves CameraUtils.isRecording unchanged.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            String result = CameraUtils.sendCmdSync(Contacts.URL_MOVIE_RECORDING_TIME);
            DomParseUtils parseUtils = new DomParseUtils();
            if (!TextUtils.isEmpty(result)) {
                NormalResponse normalResponse = parseUtils.getParserXml(new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8)));
                if (normalResponse == null) return;
                CameraUtils.isRecording = !"0".equals(normalResponse.getValue());

                ArchTaskExecutor.getMainThreadExecutor().execute(() -> mView.showRecordState(CameraUtils.isRecording));
            }
        });


    }

    /**
     * Splits on single spaces after each pair of spaces is collapsed once, and needs at least 10
     * tokens. Tokens 2 and 3 hold latitude and longitude behind a two-character prefix: "S:12.5"
     * gives -12.5 and "W:3.25" gives -3.25, while an unparsable number becomes 0. Tokens 0 and 1
     * form the time and token 4 is the speed, left unset when it is not a number.
     */
    private void parseGpsItem(String string) {
        if (string == null) return;
        string = string.replace("  ", " ");
        Log.e("TAG112", "showGps: " + string);
        String[] items = string.split(" ");
        if (items.length >= 10) {
            double lat;
            double lon;

            String latStr = items[2].substring(2);
            String lonStr = items[3].substring(2);

            try {
                try{
                    lat= Double.parseDouble(latStr);
                    if (items[2].contains("S:")) {
                        lat = -Math.abs(lat);
                    }
                }catch (Exception e){
                    lat=0;
                }

                try{
                    lon= Double.parseDouble(lonStr);
                    if (items[3].contains("W:")) {
                        lon = -Math.abs(lon);
                    }

                }catch (Exception e){
                    lon=0;
                }


                GpsInfoBean gpsInfoBean = new GpsInfoBean();
                gpsInfoBean.time = items[0] + " " + items[1];
                // time1 is the part after "gps:"; a first token without it makes split return one
                // element, and the index error goes up to the catch in the 8566 handler.
                gpsInfoBean.time1 = gpsInfoBean.time.split("gps:")[1];
                gpsInfoBean.latitude = lat;
                gpsInfoBean.longitude = lon;
                try {
                    gpsInfoBean.speed = Float.parseFloat(items[4]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The text shown is prefixed with the phone's current time in the form "MM-dd
                // HH:mm:ss=======>", followed by the raw GPS line.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                String time = sdf.format(new Date(System.currentTimeMillis())) + "=======>";
                mView.showSocketStatus("GPS接收中");
                mView.showGps(time + string, gpsInfoBean);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        isPaused = false;
    }

    /**
     * Stops the heartbeat. onResume only clears the flag, so probing resumes when socketCmd or a
     * failed connectSocket schedules it again.
     */
    @Override
    public void onPause() {
        isPaused = true;
        nHandler.removeCallbacks(mHeartbeatCheck);
    }

    /**
     * Reconnects after onStop closed the socket; setting socketflag here lets the heartbeat run
     * even before START is handled.
     */
    @Override
    public void onRestart() {
        mView.showLoading(app.getString(R.string.Are_connected_camera));
        isStop = false;
        socketflag = true;
        connectSocket();
    }

    /**
     * Closing the socket ends the reader loop through isClosed or an IOException; any exception
     * here, including one from a null socket, is only printed.
     */
    @Override
    public void onStop() {
        isStop = true;
        socketflag = false;
        try {
            socket.close();
            isSocketConnect = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadComplete() { // The first time page is loaded successfully
        isFirst = false;
        if (CameraUtils.isCardFull) {
            ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.wifi_camera_storage));
        }
        // whether audio recording is enabled
        String id = NovatekRepository.getInstance().getCurStateId(2007);
        if (id != null) {
            mView.audioChange(!("0".equals(id)));
        }
        isStartRecording = false;
        retryCount = 0;

        mView.hideLoading();
    }

    @Override
    public void onError() {
        ToastUtil.showShortToast(app, app.getString(R.string.Check_connection));
        mView.exit();
    }

    @Override
    public void onPlayError() {
        LogUtils.e("onPlayError " + retryCount);
        // If the error callback occurs five times, the video will not be played.
        if (retryCount >= 5) {
            mView.hideLoading();
            ToastUtil.showShortToast(app, app.getString(R.string.Abnormal_play));
            mView.exit();
        } else {
            // Re-play
            retryCount++;
            delayStartPreView(1000);
        }
    }


    @Override
    public void onEnd() {
        // A finished stream is restarted after 500 ms; a later delayStartPreView call replaces
        // this schedule.
        delayStartPreView(500);
    }

    @Override
    public void changeMode(final int mode) {
        // Only two modes are handled here: leaving mode 1 means going to photo, and anything else
        // means going to video.
        if (CameraUtils.CURRENT_MODE == mode) return; // the preview mode is the same as the current mode and no switch operation is required.
        mView.stopPreview();
        String msg = AppGlobals.getApplication().getString(mode == 1 ? R.string.switching_record_mode : R.string.switching_photo_mode);
        mView.showLoading(msg);
        if (CameraUtils.CURRENT_MODE == 1) {
            // switch from record mode
            CameraUtils.changeMode(mode, new CameraUtils.ModeChangeListener() {
                @Override
                public void success() {
                    CameraUtils.isRecording = false;
                    mView.showRecordState(CameraUtils.isRecording);
                    // isPhotoMode can be set true without checking mode, because the early return
                    // guarantees mode is not 1 when leaving mode 1.
                    isPhotoMode = true;
                    CameraUtils.CURRENT_MODE = mode;
                    mView.startPreview(isPhotoMode);
                    mView.currentMode(CameraUtils.CURRENT_MODE);
                    mView.pictureVisible(true);
                }

                @Override
                public void failure(Throwable e) {
                    mView.hideLoading();
                    mView.startPreview();
                    mView.currentMode(CameraUtils.CURRENT_MODE);
                    ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.switch_failed));
                }
            });
        } else {
            // switch from photo mode
            CameraUtils.changeMode(mode, new CameraUtils.ModeChangeListener() {
                @Override
                public void success() {
                    isPhotoMode = false;
                    CameraUtils.CURRENT_MODE = mode;
                    mView.currentMode(CameraUtils.CURRENT_MODE);
                    // With a card, recording starts right after the switch, and isStartRecording
                    // stays true until onLoadComplete, so toggleRecordStatus only redraws
                    // meanwhile.
                    if (CameraUtils.hasSDCard) {

                        isStartRecording = true;
                        // open recording
                        CameraUtils.saveChangeRecordState(true, new CameraUtils.CmdListener() {
                            @Override
                            public void onResponse(String body) {
                                CameraUtils.isRecording = true;
                                mView.showRecordState(true);
                                mView.startPreview(isPhotoMode);
                                // An empty body skips the status check. Status -12, -11 and -7
                                // show the storage toast, 0 is silent, and any other value shows
                                // the failure toast; the view already shows recording by then.
                                if (!"".equals(body)) {
                                    ByteArrayInputStream is = null;
                                    int status;
                                    try {
                                        is = new ByteArrayInputStream(body.getBytes("utf-8"));
                                        DomParseUtils parseUtils = new DomParseUtils();
                                        NormalResponse response = parseUtils.getParserXml(is);
                                        if (response == null) return;
                                        status = Integer.valueOf(response.getStatus());
                                        switch (status) {
                                            case -12:
                                            case -11:
                                            case -7:
                                                ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.wifi_camera_storage));
                                                break;
                                            case 0:
                                                break;
                                            default:
                                                // the failure message
                                                ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.start_record_failed));
                                                break;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(Exception e) {
                                mView.hideLoading();
                                mView.startPreview(isPhotoMode);
                            }
                        });
                    } else {
                        mView.hideLoading();
                        mView.startPreview(isPhotoMode);
                    }

                }

                @Override
                public void failure(Throwable e) {
                    mView.hideLoading();
                    mView.startPreview();
                    mView.currentMode(CameraUtils.CURRENT_MODE);
                    ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.switch_failed));
                }
            });
        }

    }

    @Override
    public void takePhoto() {
        // Status "0" is success, "-11" and "-12" give storage messages, and anything else or a
        // parse failure gives the failure message; the loading is hidden in every branch.
        mView.startTakePhoto();
        mView.showLoading(R.string.please_wait);
        CameraUtils.sendCmd(Contacts.URL_TAKE_PHOTO, new CameraUtils.CmdListener() {
            @Override
            public void onResponse(String body) {
                ByteArrayInputStream is = null;
                try {
                    is = new ByteArrayInputStream(body.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DomParseUtils parseUtils = new DomParseUtils();
                try {
                    CaptureResponse caputreResponse = parseUtils.getCaputreResponse(is);
                    if ("0".equals(caputreResponse.status)) {
                        // success
                        mView.hideLoading();
                        mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_sucess));
                    } else if ("-11".equals(caputreResponse.status)) {
                        mView.hideLoading();
                        mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.wifi_camera_storage));
                    } else if ("-12".equals(caputreResponse.status)) {
                        // insufficient space
                        mView.hideLoading();
                        mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.error_sd_full));
                    } else {
                        mView.hideLoading();
                        mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
                    }
                } catch (Exception e) {
                    mView.hideLoading();
                    mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                mView.hideLoading();
                mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
            }
        });
    }

    @Override
    public void Capture() {
        // Same status mapping as takePhoto, but each result, errors included, is shown 1200 ms
        // later through UIUtils.postDelayed.
        mView.startTakePhoto();
        mView.showLoading(R.string.please_wait);
        // 使用Capture命令拍照
        CameraUtils.sendCmd(Contacts.URL_PHOTOGRAPH, new CameraUtils.CmdListener() {
            @Override
            public void onResponse(String body) {
                ByteArrayInputStream is = null;
                try {
                    is = new ByteArrayInputStream(body.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DomParseUtils parseUtils = new DomParseUtils();
                try {
                    CaptureResponse caputreResponse = parseUtils.getCaputreResponse(is);
                    // report the result after a short delay
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(caputreResponse.status)) {
                                // successful pictures
                                mView.hideLoading();
                                mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_sucess));
                            } else if ("-11".equals(caputreResponse.status)) {
                                mView.hideLoading();
                                mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.wifi_camera_storage));
                            } else if ("-12".equals(caputreResponse.status)) {
                                // insufficient space
                                mView.hideLoading();
                                mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.error_sd_full));
                            } else {
                                mView.hideLoading();
                                mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
                            }
                        }
                    }, 1200);
                } catch (Exception e) {
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
                        }
                    }, 1200);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        mView.takePhotoEnd(AppGlobals.getApplication().getString(R.string.takephoto_failed));
                    }
                }, 1200);
            }
        });
    }

    @Override
    public void recordShot() {
        // Mode 0 takes a photo. Otherwise it stops recording when CameraUtils.isRecording is set,
        // and starts recording only when an SD card is present.
        if (CameraUtils.CURRENT_MODE == 0) {
            takePhoto();
        } else {
            if (CameraUtils.isRecording) {
                toggleRecordStatus(false);
            } else {
                // start recording only when an SD card is present
                if (CameraUtils.hasSDCard) {
                    toggleRecordStatus(true);
                } else {
                    ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.wifi_sdcard));
                }
            }
        }
    }

    @Override
    public void onStartPlay() {
        LogUtils.e("retryCount = " + retryCount);
    }

    @Override
    public void changePip() {
        // Cycles to the next key in mPipMenu: with keys 0, 1, 2 and current id "1", indexOfKey
        // gives 1 and (1 + 1) % 3 selects key 2; from "2" it wraps to key 0. The new id is stored
        // only when mCmdCallback reports success.
        if (mPipMenu != null && mPipMenu.size() > 0) {
            mView.showLoading(AppGlobals.getApplication().getString(R.string.please_wait));
            int index = mPipMenu.indexOfKey(Integer.parseInt(mPipCurStateId));
            int nextIndex = (index + 1) % mPipMenu.size();
            CameraUtils.sendCmd(3028, String.valueOf(mPipMenu.keyAt(nextIndex)), mCmdCallback);
        }
    }

    @Override
    public void setLock() {
        // Only the unlocked state "0" sends 9055 with "1"; a pushed 9055 status "0" from the
        // socket is what returns it to unlocked.
        if(mLockCurStateId.equals("0")) {
            mView.showLoading(AppGlobals.getApplication().getString(R.string.please_wait));
            CameraUtils.sendCmd(9055, "1", mCmdCallback);
        }
    }

    // delayed start preview
    public void delayStartPreView(int delayTime) {
        // Removing first means only the latest request runs: onEnd at 500 ms followed by
        // onPlayError at 1000 ms gives one restart, 1000 ms after the second call.
        nHandler.removeCallbacks(delayStartPreViewTask);
        nHandler.postDelayed(delayStartPreViewTask, delayTime);
    }

    @Override
    public void onBufferChanged(float bufferValue) {

        // Values from 100 up hide the loading; anything lower shows the buffering message.
        if (bufferValue >= 100) {
            mView.hideLoading();
        } else {
            mView.showLoading(app.getString(R.string.in_the_buffer));
        }
    }

    private void getCameraVersion() {
        // Stores the reported firmware string under "camera_firmware_version" in SpUtils; request
        // errors are ignored.
        CameraUtils.sendCmd(Contacts.URL_GET_CAMERA_VERSION, new CameraUtils.CmdListener() {
            @Override
            public void onResponse(String body) {
                LogUtils.e(body);
                DomParseUtils parseUtils = new DomParseUtils();
                try {
                    SpUtils.putString("camera_firmware_version", parseUtils.getCameraVersionResponse(new ByteArrayInputStream(body.getBytes("utf-8"))).string);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
            }
        });
    }

    private void startRecord() {
        // Without a card it only reloads state and the player. With a card it runs on the IO
        // executor: a nonzero recording time counts as already recording, otherwise the record
        // command is tried up to two times, stopping at the first status 0. Every outcome ends in
        // initState and initPlayView on the main thread.
        if (CameraUtils.hasSDCard) {
            ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                String r = CameraUtils.sendCmdSync(Contacts.URL_MOVIE_RECORDING_TIME);
                DomParseUtils parseUtils1 = new DomParseUtils();
                NormalResponse response;
                if (!TextUtils.isEmpty(r)) {
                    response = parseUtils1.getParserXml(new ByteArrayInputStream(r.getBytes(StandardCharsets.UTF_8)));
                    // A nonzero recording time means the camera is already recording, so no record
                    // command is sent.
                    if (response != null && !"0".equals(response.getValue())) {
                        ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                            CameraUtils.isRecording = true;
                            mView.showRecordState(true);
                            initState();
                            mView.initPlayView(isPhotoMode);
                        });
                        return;
                    }
                }

                for (int i = 0; i < 2; i++) {
                    String result = CameraUtils.sendCmdSync(Contacts.URL_MOVIE_RECORD + 1);

                    if (!TextUtils.isEmpty(result)) {
                        response = parseUtils1.getParserXml(new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8)));
                        if (response != null) {
                            // Status 0 ends the attempts early; any other status or an empty reply
                            // counts as a failed attempt.
                            int status = Integer.parseInt(response.getStatus());
                            if (status == 0) {
                                ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                                    CameraUtils.isRecording = true;
                                    mView.showRecordState(true);
                                    initState();
                                    mView.initPlayView(isPhotoMode);
                                });
                                return;
                            }
                        }
                    }
                }

                // Reached after two failed attempts; the player is still reloaded, with the record
                // icon off.
                ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                    initState();
                    mView.initPlayView(isPhotoMode);
                    mView.showRecordState(false);
                    ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.start_record_failed));
                });
            });

        } else {
            initState();
            mView.initPlayView(isPhotoMode);
            ToastUtil.showShortToast(AppGlobals.getApplication(),AppGlobals.getApplication().getString(R.string.wifi_sdcard));

        }
    }

    private boolean isWifiConnected() {
        // A network id of -1 means the phone is not associated with any Wi-Fi network, so only a
        // real association counts as connected.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
            return true;
        }
        return false;
    }

    private void sendMsg(int what) {
        Message message = Message.obtain();
        message.what = what;
        nHandler.sendMessage(message);
    }

    @Override
    public void detachView() {
        // Marks the presenter destroyed, flags the camera busy and stops the heartbeat. With a
        // pending Wi-Fi password change it clears both flags and sends nothing. Otherwise it
        // returns the camera to mode 1 if needed, calls CameraUtils.startRecord(false) when a card
        // is present and recording is not flagged, sends 3036 and then asks WifiUtil to check the
        // network.
        super.detachView();
        Log.e("NovatekPreviewPresenter","detachView");
        isDestroyed = true;
        // In the shown code isCameraBusy is cleared only on the password-change path just below.
        CameraManager.isCameraBusy = true;
        stopHeart();
        if (CameraManager.isWifiPasswordChange) {
            CameraManager.isWifiPasswordChange = false;
            CameraManager.isCameraBusy = false;
            return;
        }
        if (CameraUtils.CURRENT_MODE == 0) {
            CameraUtils.changeMode(1, new CameraUtils.ModeChangeListener() {
                @Override
                public void success() {
                    if (CameraUtils.hasSDCard) {
                        CameraUtils.startRecord(false, new CameraUtils.CmdListener() {
                            @Override
                            public void onResponse(String body) {
                                CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                                    @Override
                                    public void onResponse() {
                                        WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                                    }
                                });
                            }

                            @Override
                            public void onErrorResponse(Exception e) {
                                CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                                    @Override
                                    public void onResponse() {
                                        WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                                    }
                                });
                            }
                        });
                    } else {
                        // In photo mode without a card, the successful switch goes straight to the
                        // network check without sending 3036.
                        WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                    }
                }

                @Override
                public void failure(Throwable throwable) {
                    CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                        @Override
                        public void onResponse() {
                            WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                        }
                    });
                }
            });
        } else {
            if (CameraUtils.hasSDCard && !CameraUtils.isRecording) {
                CameraUtils.startRecord(false, new CameraUtils.CmdListener() {
                    @Override
                    public void onResponse(String body) {
                        CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                            @Override
                            public void onResponse() {
                                WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(Exception e) {
                        CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                            @Override
                            public void onResponse() {
                                WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                            }
                        });
                    }
                });
            } else {
                CameraUtils.sendCmdIgnoreResponse(3036, "", new CameraUtils.cmdListenerIgnoreResponse() {
                    @Override
                    public void onResponse() {
                        WifiUtil.getInstance().checkAvailableNetwork(AppGlobals.getApplication());
                    }
                });
            }
        }
    }


    /**
     * The liveness probe runs only while socketflag is true. START and onRestart set that flag and
     * onStop clears it.
     */
    private class HeartbeatCheck implements Runnable {
        @Override
        public void run() {
            // Each run posts one probe to the IO executor and schedules itself again 2000 ms
            // later, until socketflag is cleared or onPause removes it.
            if (socketflag) {
                ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                    try {
                        // A missing or never-connected socket is reopened only while Wi-Fi is
                        // associated; a connected one gets one urgent byte, and a send failure
                        // forces a reconnect.
                        if (socket == null || !socket.isConnected()) {
                            if (isWifiConnected()) {
                                // Clearing isSocketConnect makes any old reader loop stop on its
                                // next check.
                                isSocketConnect = false;
                                connectSocket();
                            }
                        } else {
                            socket.sendUrgentData(0xFF);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        isSocketConnect = false;
                        connectSocket();
                    }
                });
                nHandler.postDelayed(this, 2000);
            }
        }
    }

    @Override
    public String getState(int cmd) {
        return mNovatekRepository.getCurState(cmd);
    }

    @Override
    public String getStateId(int cmd) {
        return mNovatekRepository.getCurStateId(cmd);
    }

    @Override
    public void firstConnectSocket() {

        // Sends command 3035 without reading its reply, and connects the socket once that call
        // reports back.
        CameraUtils.sendCmdIgnoreResponse(3035, "", new CameraUtils.cmdListenerIgnoreResponse() {
            @Override
            public void onResponse() {
                connectSocket();
            }
        });
    }

    @Override
    public void setResolution(int cmdId, int key) {
        // In photo mode the setting is sent directly. In video mode command 2015 "0" is sent first
        // and 2015 "1" after the setting, and a running recording is stopped beforehand and
        // restarted afterwards. The repository id is updated only when the camera answers with
        // status "0".
        mView.stopPreview();

        if (CameraUtils.CURRENT_MODE == 0) {
            mView.showLoading(R.string.please_wait);
            // Photo mode reloads the player after any camera reply, but only status "0" stores the
            // new id; a failed request restarts the preview without a reload.
            CameraUtils.sendCmd(cmdId, String.valueOf(key), new CameraUtils.CmdCallback() {
                @Override
                public void success(int cmd, String value, NormalResponse response) {
                    mView.hideLoading();

                    if (response != null && "0".equals(response.getStatus())) {
                        NovatekRepository.getInstance().setCurStateId(cmd, value);
                        mView.showToast(R.string.set_success);
                    } else {
                        mView.showToast(R.string.set_failure);
                    }
                    mView.initPlayView(isPhotoMode);
                }

                @Override
                public void failed(int cmd, String value, String message) {
                    mView.hideLoading();

                    mView.startPreview();
                    mView.showToast(R.string.set_failure);
                }
            });
        } else {
            // Recording with a card: a failed stop returns at once with the old preview. After a
            // successful stop most paths try to restart recording; only where 2015 "1" itself
            // fails after a rejected or failed setting is just the player reloaded.
            if (CameraUtils.isRecording && CameraUtils.hasSDCard) {
                mView.showLoading(R.string.msg_center_stop_recording);
                CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                    @Override
                    public void success() {
                        mView.showRecordState(false);
                        mView.showLoading(R.string.please_wait);
                        // Command 2015 "0" must come back with status "0" before the setting is
                        // sent; otherwise the setting is skipped and recording is restarted
                        // directly.
                        CameraUtils.sendCmd(2015, "0", new CameraUtils.CmdCallback() {
                            @Override
                            public void success(int cmd1, String value, NormalResponse response) {

                                if (response != null && "0".equals(response.getStatus())) {
                                    CameraUtils.sendCmd(cmdId, String.valueOf(key), new CameraUtils.CmdCallback() {
                                        @Override
                                        public void success(int cmd2, String value, NormalResponse response) {
                                            if (response != null && "0".equals(response.getStatus())) {
                                                mView.showToast(R.string.set_success);
                                                mView.showLoading(R.string.Opening_record);
                                                // cmd2 is the setting's own command id, kept apart
                                                // from the cmd1 of the enclosing 2015 reply.
                                                NovatekRepository.getInstance().setCurStateId(cmd2, value);
                                                CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                                    @Override
                                                    public void success(int cmd, String value, NormalResponse response) {
                                                        CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                                            @Override
                                                            public void success() {
                                                                mView.showRecordState(true);
                                                                mView.hideLoading();
                                                                mView.initPlayView(isPhotoMode);
                                                            }

                                                            @Override
                                                            public void error(String msg) {
                                                                mView.hideLoading();
                                                                mView.initPlayView(isPhotoMode);
                                                                mView.showToast(R.string.start_record_failed);
                                                            }
                                                        });
                                                    }

                                                    // The setting is already stored, so recording is
                                                    // restarted even when 2015 "1" fails.
                                                    @Override
                                                    public void failed(int cmd, String value, String message) {
                                                        CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                                            @Override
                                                            public void success() {
                                                                mView.showRecordState(true);
                                                                mView.hideLoading();
                                                                mView.initPlayView(isPhotoMode);
                                                            }

                                                            @Override
                                                            public void error(String msg) {
                                                                mView.hideLoading();
                                                                mView.initPlayView(isPhotoMode);
                                                                mView.showToast(R.string.start_record_failed);
                                                            }
                                                        });
                                                    }
                                                });

                                            } else {
                                                mView.showToast(R.string.set_failure);
                                                mView.showLoading(R.string.Opening_record);
                                                CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                                    @Override
                                                    public void success(int cmd, String value, NormalResponse response) {
                                                        CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                                            @Override
                                                            public void success() {
                                                                mView.showRecordState(true);
                                                                mView.hideLoading();
                                                                mView.initPlayView(isPhotoMode);
                                                            }

                                                            @Override
                                                            public void error(String msg) {
                                                                mView.hideLoading();
                                                                mView.showToast(R.string.start_record_failed);
                                                                mView.initPlayView(isPhotoMode);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void failed(int cmd, String value, String message) {
                                                        mView.hideLoading();
                                                        mView.showToast(R.string.set_failure);
                                                        mView.initPlayView(isPhotoMode);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void failed(int cmd, String value, String message) {
                                            mView.showToast(R.string.set_failure);
                                            mView.showLoading(R.string.Opening_record);
                                            CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                                @Override
                                                public void success(int cmd, String value, NormalResponse response) {
                                                    CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                                        @Override
                                                        public void success() {
                                                            mView.showRecordState(true);
                                                            mView.hideLoading();
                                                            mView.initPlayView(isPhotoMode);
                                                        }

                                                        @Override
                                                        public void error(String msg) {
                                                            mView.hideLoading();
                                                            mView.showToast(R.string.start_record_failed);
                                                            mView.initPlayView(isPhotoMode);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void failed(int cmd, String value, String message) {
                                                    mView.hideLoading();
                                                    mView.showToast(R.string.set_failure);
                                                    mView.initPlayView(isPhotoMode);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mView.showToast(R.string.set_failure);
                                    mView.showLoading(R.string.Opening_record);
                                    CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                        @Override
                                        public void success() {
                                            mView.showRecordState(true);
                                            mView.hideLoading();
                                            mView.initPlayView(isPhotoMode);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            mView.hideLoading();
                                            mView.showToast(R.string.start_record_failed);
                                            mView.initPlayView(isPhotoMode);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void failed(int cmd, String value, String message) {
                                mView.showToast(R.string.set_failure);
                                mView.showLoading(R.string.Opening_record);
                                CameraUtils.toggleRecordStatus(true, new CameraUtils.ToggleStatusListener() {
                                    @Override
                                    public void success() {
                                        mView.showRecordState(true);
                                        mView.hideLoading();
                                        mView.initPlayView(isPhotoMode);
                                    }

                                    @Override
                                    public void error(String msg) {
                                        mView.hideLoading();
                                        mView.showToast(R.string.start_record_failed);
                                        mView.initPlayView(isPhotoMode);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        mView.hideLoading();
                        mView.showToast(R.string.stop_record_failed);
                        mView.startPreview();
                    }
                });
            } else {
                // Not recording: the same 2015 "0", setting, 2015 "1" sequence without touching
                // recording; a rejected first step restarts the preview instead of reloading the
                // player.
                mView.showLoading(R.string.please_wait);
                CameraUtils.sendCmd(2015, "0", new CameraUtils.CmdCallback() {
                    @Override
                    public void success(int cmd, String value, NormalResponse response) {
                        if (response != null && "0".equals(response.getStatus())) {
                            CameraUtils.sendCmd(cmdId, String.valueOf(key), new CameraUtils.CmdCallback() {
                                @Override
                                public void success(int cmd, String value, NormalResponse response) {
                                    if (response != null && "0".equals(response.getStatus())) {
                                        NovatekRepository.getInstance().setCurStateId(cmd, value);
                                        CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                            @Override
                                            public void success(int cmd, String value, NormalResponse response) {
                                                mView.hideLoading();
                                                mView.initPlayView(isPhotoMode);
                                                mView.showToast(R.string.set_success);
                                            }

                                            // The setting was already stored, so success is
                                            // reported even when 2015 "1" fails.
                                            @Override
                                            public void failed(int cmd, String value, String message) {
                                                mView.hideLoading();
                                                mView.initPlayView(isPhotoMode);
                                                mView.showToast(R.string.set_success);
                                            }
                                        });
                                    } else {
                                        CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                            @Override
                                            public void success(int cmd, String value, NormalResponse response) {
                                                mView.hideLoading();
                                                mView.showToast(R.string.set_failure);
                                                mView.initPlayView(isPhotoMode);
                                            }

                                            @Override
                                            public void failed(int cmd, String value, String message) {
                                                mView.hideLoading();
                                                mView.showToast(R.string.set_failure);
                                                mView.initPlayView(isPhotoMode);
                                            }
                                        });
                                    }
                                }

                                // A failed setting still resends 2015 "1" before reporting the
                                // failure.
                                @Override
                                public void failed(int cmd1, String value, String message) {
                                    CameraUtils.sendCmd(2015, "1", new CameraUtils.CmdCallback() {
                                        @Override
                                        public void success(int cmd, String value, NormalResponse response) {
                                            mView.hideLoading();
                                            mView.showToast(R.string.set_failure);
                                            mView.initPlayView(isPhotoMode);
                                        }

                                        @Override
                                        public void failed(int cmd, String value, String message) {
                                            mView.hideLoading();
                                            mView.showToast(R.string.set_failure);
                                            mView.initPlayView(isPhotoMode);
                                        }
                                    });
                                }
                            });
                        } else {
                            mView.hideLoading();
                            mView.showToast(R.string.set_failure);
                            mView.startPreview();
                        }
                    }

                    @Override
                    public void failed(int cmd, String value, String message) {
                        mView.hideLoading();
                        mView.showToast(R.string.set_failure);
                        mView.startPreview();
                    }
                });
            }
        }
    }


}
