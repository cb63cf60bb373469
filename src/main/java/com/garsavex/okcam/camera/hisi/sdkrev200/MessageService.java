package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Receives the camera's event pushes: after client.cgi registers the phone's IP, the camera
 * connects to PORT and sends one JSON object per line. Each line is broadcast, inside this app
 * only, as extra "data" of getAction().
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
            new Thread(this::listen).start();
        }
        return START_NOT_STICKY;
    }

    private void listen() {
        try (ServerSocket server = new ServerSocket(PORT)) {
            serverSocket = server;
            while (!server.isClosed()) {
                try (Socket socket = server.accept();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) {
                            sendBroadcast(new Intent(getAction()).setPackage(getPackageName()).putExtra("data", line));
                        }
                    }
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
