// Stands in for an AllWinner V3 dashcam: IOCtrl frames on TCP port 8200, answering the search, the connect and the config read.
package com.garsavex.camstand;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The app reaches this camera only through the vendor UNTool library, whose transport is not in the
 * tree; this is the wire a UNTool stand-in must speak. Frames both ways: type u32 LE, sid u32 LE,
 * length u32 LE, data (the fields of IOCtrlMessage / IOCtrlReturnMsg). On connecting the camera
 * sends the search result, type 0x3022 (12322) with one LanSearchInfo record: UID (20 bytes) and
 * IP (16 bytes), ASCII padded with zeros; AllWinnerV3Camera turns that into result 205. A frame of
 * type 0x3001 (connect, data "uid\0password") gets 0x3001 with sid 1; 0xA034 (41012, get config)
 * gets 0xA035 (41013): 80 bytes of settings (all 0) and the firmware version after them; 0xA025
 * (40997, file list) gets one 0xA026 (40998) chunk: index u32 LE 0, count u32 LE 1, no files. Other
 * frames (set time, record switch, device info) get no answer.
 */
public class AllWinnerStandIn extends CameraStandIn {
    public static final int PORT = 8200;
    public static final int UID_SIZE = 20, IP_SIZE = 16;
    public String uid = "CAMSTANDAW000001";

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, PORT, this::serve);
    }

    private void serve(Socket socket, InputStream in, OutputStream out) throws IOException {
        log("SEARCH");
        byte[] record = new byte[UID_SIZE + IP_SIZE];
        byte[] id = uid.getBytes(StandardCharsets.US_ASCII), ip = host.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, record, 0, Math.min(id.length, UID_SIZE));
        System.arraycopy(ip, 0, record, UID_SIZE, Math.min(ip.length, IP_SIZE));
        send(out, 0x3022, 0, record);
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[12];
        while (true) {
            data.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            int type = h.getInt(), sid = h.getInt(), length = h.getInt();
            if (length < 0 || length > 1 << 20) return;
            data.readFully(new byte[length]);
            log("IOCTRL " + type);
            if (type == 0x3001) {
                send(out, 0x3001, 1, new byte[0]);
            } else if (type == 41012) {
                byte[] config = new byte[86];
                System.arraycopy("V1.0.0".getBytes(StandardCharsets.US_ASCII), 0, config, 80, 6);
                send(out, 41013, sid, config);
            } else if (type == 40997) {
                send(out, 40998, sid, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(1).array());
            }
        }
    }

    private static void send(OutputStream out, int type, int sid, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(12 + data.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(type).putInt(sid).putInt(data.length).put(data).array());
        out.flush();
    }
}
