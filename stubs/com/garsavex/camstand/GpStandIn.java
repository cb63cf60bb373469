// Stands in for a GeneralPlus dashcam: the GPSOCKET command port 8081 and an MJPEG stream on 8080.
package com.garsavex.camstand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Packets as the GPCamLib stand-in (CamWrapper) writes and reads them: a command is "GPSOCKET",
 * type u16 LE 1, index u8, mode u8, id u8 and its payload (one write each); a reply is "GPSOCKET",
 * type u16 LE (2 ACK, 3 NAK), index, mode, id, size u16 LE and data; a NAK's data is its error code
 * u16 LE.
 * <p>
 * The camera keeps its state: a mode (0 record, 1 capture, 2 playback), recording, its clock (set by
 * the vendor command "GPVENDOR\0\0" year LE16, month, day, hour, minute, second), the menu's values
 * and a card with a file table. Stopping a recording adds a video MOVInnnn.avi of 64 KB a second,
 * a capture adds a picture PICTnnnn.jpg. Answers: set mode (0,0); status (0,1) in the layout
 * GpPreviewPresenterNew reads; the parameter file (0,2) Menu.xml in chunks ended by an empty ACK;
 * restart streaming (0,4); record (1,0) and capture (2,0), NAK 0xFFFC outside their mode and 0xFFFB
 * (no storage) without a card; file count (3,2) u16; a page (3,3) from an offset u16: offset u16,
 * count u8 and per file type char, number u16, time yy MM dd HH mm ss, size u32; a thumbnail (3,4)
 * or a file's data (3,5) by index u16 in chunks ended by an empty ACK; delete (3,8) by index,
 * answered with the index; get (4,0) id u16 answered with id u16, size u8 and the value; set (4,1)
 * id u16, size u8, value, kept and echoed. An unknown file gets NAK 0xFFF3, anything else 0xFFFE.
 */
public class GpStandIn extends CameraStandIn {
    private static final byte[] HEADER = "GPSOCKET".getBytes(StandardCharsets.US_ASCII);
    private static final int VERSION = 0x0209;
    /** The version setting's value: chip, factory code (FACTORY is replaced), model and firmware. */
    private static final String VERSION_TEXT = "GP;GP2178;0;FACTORY;0;CS-GP;0;V1.0.0";
    public static final String MENU = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Menu><Categories><Category><Name>Record</Name><Settings>"
            + setting("Resolution", 0x0000, 0, "1080P", "720P")
            + setting("Loop recording", 0x0001, 1, "Off", "1 minute", "3 minutes", "5 minutes")
            + setting("Record audio", 0x0005, 1, "Off", "On")
            + "</Settings></Category><Category><Name>System</Name><Settings>"
            + "<Setting><Name>Version</Name><ID>0x0209</ID><Type>3</Type><Reflash>0</Reflash>"
            + "<Default>" + VERSION_TEXT + "</Default><Values></Values></Setting>"
            + "</Settings></Category></Categories></Menu>";

    /** One file on the card. */
    public static class CardFile {
        public final char type;
        public final int number;
        public final LocalDateTime time;
        public final int size;

        CardFile(char type, int number, LocalDateTime time, int size) {
            this.type = type;
            this.number = number;
            this.time = time;
            this.size = size;
        }
    }

    /** The camera's Menu.xml (an empty one for a camera that serves none). */
    public String menu = MENU;
    private final List<CardFile> table = new ArrayList<>();
    private final Map<Integer, byte[]> values = new LinkedHashMap<>();
    private int mode;
    private boolean recording;
    private long recordStart;
    private long clockOffset;
    private int lastNumber;

    public GpStandIn() {
        values.put(0x0000, new byte[]{0});
        values.put(0x0001, new byte[]{1});
        values.put(0x0005, new byte[]{1});
    }

    private static String setting(String name, int id, int byDefault, String... choices) {
        StringBuilder s = new StringBuilder(String.format("<Setting><Name>%s</Name><ID>0x%04X</ID><Type>0</Type>"
                + "<Reflash>0</Reflash><Default>0x%02X</Default><Values>", name, id, byDefault));
        for (int i = 0; i < choices.length; i++) {
            s.append(String.format("<Value><Name>%s</Name><ID>0x%02X</ID></Value>", choices[i], i));
        }
        return s.append("</Values></Setting>").toString();
    }

    /** The files on the card, oldest first. */
    public synchronized List<CardFile> files() {
        return new ArrayList<>(table);
    }

    /** The kept value of a menu setting (its first byte). */
    public synchronized int value(int id) {
        return values.get(id)[0];
    }

    public synchronized boolean recording() {
        return recording;
    }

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

    private synchronized void command(OutputStream out, int index, int mode, int id, byte[] payload) throws IOException {
        int arg = payload.length >= 2 ? (payload[0] & 0xFF) | (payload[1] & 0xFF) << 8 : -1;
        log("CMD " + mode + "," + id + (arg < 0 ? "" : " " + arg));
        if (!card) recording = false; // a recording ends with its card
        byte[] none = new byte[0];
        int error = 0;
        if (mode == 0 && id == 0 && payload.length > 0) {
            if (recording && payload[0] != 0) stopRecording();
            this.mode = payload[0];
        } else if (mode == 0 && id == 1) {
            int seconds = recording ? (int) ((System.currentTimeMillis() - recordStart) / 1000) : 0;
            long pictures = table.stream().filter(f -> f.type == 'J').count();
            reply(out, 2, index, mode, id, new byte[]{(byte) this.mode, (byte) (recording ? 1 : 0), 3, (byte) (card ? 0x80 : 0),
                    0, (byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24),
                    0, (byte) pictures, (byte) (pictures >> 8), 0, 0});
            return;
        } else if (mode == 0 && id == 2) {
            byte[] menu = this.menu.replace("FACTORY", factory).getBytes(StandardCharsets.UTF_8);
            for (int at = 0; at < menu.length; at += 1024) {
                reply(out, 2, index, mode, id, Arrays.copyOfRange(menu, at, Math.min(menu.length, at + 1024)));
            }
        } else if (mode == 0xFF && id == 0 && payload.length >= 17 && new String(payload, 0, 8, StandardCharsets.US_ASCII).equals("GPVENDOR")) {
            LocalDateTime set = LocalDateTime.of((payload[10] & 0xFF) | (payload[11] & 0xFF) << 8, payload[12], payload[13], payload[14], payload[15], payload[16]);
            clockOffset = set.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
        } else if (mode == 1 || mode == 2) {
            error = !card ? 0xFFFB : this.mode != mode - 1 ? 0xFFFC : 0;
            if (error == 0 && mode == 2) {
                table.add(new CardFile('J', ++lastNumber, now(), FRAME.length));
            } else if (error == 0 && recording) {
                stopRecording();
            } else if (error == 0) {
                recording = true;
                recordStart = System.currentTimeMillis();
            }
        } else if (mode == 3 && id == 2) {
            int count = card ? table.size() : 0;
            reply(out, 2, index, mode, id, new byte[]{(byte) count, (byte) (count >> 8)});
            return;
        } else if (mode == 3 && id == 3 && arg >= 0) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            int count = Math.max(0, Math.min(8, table.size() - arg));
            page.write(new byte[]{(byte) arg, (byte) (arg >> 8), (byte) count});
            for (CardFile f : table.subList(Math.min(arg, table.size()), Math.min(arg, table.size()) + count)) {
                page.write(new byte[]{(byte) f.type, (byte) f.number, (byte) (f.number >> 8), (byte) (f.time.getYear() % 100),
                        (byte) f.time.getMonthValue(), (byte) f.time.getDayOfMonth(), (byte) f.time.getHour(), (byte) f.time.getMinute(),
                        (byte) f.time.getSecond(), (byte) f.size, (byte) (f.size >> 8), (byte) (f.size >> 16), (byte) (f.size >> 24)});
            }
            reply(out, 2, index, mode, id, page.toByteArray());
            return;
        } else if (mode == 3 && (id == 4 || id == 5 || id == 8)) {
            if (arg < 0 || arg >= table.size()) {
                error = 0xFFF3;
            } else if (id == 8) {
                table.remove(arg);
                payload = Arrays.copyOf(payload, 2);
            } else {
                // A thumbnail is the stream's frame; a file's data is the frame for a picture, else
                // its size in bytes of a repeating pattern.
                CardFile f = table.get(arg);
                byte[] data = id == 4 || f.type == 'J' ? FRAME : new byte[f.size];
                for (int i = 0; data != FRAME && i < data.length; i++) data[i] = (byte) i;
                for (int at = 0; at < data.length; at += 8192) {
                    reply(out, 2, index, mode, id, Arrays.copyOfRange(data, at, Math.min(data.length, at + 8192)));
                }
                payload = none;
            }
        } else if (mode == 4 && (id == 0 || id == 1) && values.containsKey(arg) || mode == 4 && id == 0 && arg == VERSION) {
            if (id == 1 && payload.length >= 3 + (payload[2] & 0xFF)) {
                values.put(arg, Arrays.copyOfRange(payload, 3, 3 + (payload[2] & 0xFF)));
            }
            byte[] value = arg == VERSION ? VERSION_TEXT.replace("FACTORY", factory).getBytes(StandardCharsets.US_ASCII) : values.get(arg);
            payload = Arrays.copyOf(payload, 3 + value.length);
            payload[2] = (byte) value.length;
            System.arraycopy(value, 0, payload, 3, value.length);
        } else if (!(mode == 0 && id == 4)) {
            error = 0xFFFE;
        }
        if (error != 0) {
            reply(out, 3, index, mode, id, new byte[]{(byte) error, (byte) (error >> 8)});
        } else {
            reply(out, 2, index, mode, id, mode == 0 || mode == 1 || mode == 2 || mode == 0xFF ? none : payload);
        }
    }

    private void stopRecording() {
        recording = false;
        long ms = System.currentTimeMillis() - recordStart;
        table.add(new CardFile('A', ++lastNumber, now().minusNanos(ms * 1_000_000), (int) Math.max(1, ms / 1000) * 65536));
    }

    private LocalDateTime now() {
        return LocalDateTime.now().plusNanos(clockOffset * 1_000_000).withNano(0);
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
