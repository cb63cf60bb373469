// Stands in for a Sunplus (iCatch) dashcam: the PTP/IP session port 15740, handshake and operation replies only.
package com.garsavex.camstand;

import java.io.ByteArrayOutputStream;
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
 * The tree has no SunplusCamera; its prepareSession opens a session with the iCatch SDK, whose
 * transport is PTP/IP (ISO 15740, port 15740). Packets are length u32 LE (whole packet), type u32
 * LE, payload. Init command request (1) gets an init command ack (2: connection 1, GUID, name,
 * version 1.0); init event request (3) gets an init event ack (4); an operation request (6), or the
 * end of its data phase (12), gets an operation response (7) OK (0x2001) for its transaction, with
 * no data; a probe request (13) gets a probe response (14). Other packets are dropped.
 */
public class SunplusStandIn extends CameraStandIn {
    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, 15740, this::serve);
    }

    private void serve(Socket socket, InputStream in, OutputStream out) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[8];
        while (true) {
            data.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            int length = h.getInt(), type = h.getInt();
            if (length < 8 || length > 1 << 20) return;
            ByteBuffer payload = ByteBuffer.wrap(new byte[length - 8]).order(ByteOrder.LITTLE_ENDIAN);
            data.readFully(payload.array());
            log("PTPIP " + type);
            switch (type) {
                case 1:
                    ByteBuffer ack = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
                    ack.putInt(1).put(new byte[16]).put("camstand\0".getBytes(StandardCharsets.UTF_16LE)).putInt(0x00010000);
                    send(out, 2, ack);
                    break;
                case 3:
                    send(out, 4, ByteBuffer.allocate(0));
                    break;
                case 6:
                    // data phase 2: the request's data follows and the answer waits for its end (12).
                    if (payload.getInt(0) != 2) send(out, 7, ok(payload.getInt(6)));
                    break;
                case 12:
                    send(out, 7, ok(payload.getInt(0)));
                    break;
                case 13:
                    send(out, 14, ByteBuffer.allocate(0));
                    break;
            }
        }
    }

    private static ByteBuffer ok(int transaction) {
        return ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x2001).putInt(transaction);
    }

    private static void send(OutputStream out, int type, ByteBuffer payload) throws IOException {
        int size = payload.position();
        ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(8 + size).putInt(type);
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(head.array());
        p.write(payload.array(), 0, size);
        out.write(p.toByteArray());
        out.flush();
    }
}
