// Stands in for GeneralPlus GPCamLib's CamWrapper (JNI libGPCam): a plain socket client of the camera's command port.
package generalplus.com.GPCamLib;

import android.os.Bundle;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Packets both ways: "GPSOCKET", type u16 LE (1 command, 2 ACK, 3 NAK), index u8, mode u8, id u8,
 * then for replies size u16 LE and data. Replies go to the last SetViewHandler handler as what 0 with
 * CmdIndex, CmdType, CmdMode, CmdID, DataSize and Data. Transfers (parameter file 0/2, thumbnail 3/4,
 * raw data 3/5) arrive as ACKs with data and end with an empty ACK; they are gathered by command index,
 * written under the download path and reported with the local path. A file list entry is type char,
 * number u16 LE, time yy MM dd HH mm ss, size u32 LE; a delete's ACK names the deleted index. A session
 * the camera ends is told as NAK 0xFFC1 (socket closed) or 0xFFC0 (lost connection).
 */
public class CamWrapper {
    public static String COMMAND_URL;
    /** True while the bundled Default_Menu.xml stands in for the camera's Menu.xml. */
    public static boolean bIsDefault;

    private static final byte[] HEADER = "GPSOCKET".getBytes(StandardCharsets.US_ASCII);
    private static final int ENTRY = 13;
    private static CamWrapper instance;

    private volatile int status; // 0 idle, 1 connecting, 2 connected, 3 disconnected, 10 socket closed
    private Socket socket;
    private OutputStream out;
    private volatile Handler viewHandler;
    private String downloadPath = "";
    private String parameterFile = "Menu.xml";
    private int cmdIndex;
    private int fileCount;
    private final List<byte[]> files = new ArrayList<>();
    private final Map<Character, String[]> mapping = new HashMap<>();
    private boolean newFile;
    private static final int NO_TRANSFER = -2;
    private final Map<Integer, Transfer> transfers = new HashMap<>();

    private static class Transfer {
        final int file;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Transfer(int file) {
            this.file = file;
        }
    }

    public static synchronized CamWrapper getComWrapperInstance() {
        if (instance == null) {
            instance = new CamWrapper();
            instance.GPCamCheckFileMapping(); // names files before the app sets a mapping
        }
        return instance;
    }

    public void SetViewHandler(Handler handler, int view) {
        viewHandler = handler;
    }

    public void GPCamConnectToDevice(String ip, int port) {
        GPCamDisconnect();
        status = 1;
        Socket s = new Socket();
        synchronized (this) {
            socket = s;
        }
        new Thread(() -> {
            try {
                s.connect(new InetSocketAddress(ip, port), 5000);
                synchronized (this) {
                    if (socket != s) return;
                    out = s.getOutputStream();
                    status = 2;
                }
                read(new DataInputStream(s.getInputStream()));
            } catch (IOException e) {
                synchronized (this) {
                    if (socket != s) return; // disconnected by the app
                    out = null;
                }
                // A session the camera ends is told as an error: socket closed, or lost connection.
                boolean connected = status == 2;
                status = connected ? 10 : 3;
                if (connected) post(0, 3, 0, 0, le16(e instanceof EOFException ? 0xFFC1 : 0xFFC0));
            }
        }).start();
    }

    public synchronized void GPCamDisconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        status = 0;
    }

    public int GPCamGetStatus() {
        return status;
    }

    public void SetGPCamSetDownloadPath(String path) {
        downloadPath = path;
    }

    public void SetGPCamSendGetParameterFile(String name) {
        parameterFile = name;
        send(0, 2, name.getBytes(StandardCharsets.US_ASCII), -1);
    }

    public void GPCamSendSetMode(int mode) {
        send(0, 0, new byte[]{(byte) mode});
    }

    public void GPCamSendGetStatus() {
        send(0, 1, new byte[0]);
    }

    public void GPCamSendRestartStreaming() {
        send(0, 4, new byte[0]);
    }

    public void GPCamSendRecordCmd() {
        send(1, 0, new byte[0]);
    }

    public void GPCamSendCapturePicture() {
        send(2, 0, new byte[0]);
    }

    public void GPCamSendGetFullFileList() {
        synchronized (files) {
            files.clear();
        }
        send(3, 2, new byte[0]);
    }

    public void GPCamSendGetFileThumbnail(int index) {
        send(3, 4, le16(index), index);
    }

    public void GPCamSendGetFileRawdata(int index) {
        send(3, 5, le16(index), index);
    }

    /** The command's index, or -1 when it could not be sent. */
    public int GPCamSendDeleteFile(int index) {
        return send(3, 8, le16(index));
    }

    public void GPCamSendGetParameter(int id) {
        send(4, 0, le16(id));
    }

    public void GPCamSendSetParameter(int id, int size, byte[] data) {
        byte[] p = new byte[3 + size];
        p[0] = (byte) id;
        p[1] = (byte) (id >> 8);
        p[2] = (byte) size;
        System.arraycopy(data, 0, p, 3, size);
        send(4, 1, p);
    }

    public void GPCamSendVendorCmd(byte[] data, int size) {
        byte[] p = new byte[size];
        System.arraycopy(data, 0, p, 0, size);
        send(0xFF, 0, p);
    }

    /** Nothing is queued here: commands go out at once. */
    public void GPCamClearCommandQueue() {
    }

    /** Drops the transfer of that command index; its remaining data is ignored. */
    public void GPCamAbort(int index) {
        synchronized (transfers) {
            transfers.remove(index);
        }
    }

    /** e.g. "A=MOVI,avi;J=PICT,jpg": type char to name prefix and extension. */
    public void GPCamSetFileNameMapping(String map) {
        mapping.clear();
        for (String item : map.split(";")) {
            String[] kv = item.split("=");
            if (kv.length == 2 && kv[0].length() == 1) mapping.put(kv[0].charAt(0), kv[1].split(","));
        }
    }

    public void GPCamCheckFileMapping() {
        if (mapping.isEmpty()) GPCamSetFileNameMapping("A=MOVI,avi;J=PICT,jpg;L=LOCK,avi;S=SOSO,avi");
    }

    public void setIsNewFile(boolean isNew) {
        newFile = isNew;
    }

    /** e.g. MOVI0012.avi, or null for an unknown index. */
    public String GPCamGetFileName(int index) {
        byte[] e = entry(index);
        if (e == null) return null;
        String[] m = mapping.get((char) e[0]);
        int number = (e[1] & 0xFF) | (e[2] & 0xFF) << 8;
        return m == null || m.length < 2 ? null : String.format(Locale.US, "%s%04d.%s", m[0], number, m[1]);
    }

    public int GPCamGetFileSize(int index) {
        byte[] e = entry(index);
        return e == null ? 0 : (e[9] & 0xFF) | (e[10] & 0xFF) << 8 | (e[11] & 0xFF) << 16 | (e[12] & 0xFF) << 24;
    }

    /** Fills time with yy MM dd HH mm ss. */
    public void GPCamGetFileTime(int index, byte[] time) {
        byte[] e = entry(index);
        if (e != null) System.arraycopy(e, 3, time, 0, Math.min(6, time.length));
    }

    private byte[] entry(int index) {
        synchronized (files) {
            return index >= 0 && index < files.size() ? files.get(index) : null;
        }
    }

    private static byte[] le16(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8)};
    }

    private int send(int mode, int id, byte[] payload) {
        return send(mode, id, payload, NO_TRANSFER);
    }

    /** Sends a command; a transfer's data (of file, -1 for the parameter file) is gathered under its index. */
    private synchronized int send(int mode, int id, byte[] payload, int file) {
        if (out == null) return -1;
        int index = cmdIndex = (cmdIndex + 1) & 0xFF;
        if (file != NO_TRANSFER) {
            synchronized (transfers) {
                transfers.put(index, new Transfer(file));
            }
        }
        try {
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            p.write(HEADER);
            p.write(new byte[]{1, 0, (byte) index, (byte) mode, (byte) id});
            p.write(payload);
            out.write(p.toByteArray());
            out.flush();
            return index == 0 ? 256 : index;
        } catch (IOException e) {
            status = 10;
            return -1;
        }
    }

    private void read(DataInputStream in) throws IOException {
        byte[] head = new byte[15];
        while (true) {
            in.readFully(head);
            int type = (head[8] & 0xFF) | (head[9] & 0xFF) << 8;
            int index = head[10] & 0xFF, mode = head[11] & 0xFF, id = head[12] & 0xFF;
            byte[] data = new byte[(head[13] & 0xFF) | (head[14] & 0xFF) << 8];
            in.readFully(data);
            if (type == 2) {
                data = onAck(index, mode, id, data);
            } else {
                GPCamAbort(index);
            }
            if (data != null) post(index, type, mode, id, data);
        }
    }

    /** What the app is told for an ACK, or null when nothing is to be told yet. */
    private byte[] onAck(int index, int mode, int id, byte[] data) throws IOException {
        if (mode == 0 && id == 2 || mode == 3 && (id == 4 || id == 5)) {
            Transfer t;
            synchronized (transfers) {
                t = transfers.get(index);
                if (t != null && data.length == 0) transfers.remove(index);
            }
            if (t == null) return null; // aborted
            if (data.length > 0) {
                t.data.write(data);
                if (id != 5) return null;
                int size = GPCamGetFileSize(t.file);
                return new byte[]{0, (byte) (size > 0 ? Math.min(99, t.data.size() * 100L / size) : 0)};
            }
            String name = mode == 0 ? parameterFile : id == 4 ? "thumb_" + t.file + ".jpg" : String.valueOf(GPCamGetFileName(t.file));
            File file = new File(downloadPath, name);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                t.data.writeTo(fos);
            }
            if (mode == 0) return data;
            byte[] path = file.getPath().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream r = new ByteArrayOutputStream();
            if (id == 5) r.write(1);
            r.write(le16(t.file));
            r.write(le16(path.length));
            r.write(path);
            return r.toByteArray();
        }
        if (mode == 3 && id == 2 && data.length >= 2) {
            fileCount = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
            if (fileCount > 0) send(3, 3, le16(0));
        } else if (mode == 3 && id == 3 && data.length >= 3) {
            int offset = (data[0] & 0xFF) | (data[1] & 0xFF) << 8, count = data[2] & 0xFF;
            synchronized (files) {
                for (int i = 0; i < count && 3 + (i + 1) * ENTRY <= data.length; i++) {
                    byte[] e = new byte[ENTRY];
                    System.arraycopy(data, 3 + i * ENTRY, e, 0, ENTRY);
                    if (offset + i < files.size()) files.set(offset + i, e);
                    else files.add(e);
                }
            }
            if (count > 0 && offset + count < fileCount) send(3, 3, le16(offset + count));
        } else if (mode == 3 && id == 8 && data.length >= 2) {
            // The camera's later files move up one place, as they do here.
            int deleted = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
            synchronized (files) {
                if (deleted < files.size()) files.remove(deleted);
            }
            fileCount--;
        }
        return data;
    }

    private void post(int index, int type, int mode, int id, byte[] data) {
        Handler handler = viewHandler;
        if (handler == null) return;
        Bundle b = new Bundle();
        b.putInt("CmdIndex", index);
        b.putInt("CmdType", type);
        b.putInt("CmdMode", mode);
        b.putInt("CmdID", id);
        b.putInt("DataSize", data.length);
        b.putByteArray("Data", data);
        android.os.Message msg = handler.obtainMessage(0);
        msg.setData(b);
        msg.sendToTarget();
    }
}
