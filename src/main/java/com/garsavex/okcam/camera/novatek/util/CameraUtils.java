/*
 * Static helpers for talking to a Novatek camera over HTTP, plus static state shared app-wide:
 * recording flag, card presence, current mode, product, firmware upload URL. Short asynchronous
 * commands go through one single-thread executor, so they reach the camera in submission order.
 * Long commands and the firmware upload get their own threads. Replies are turned into
 * NormalResponse or FileDomain objects by parse and readXml, and callbacks are posted to the main
 * thread through mainHandler. The blocking calls (checkNetwork, checkNovateDevice, sendCmdSync*)
 * do network I/O, so Android requires them to run off the main thread.
 */
package com.garsavex.okcam.camera.novatek.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.garsavex.okcam.SetCallBack;
import com.garsavex.okcam.camera.WifiNamePrefix;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.data.NovatekRepository;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.SetResponse;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of a Novatek camera: {@code GET BASE_URL+cmd[&par=P]}, answered by
 * {@code <Function><Cmd/><Status/>[<Value/>][<String/>]</Function>}. Asynchronous calls run one at a
 * time on a worker thread and call back on the main thread; the *Sync calls block.
 */
public class CameraUtils {
    /**
     * currentProduct starts as DEFAULT.
     */
    public enum PRODUCT {SJ, DCT, DEFAULT}

    /**
     * Written by toggleRecordStatus and saveChangeRecordState only when the camera answers status
     * 0. sendAutoToggleRecordCmd sets it false whenever its restart is not answered with status 0.
     */
    public static boolean isRecording;
    /**
     * Set by probe only when the heartbeat is answered; otherwise it keeps its last value.
     */
    public static boolean hasSDCard;
    public static boolean isCardFull;
    public static boolean isSuportCamera;
    /** 0 photo, 1 movie, 2 playback; callers set it after a successful changeMode. */
    public static int CURRENT_MODE = 1;
    public static PRODUCT currentProduct = PRODUCT.DEFAULT;
    public static String camera_info;
    /** Where the firmware goes: the 3026 path up to its last '/'. */
    public static String updata_url;

    /**
     * 5 s to connect and 10 s to read; every short command and sendCmdSync use it.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    /** Format and firmware commands can take minutes. */
    private static final OkHttpClient longClient = client.newBuilder().readTimeout(3, TimeUnit.MINUTES).build();
    /**
     * One thread, so one slow or timing-out command delays everything queued behind it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * success means the HTTP call came back. Its response is null when the body is not a valid
     * reply, and the caller must check the status itself.
     */
    public interface CmdCallback {
        void success(int cmd, String par, NormalResponse response);

        void failed(int cmd, String par, String error);
    }

    public interface CmdListener {
        void onResponse(String body);

        void onErrorResponse(Exception e);
    }

    public interface cmdListenerIgnoreResponse {
        void onResponse();
    }

    public interface ToggleStatusListener {
        void success();

        void error(String error);
    }

    public interface ModeChangeListener {
        void success();

        void failure(Throwable e);
    }

    public interface RecordTimeCallback {
        void success(int time);

        void error(String error);
    }

    public interface GetFileListListener {
        void success(List<FileDomain> files);

        void error(String error);
    }

    /**
     * remainBytes counts down to 0, and done is true exactly when it reaches 0.
     */
    public interface UploadListener {
        void onProgress(long totalBytes, long remainBytes, boolean done);
    }

    /** Receives each element in document order: (name, null) where it opens, (name, text) for text. */
    public interface XmlHandler {
        void element(String name, String text);
    }

    // ---- detection ----

    /** True when the Wi-Fi's camera answers a heartbeat. */
    public static boolean checkNetwork() {
        return probe() != null;
    }

    /** True when the Wi-Fi's camera answers the heartbeat in Novatek form. */
    public static boolean checkNovateDevice() {
        // Only the Cmd field is checked, not the status.
        NormalResponse r = parse(probe());
        return r != null && "3016".equals(r.getCmd());
    }

    /** Re-reads the camera's address, sends 3016 and, if answered, reads whether a card is in (3024). */
    private static String probe() {
        // The base IP is refreshed on every probe, so a camera at a new address is picked up.
        Contacts.setBaseIp(WifiUtil.getCameraIp());
        String body = sendCmdSync(3016, "");
        // When 3016 gets no answer, hasSDCard keeps its previous value.
        if (body != null) {
            NormalResponse card = parse(sendCmdSync(3024, ""));
            // 3024 Value: 0 removed, 1 inserted, 2 locked; no answer leaves the card assumed present.
            hasSDCard = card == null || !"0".equals(card.getValue());
        }
        return body;
    }

    public static boolean checkSsid(Context context) {
        return checkSsid(WifiUtil.getInstance().currentSSid(context));
    }

    /** A camera's SSID starts with one of the WifiNamePrefix names. */
    public static boolean checkSsid(String ssid) {
        // Null or empty SSIDs are rejected before any prefix test.
        if (TextUtils.isEmpty(ssid)) return false;
        for (WifiNamePrefix prefix : WifiNamePrefix.values()) {
            // Case-sensitive prefix match on the enum constant names.
            if (ssid.startsWith(prefix.name())) return true;
        }
        return false;
    }

    /** Camera-folder album (front/rear files, photo tab): a known model whose menu offers PIP, i.e. two cameras. */
    public static boolean checkNowIsSupport(String productModel) {
        // The model string is only checked for being non-empty; the decision comes from the
        // repository's support list.
        return !TextUtils.isEmpty(productModel) && NovatekRepository.getInstance().cmdIsSupported(3028);
    }

    // ---- commands ----

    private static String url(int cmd, String par) {
        // Example: cmd 2001 with par "1" gives BASE_URL + "2001&par=1"; an empty or null par
        // appends nothing.
        return Contacts.BASE_URL + cmd + (TextUtils.isEmpty(par) ? "" : "&par=" + par);
    }

    private static String get(OkHttpClient c, String url) throws IOException {
        try (Response response = c.newCall(new Request.Builder().get().url(url).build()).execute()) {
            // A non-2xx answer becomes an IOException, so callers treat it like no answer; a
            // missing body gives "". The try-with-resources closes the response either way.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** The body, or null when the camera did not answer. */
    public static String sendCmdSync(String url) {
        try {
            // Every failure, a non-2xx status included, collapses to null, so null says the camera
            // gave no usable answer but not why.
            return get(client, url);
        } catch (Exception e) {
            return null;
        }
    }

    public static String sendCmdSync(int cmd, String par) {
        return sendCmdSync(url(cmd, par));
    }

    public static String sendCmdSyncThrow(int cmd, String par) throws IOException {
        // Same request as sendCmdSync, but the IOException reaches the caller.
        return get(client, url(cmd, par));
    }

    public static void sendCmd(String url, CmdListener listener) {
        executor.execute(() -> {
            try {
                String body = get(client, url);
                // A null listener makes this fire-and-forget; exceptions are still caught.
                if (listener != null) mainHandler.post(() -> listener.onResponse(body));
            } catch (Exception e) {
                if (listener != null) mainHandler.post(() -> listener.onErrorResponse(e));
            }
        });
    }

    public static void sendCmd(int cmd, String par, CmdCallback callback) {
        send(client, cmd, par, callback);
    }

    public static void sendLongCmd(int cmd, String par, CmdCallback callback) {
        send(longClient, cmd, par, callback);
    }

    private static void send(OkHttpClient c, int cmd, String par, CmdCallback callback) {
        Runnable task = () -> {
            try {
                // parse may give null; success is still called, with a null response.
                NormalResponse r = parse(get(c, url(cmd, par)));
                mainHandler.post(() -> callback.success(cmd, par, r));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                mainHandler.post(() -> callback.failed(cmd, par, String.valueOf(e.getMessage())));
            }
        };
        // A long command must not hold up the heartbeat-sized ones queued behind it.
        if (c == longClient) new Thread(task).start();
        else executor.execute(task);
    }

    /** Sends and calls back once it is done, whatever the camera said. */
    public static void sendCmdIgnoreResponse(int cmd, String par, cmdListenerIgnoreResponse listener) {
        executor.execute(() -> {
            // The reply and any failure are ignored.
            sendCmdSync(cmd, par);
            mainHandler.post(listener::onResponse);
        });
    }

    /** Stops recording, sends the setting, then starts recording again; the callback gets the setting's reply. */
    public static void sendAutoToggleRecordCmd(int cmd, String par, CmdCallback callback) {
        executor.execute(() -> {
            // The stop's result is ignored. The restart is attempted on both the success and the
            // failure path, so a failed setting does not leave recording off.
            sendCmdSync(2001, "0");
            try {
                NormalResponse r = parse(get(client, url(cmd, par)));
                NormalResponse rec = parse(sendCmdSync(2001, "1"));
                // isRecording becomes false if the restart does not come back with status 0.
                isRecording = rec != null && "0".equals(rec.getStatus());
                mainHandler.post(() -> callback.success(cmd, par, r));
            } catch (Exception e) {
                sendCmdSync(2001, "1");
                mainHandler.post(() -> callback.failed(cmd, par, String.valueOf(e.getMessage())));
            }
        });
    }

    /** 2001 par 1/0; on status 0 isRecording follows. */
    public static void toggleRecordStatus(boolean record, ToggleStatusListener listener) {
        sendCmd(2001, record ? "1" : "0", new CmdCallback() {
            @Override
            public void success(int cmd, String par, NormalResponse response) {
                // An HTTP success with a non-zero status is still reported as an error carrying
                // that status.
                if (response != null && "0".equals(response.getStatus())) {
                    isRecording = record;
                    listener.success();
                } else {
                    listener.error(response == null ? "no reply" : response.getStatus());
                }
            }

            @Override
            public void failed(int cmd, String par, String error) {
                listener.error(error);
            }
        });
    }

    /** 3001: 0 photo, 1 movie, 2 playback. */
    public static void changeMode(int mode, ModeChangeListener listener) {
        sendCmd(3001, String.valueOf(mode), new CmdCallback() {
            @Override
            public void success(int cmd, String par, NormalResponse response) {
                // The mode is not stored here; CURRENT_MODE is left to the caller.
                if (response != null && "0".equals(response.getStatus())) listener.success();
                else listener.failure(new IOException("3001 status " + (response == null ? null : response.getStatus())));
            }

            @Override
            public void failed(int cmd, String par, String error) {
                listener.failure(new IOException(error));
            }
        });
    }

    /** Starts recording unless it already runs; the listener gets the 2001 reply ("" when nothing was sent). */
    public static void startRecord(boolean recording, CmdListener listener) {
        if (recording) {
            // Posted rather than called directly, so the listener runs on the main thread just as
            // when a command is sent.
            mainHandler.post(() -> listener.onResponse(""));
            return;
        }
        saveChangeRecordState(true, listener);
    }

    /** Sends 2001 with the wanted state; on status 0 isRecording follows it. */
    public static void saveChangeRecordState(boolean record, CmdListener listener) {
        executor.execute(() -> {
            try {
                // Built from URL_MOVIE_RECORD plus 1 or 0 rather than through url().
                String body = get(client, Contacts.URL_MOVIE_RECORD + (record ? 1 : 0));
                NormalResponse r = parse(body);
                // On a non-zero status isRecording is unchanged, yet the listener still gets the
                // body; the caller must check it.
                if (r != null && "0".equals(r.getStatus())) isRecording = record;
                mainHandler.post(() -> listener.onResponse(body));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onErrorResponse(e));
            }
        });
    }

    /** 2016: seconds recorded, 0 when not recording. */
    public static void getRecordTime(RecordTimeCallback callback) {
        sendCmd(2016, "", new CmdCallback() {
            @Override
            public void success(int cmd, String par, NormalResponse response) {
                try {
                    // A null response or a non-numeric value throws here and turns into the error
                    // callback.
                    callback.success(Integer.parseInt(response.getValue().trim()));
                } catch (Exception e) {
                    callback.error("no recording time");
                }
            }

            @Override
            public void failed(int cmd, String par, String error) {
                callback.error(error);
            }
        });
    }

    /** 2019: MovieLiveViewLink and PhotoLiveViewLink. */
    public static void getStreamUrl(CmdListener listener) {
        // Goes through the raw-body sendCmd, so the listener parses the links itself.
        sendCmd(Contacts.BASE_URL + "2019", listener);
    }

    /** 3005 date and 3006 time from the phone's clock; the listener gets the 3006 reply. */
    public static void syncTime(CmdListener listener) {
        // The time is taken once before queueing, so date and time describe the same instant even
        // if the queue is slow. The device's default time zone is used, and Locale.US keeps the
        // digits ASCII.
        Date now = new Date();
        executor.execute(() -> {
            try {
                get(client, Contacts.BASE_URL + "3005&str=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
                String body = get(client, Contacts.BASE_URL + "3006&str=" + new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
                mainHandler.post(() -> listener.onResponse(body));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onErrorResponse(e));
            }
        });
    }

    /**
     * 3015: {@code <LIST><ALLFile><File><NAME/><FPATH/><SIZE/><TIMECODE/><TIME/><ATTR/></File>...}.
     * A file is fetched at http://BASE_IP/ plus its FPATH after "A:", with '/' for '\'.
     */
    public static void getFileList(GetFileListListener listener) {
        executor.execute(() -> {
            String body = sendCmdSync(3015, "");
            List<FileDomain> files = new ArrayList<>();
            // ok is false when there is no body or it is not well-formed XML; any partly built
            // list is then discarded.
            boolean ok = body != null && readXml(body, (name, text) -> {
                // Each opening File tag starts a new entry, and text is applied only to the newest
                // one, so fields before the first File are dropped.
                if ("File".equals(name) && text == null) {
                    files.add(new FileDomain());
                    return;
                }
                if (text == null || files.isEmpty()) return;
                FileDomain f = files.get(files.size() - 1);
                switch (name) {
                    case "NAME":
                        f.name = text;
                        // Case-insensitive match on ".JPG" only.
                        f.isPicture = text.toUpperCase(Locale.US).endsWith(".JPG");
                        break;
                    case "FPATH":
                        f.fpath = text;
                        String url = "http://" + Contacts.BASE_IP + text.substring(text.indexOf(':') + 1).replace('\\', '/');
                        f.setDownloadPath(url);
                        // The thumbnail uses the same URL plus a query.
                        f.setThumbnailUrl(url + "?custom=1&cmd=4001");
                        break;
                    case "SIZE":
                        // Unparsable numbers become 0 through parseLong.
                        f.setSize(parseLong(text));
                        break;
                    case "TIMECODE":
                        f.timeCode = parseLong(text);
                        break;
                    case "TIME":
                        f.time = text;
                        break;
                    case "ATTR":
                        // The cast keeps only the low 32 bits of the long.
                        f.attr = (int) parseLong(text);
                        break;
                }
            });
            // The result is posted even when the list is empty.
            mainHandler.post(() -> {
                if (ok) listener.success(files);
                else listener.error("file list failed");
            });
        });
    }

    /** Uploads the firmware to updata_url (HTTP POST of the file), reporting progress on the main thread; results come on the worker thread. */
    public static void uploadOtaFile(File file, SetCallBack callBack, UploadListener progress) {
        // Runs on its own thread so the upload does not block the command queue.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                // updata_url must already be set; the file name is appended after a '/'.
                conn = (HttpURLConnection) new URL(updata_url + "/" + file.getName()).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                long total = file.length();
                // Fixed-length streaming sends the file size as Content-Length and stops the body
                // being buffered in memory.
                conn.setFixedLengthStreamingMode(total);
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(60000);
                long remain = total;
                try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                    byte[] buf = new byte[32 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        remain -= n;
                        // One progress post per chunk read. A 100 KiB file read in full 32 KiB
                        // chunks reports 68, 36, 4, then 0 KiB remaining, and the last post
                        // carries done = true.
                        long r = remain;
                        mainHandler.post(() -> progress.onProgress(total, r, r == 0));
                    }
                }
                // Read after the output stream is closed, so the whole file has been written
                // first.
                int code = conn.getResponseCode();
                // Any 2xx counts as success (204 / 100 == 2). Unlike progress, both results are
                // called on this worker thread, not the main thread.
                if (code / 100 == 2) callBack.success(3013, "", new SetResponse());
                else callBack.failed(3013, "HTTP " + code, "HTTP " + code);
            } catch (Exception e) {
                callBack.failed(3013, String.valueOf(e.getMessage()), String.valueOf(e.getMessage()));
            } finally {
                // Runs on every path, including after an exception.
                if (conn != null) conn.disconnect();
            }
        }).start();
    }

    // ---- replies ----

    /** The reply as a NormalResponse, or null when it is not one. */
    public static NormalResponse parse(String body) {
        // Null or empty bodies give null without parsing.
        if (TextUtils.isEmpty(body)) return null;
        NormalResponse r = new NormalResponse();
        boolean ok = readXml(body, (name, text) -> {
            // Only text events matter; a matching name at any depth sets the field, and a later
            // one overwrites an earlier one.
            if (text == null) return;
            switch (name) {
                case "Cmd":
                    r.setCmd(text);
                    break;
                case "Status":
                    r.setStatus(text);
                    break;
                case "Value":
                    r.setValue(text);
                    break;
                case "String":
                    r.setString(text);
                    break;
            }
        });
        // Example: "<Function><Cmd>3016</Cmd><Status>0</Status></Function>" gives Cmd "3016" and
        // Status "0". Well-formed XML without a Status element gives null.
        return ok && r.getStatus() != null ? r : null;
    }

    /** Walks the document; false when it is not well-formed XML. */
    public static boolean readXml(String body, XmlHandler handler) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(body));
            // Holds the most recently opened tag, cleared at any closing tag, so text between
            // siblings is not credited to the previous element.
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                    handler.element(name, null);
                } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                    handler.element(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static long parseLong(String s) {
        try {
            // Surrounding spaces are trimmed before parsing; a non-number gives 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
