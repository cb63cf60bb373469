// Stands in for an AllWinner V3 dashcam: IOCtrl frames on TCP port 8200 for the search, the connect, its config and device information, its clock, the record switch and the file list, keeping that state.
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
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app reaches this camera only through the vendor UNTool library, whose transport is not in the
 * tree; this is the wire the UNTool stand-in speaks. Frames both ways: type u32 LE, sid u32 LE,
 * length u32 LE, data (the fields of IOCtrlMessage / IOCtrlReturnMsg); ints in data are u32 LE.
 * On connecting the camera sends the search result, type 0x3022 (12322) with one LanSearchInfo
 * record: UID (20 bytes) and IP (16 bytes), ASCII padded with zeros. Then, per frame:
 * <ul>
 * <li>0x3001 connect (data "uid\0password"): 0x3001 with sid 1 when the UID is this camera's, else
 * 0x3002 (connect failed).</li>
 * <li>0xA034 (41012) get config: 0xA035 (41013), the 20 settings ints (record_switch the 16th) in
 * 80 bytes and the firmware version after them.</li>
 * <li>0x330 (816) device info: 0x331 (817), model (16 bytes, zero padded) and firmware version.</li>
 * <li>0xA011 (40977) set time (year, month, day, hour, minute, second): sets the clock; 0xA012
 * (40978) answers the clock's time in the same six ints.</li>
 * <li>0xA03A (41018) record switch (1 on, 0 off): 0xA03B (41019) answers the record switch.</li>
 * <li>0xA025 (40997) file list: one 0xA026 (40998) chunk a file (at least one): index, count,
 * "path:size;".</li>
 * </ul>
 * Frames of another session or type get no answer.
 */
public class AllWinnerStandIn extends CameraStandIn {
    public static final int PORT = 8200;
    public static final int UID_SIZE = 20, IP_SIZE = 16;
    public static final int SID = 1, RECORD_SWITCH = 15;
    public String uid = "CAMSTANDAW000001";
    public String model = "AW-V3";
    public String firmware = "V1.0.0";
    /** The settings, in AW_cdr_net_config's order: quality, duration, ..., record_switch, ... dev_type. */
    public final int[] config = {1, 60, 0, 0, 1, 2, 0, 0, 0, 3, 0, 0, 50, 1, 60, 0, 0, 1, 1, 3};
    /** The card: path to size. */
    public final Map<String, Long> files = new LinkedHashMap<>();
    private long clockOffset;

    public AllWinnerStandIn() {
        files.put("/mnt/extsd/video/20240101_080000.mp4", 1048576L);
        files.put("/mnt/extsd/photo/20240101_080500.jpg", 204800L);
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, PORT, this::serve);
    }

    private void serve(Socket socket, InputStream in, OutputStream out) throws IOException {
        log("SEARCH");
        send(out, 0x3022, 0, text(uid, UID_SIZE), text(host, IP_SIZE));
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[12];
        while (true) {
            data.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            int type = h.getInt(), sid = h.getInt(), length = h.getInt();
            if (length < 0 || length > 1 << 20) return;
            byte[] body = new byte[length];
            data.readFully(body);
            log("IOCTRL " + type);
            if (type == 0x3001) {
                boolean known = new String(body, StandardCharsets.UTF_8).split("\0", -1)[0].equals(uid);
                send(out, known ? 0x3001 : 0x3002, known ? SID : -1);
            } else if (sid == SID) {
                answer(out, type, ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
            }
        }
    }

    private synchronized void answer(OutputStream out, int type, ByteBuffer in) throws IOException {
        if (type == 41012) {
            send(out, 41013, SID, ints(config), firmware.getBytes(StandardCharsets.UTF_8));
        } else if (type == 816) {
            send(out, 817, SID, text(model, 16), firmware.getBytes(StandardCharsets.UTF_8));
        } else if (type == 40977 && in.remaining() >= 24) {
            LocalDateTime set = LocalDateTime.of(in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt());
            clockOffset = ChronoUnit.SECONDS.between(LocalDateTime.now(), set);
            LocalDateTime t = LocalDateTime.now().plusSeconds(clockOffset);
            send(out, 40978, SID, ints(new int[]{t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond()}));
        } else if (type == 41018 && in.remaining() >= 4) {
            config[RECORD_SWITCH] = in.getInt() == 0 ? 0 : 1;
            send(out, 41019, SID, ints(new int[]{config[RECORD_SWITCH]}));
        } else if (type == 40997) {
            List<String> entries = new ArrayList<>();
            for (Map.Entry<String, Long> file : files.entrySet()) entries.add(file.getKey() + ":" + file.getValue() + ";");
            if (entries.isEmpty()) entries.add("");
            for (int i = 0; i < entries.size(); i++) {
                send(out, 40998, SID, ints(new int[]{i, entries.size()}), entries.get(i).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] ints(int[] values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    /** ASCII text in a zero-padded field of size bytes. */
    private static byte[] text(String s, int size) {
        byte[] field = new byte[size];
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, size));
        return field;
    }

    private static void send(OutputStream out, int type, int sid, byte[]... parts) throws IOException {
        int length = 0;
        for (byte[] part : parts) length += part.length;
        ByteBuffer frame = ByteBuffer.allocate(12 + length).order(ByteOrder.LITTLE_ENDIAN).putInt(type).putInt(sid).putInt(length);
        for (byte[] part : parts) frame.put(part);
        synchronized (out) {
            out.write(frame.array());
            out.flush();
        }
    }
}
