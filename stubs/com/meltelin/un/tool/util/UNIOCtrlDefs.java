// Stand-in for the AllWinner UNTool library's UNIOCtrlDefs (vendor AAR, not served): payload layouts, little-endian ints.
package com.meltelin.un.tool.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class UNIOCtrlDefs {

    static ByteBuffer buffer(byte[] data) {
        return ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    public static class AWDeviceInfoReq {
        public static byte[] combindContent() {
            return ints(0);
        }
    }

    public static class AW_cdr_set_time {
        public static byte[] combindContent(int year, int month, int day, int hour, int minute, int second) {
            return ints(year, month, day, hour, minute, second);
        }

        public static int getTotalSize() {
            return 24;
        }
    }

    public static class AW_cdr_set_cmd {
        public static byte[] combindContent(int value) {
            return ints(value);
        }

        public static int getTotalSize() {
            return 4;
        }
    }

    /** One search record: 20-byte UID, then 16-byte IP text (zero padded). */
    public static class LanSearchInfo {
        public byte[] UID;
        public byte[] IP;

        public LanSearchInfo(byte[] data, int offset) {
            UID = Arrays.copyOfRange(data, offset, offset + 20);
            IP = Arrays.copyOfRange(data, offset + 20, offset + 36);
        }

        public static int getTotalSize() {
            return 36;
        }
    }

    /** Device settings: 20 ints in field order, then the firmware text from byte 80. */
    public static class AW_cdr_net_config {
        public int record_quality, record_duration, record_delayp, record_slowp, record_sound, photo_quality,
                photo_timetakephotos, photo_automatictakephotos, photo_motiontakephotos, exposure, white_balance,
                image_rotation, led_freq, led_on_off, screen_sleep, record_switch, slow_record_switch, language,
                watermark, dev_type;

        public AW_cdr_net_config(byte[] data) {
            ByteBuffer b = buffer(data);
            int[] v = new int[20];
            for (int i = 0; i < v.length && b.remaining() >= 4; i++) v[i] = b.getInt();
            record_quality = v[0]; record_duration = v[1]; record_delayp = v[2]; record_slowp = v[3];
            record_sound = v[4]; photo_quality = v[5]; photo_timetakephotos = v[6];
            photo_automatictakephotos = v[7]; photo_motiontakephotos = v[8]; exposure = v[9];
            white_balance = v[10]; image_rotation = v[11]; led_freq = v[12]; led_on_off = v[13];
            screen_sleep = v[14]; record_switch = v[15]; slow_record_switch = v[16]; language = v[17];
            watermark = v[18]; dev_type = v[19];
        }
    }

    /** One chunk of the file list: currentIndex, totalCnt, then "path:size;" text. */
    public static class AW_cdr_get_file_list {
        public int currentIndex;
        public int totalCnt;
        public byte[] filelist;

        public AW_cdr_get_file_list(byte[] data) {
            ByteBuffer b = buffer(data);
            currentIndex = b.remaining() >= 4 ? b.getInt() : 0;
            totalCnt = b.remaining() >= 4 ? b.getInt() : 1;
            filelist = new byte[b.remaining()];
            b.get(filelist);
        }
    }
}
