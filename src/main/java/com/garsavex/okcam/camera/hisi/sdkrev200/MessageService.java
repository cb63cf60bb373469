package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Receives the camera's event pushes: after client.cgi registers the phone's IP, the camera
 * connects to PORT on the phone's Wi-Fi address (all addresses while it has none) and sends one
 * JSON object per line. Each line is broadcast, inside this app only, as extra "data" of getAction().
 */
public class MessageService extends Service {
    public static final int PORT = 9876;
    private ServerSocket serverSocket;

    protected String getAction() {
        return "com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (serverSocket == null) {
            try {
                InetAddress phone = InetAddress.getByName(phoneIp(this));
                ServerSocket server = new ServerSocket(PORT, 50, phone.isAnyLocalAddress() ? null : phone);
                serverSocket = server;
                new Thread(() -> listen(server)).start();
            } catch (IOException e) {
                Log.e("MessageService", "no camera events: " + e);
            }
        }
        return START_NOT_STICKY;
    }

    /** The phone's address on the camera's Wi-Fi, as the camera is told it; 0.0.0.0 when there is none. */
    public static String phoneIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    private void listen(ServerSocket server) {
        try (ServerSocket closing = server) {
            while (!server.isClosed()) {
                try (Socket socket = server.accept();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) {
                            sendBroadcast(new Intent(getAction()).setPackage(getPackageName()).putExtra("data", line));
                        }
                    }
                } catch (IOException e) {
                    // one connection or accept failed; keep listening until closed in onDestroy
                }
            }
        } catch (IOException ignored) {
            // closed in onDestroy
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
