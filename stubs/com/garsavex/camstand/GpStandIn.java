// Stands in for a GeneralPlus dashcam: the GPSOCKET command port 8081 and an MJPEG stream on 8080.
package com.garsavex.camstand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Packets as the GPCamLib stand-in (CamWrapper) writes and reads them: a command is "GPSOCKET",
 * type u16 LE 1, index u8, mode u8, id u8 and its payload (one write each); a reply is "GPSOCKET",
 * type u16 LE (2 ACK, 3 NAK), index, mode, id, size u16 LE and data. Answers: set mode (0,0); status
 * (0,1) in the layout GpPreviewPresenterNew reads (record mode, idle, HTTP stream, SD delete
 * allowed); the parameter file (0,2) as Menu.xml in chunks ended by an empty ACK, holding the
 * version setting 0x0209 whose ';' fields GpCheckThread stores; restart streaming (0,4); record
 * (1,*), capture (2,*); file count (3,2) 0; get/set parameter (4,0/1). Anything else gets NAK
 * 0xFFFE (invalid command).
 */
public class GpStandIn extends CameraStandIn {
    private static final byte[] HEADER = "GPSOCKET".getBytes(StandardCharsets.US_ASCII);
    public static final String MENU = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Menu><Categories><Category><Name>System</Name><Settings>"
            + "<Setting><Name>Version</Name><ID>0x0209</ID><Type>3</Type><Reflash>0</Reflash>"
            + "<Default>GP;GP1167;0;FACTORY;0;CS-GP;0;V1.0.0</Default><Values></Values></Setting>"
            + "</Settings></Category></Categories></Menu>";
    private volatile boolean recording;

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, 8081, this::serve);
        mjpeg(address, 8080);
    }

    private void serve(Socket socket, InputStream in, OutputStream out) throws IOException {
        log("CONNECT 8081");
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            // Each read holds whole commands; a command runs up to the next header.
            for (int at = indexOf(buffer, 0, n); at >= 0; ) {
                int next = indexOf(buffer, at + HEADER.length, n);
                int end = next < 0 ? n : next;
                if (end - at >= 13) {
                    command(out, buffer[at + 10] & 0xFF, buffer[at + 11] & 0xFF, buffer[at + 12] & 0xFF,
                            Arrays.copyOfRange(buffer, at + 13, end));
                }
                at = next;
            }
        }
    }

    private void command(OutputStream out, int index, int mode, int id, byte[] payload) throws IOException {
        log("CMD " + mode + "," + id);
        byte[] none = new byte[0];
        if (mode == 0 && id == 1) {
            // mode 0 (record), flags (bit 0 recording), battery 3 with bit 7 clear (HTTP stream),
            // bit 7 SD delete allowed, record resource, record seconds LE32, capture resource, count LE32.
            reply(out, 2, index, mode, id, new byte[]{0, (byte) (recording ? 1 : 0), 3, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else if (mode == 0 && id == 2) {
            byte[] menu = MENU.replace("FACTORY", factory).getBytes(StandardCharsets.UTF_8);
            for (int at = 0; at < menu.length; at += 1024) {
                reply(out, 2, index, mode, id, Arrays.copyOfRange(menu, at, Math.min(menu.length, at + 1024)));
            }
            reply(out, 2, index, mode, id, none);
        } else if (mode == 0 && (id == 0 || id == 4) || mode == 2 || mode == 4 && id == 1) {
            reply(out, 2, index, mode, id, none);
        } else if (mode == 1) {
            recording = !recording;
            reply(out, 2, index, mode, id, none);
        } else if (mode == 3 && id == 2) {
            reply(out, 2, index, mode, id, new byte[]{0, 0});
        } else if (mode == 4 && id == 0) {
            reply(out, 2, index, mode, id, payload);
        } else {
            reply(out, 3, index, mode, id, new byte[]{(byte) 0xFE, (byte) 0xFF});
        }
    }

    private static void reply(OutputStream out, int type, int index, int mode, int id, byte[] data) throws IOException {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(HEADER);
        p.write(new byte[]{(byte) type, 0, (byte) index, (byte) mode, (byte) id, (byte) data.length, (byte) (data.length >> 8)});
        p.write(data);
        synchronized (out) {
            out.write(p.toByteArray());
            out.flush();
        }
    }

    private static int indexOf(byte[] buffer, int from, int end) {
        for (int i = from; i + HEADER.length <= end; i++) {
            if (Arrays.equals(buffer, i, i + HEADER.length, HEADER, 0, HEADER.length)) return i;
        }
        return -1;
    }
}
