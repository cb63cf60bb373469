// Stand-in for the AllWinner UNTool library (vendor AAR, not served): talks to the camera at the Wi-Fi's DHCP address, TCP port PORT, in frames of little-endian int type, int sid, int length, payload.
package com.meltelin.un.tool.util;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.meltelin.un.tool.domain.IOCtrlMessage;
import com.meltelin.un.tool.domain.IOCtrlReturnMsg;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UNTool {
    public static final int PORT = 8200;
    private static final int TYPE_NO_DEVICE = 0x7, TYPE_SEARCH = 12322, TYPE_CONNECTED = 12289, TYPE_CONNECT_FAILED = 12290;
    private static final UNTool INSTANCE = new UNTool();
    private Context context;
    private UNToolCallbackListener listener;
    private String deviceIp;
    private Socket socket;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "UNTool");
        t.setDaemon(true);
        return t;
    });

    public interface UNToolCallbackListener {
        void handleUNToolCallback(IOCtrlReturnMsg rtnMsg);
    }

    public static UNTool getInstance() {
        return INSTANCE;
    }

    public void initTool(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void deInitTool(Activity activity) {
        sendDisConnectDevice(1);
    }

    public void setCallbackListener(UNToolCallbackListener listener) {
        this.listener = listener;
    }

    /** Hands on the camera's greeting (0x3022, its LanSearchInfo) when it accepts a connection, else 0x7. */
    public void sendSearchDevice() {
        new Thread(() -> {
            String ip = cameraIp();
            try (Socket probe = new Socket()) {
                probe.connect(new InetSocketAddress(ip, PORT), 2000);
                probe.setSoTimeout(2000);
                DataInputStream in = new DataInputStream(probe.getInputStream());
                int type = Integer.reverseBytes(in.readInt());
                in.readInt();
                byte[] record = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(record);
                deviceIp = ip;
                callback(new IOCtrlReturnMsg(-1, type, record));
            } catch (IOException e) {
                callback(new IOCtrlReturnMsg(-1, TYPE_NO_DEVICE, null));
            }
        }).start();
    }

    /** Opens session 1 to the device found by the search; its replies come back as callbacks. */
    public void sendConnectDevice(String uid, String password) {
        new Thread(() -> {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(deviceIp == null ? cameraIp() : deviceIp, PORT), 3000);
                socket = s;
                byte[] login = (uid + "\0" + password).getBytes(StandardCharsets.UTF_8);
                s.getOutputStream().write(UNIOCtrlDefs.ints(TYPE_CONNECTED, 0, login.length));
                s.getOutputStream().write(login);
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (!s.isClosed()) {
                    int type = Integer.reverseBytes(in.readInt()), sid = Integer.reverseBytes(in.readInt());
                    if (type == TYPE_SEARCH) {
                        in.readFully(new byte[Integer.reverseBytes(in.readInt())]); // the greeting every connection gets
                        continue;
                    }
                    byte[] data = new byte[Integer.reverseBytes(in.readInt())];
                    in.readFully(data);
                    callback(new IOCtrlReturnMsg(sid, type, data));
                }
            } catch (IOException e) {
                if (socket == null) callback(new IOCtrlReturnMsg(1, TYPE_CONNECT_FAILED, null));
            }
        }).start();
    }

    public void sendDisConnectDevice(int sid) {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    /** Sent in the order of the calls, off the caller's thread. */
    public void sendIOCtrlMsg(IOCtrlMessage msg) {
        Socket s = socket;
        if (s == null) return;
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(UNIOCtrlDefs.ints(msg.ioctrlType, msg.sid, msg.len));
                out.write(msg.data, 0, msg.len);
                out.flush();
            } catch (IOException ignored) {
            }
        });
    }

    /** The stand-in has no video stream. */
    public void sendStartVideoStream(Object context, int sid) {
    }

    public void sendStopVideoStream(int sid) {
    }

    private void callback(IOCtrlReturnMsg msg) {
        if (listener != null) listener.handleUNToolCallback(msg);
    }

    private String cameraIp() {
        WifiManager wifi = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        int address = dhcp == null ? 0 : (dhcp.serverAddress != 0 ? dhcp.serverAddress : dhcp.gateway);
        return (address & 0xFF) + "." + (address >> 8 & 0xFF) + "." + (address >> 16 & 0xFF) + "." + (address >> 24 & 0xFF);
    }
}
