// Stand-in for the iCatch Wi-Fi camera SDK's session (native SDK, not served): a TCP connection to the camera at PORT carrying one text line per request and one per reply.
package com.icatch.wificam.customer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ICatchWificamSession {
    public static final int PORT = 15740;
    private Socket socket;
    private BufferedReader reader;
    private final ICatchWificamPreview previewClient = new ICatchWificamPreview(this);

    public boolean prepareSession(String ip, String username, String password) {
        destroySession();
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, PORT), 3000);
            s.setSoTimeout(5000);
            reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            socket = s;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean checkConnection() {
        return "OK".equals(request("PING"));
    }

    /** Sends one line, e.g. "GET 55232" or "SET 55258 0"; the camera's reply line, or null. */
    public synchronized String request(String line) {
        if (socket == null) return null;
        try {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /** Fetches the camera's file at path ("DOWNLOAD path", answered by its bytes in Base64) into localPath. */
    public boolean downloadFile(String path, String localPath) {
        String data = request("DOWNLOAD " + path);
        if (data == null || data.isEmpty()) return false;
        try {
            byte[] bytes = Base64.getDecoder().decode(data);
            try (FileOutputStream out = new FileOutputStream(localPath)) {
                out.write(bytes);
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public ICatchWificamPreview getPreviewClient() {
        return previewClient;
    }

    public synchronized boolean destroySession() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        return true;
    }
}
