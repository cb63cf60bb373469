package com.garsavex.okcam.gps;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Reads the GPS track out of a dashcam clip. The camera embeds its fixes as text records, the same
 * form as its live GPS push: "gps:2024/01/01 12:00:00 N:22.500000 E:113.900000 60.5 [heading]",
 * with S: and W: for southern and western values. They sit in the .TS data stream, and in the free
 * box GpsWriter appends to the remuxed mp4. The file is scanned for "gps:"; a record ends at the
 * first byte that is not printable text.
 */
public class GpsParser {
    private static final byte[] TAG = {'g', 'p', 's', ':'};
    private static final int MAX_RECORD = 160;

    /** Fixes in file order, repeats of the same time dropped; empty when none or unreadable. */
    public static ArrayList<GpsInfoBean> parseFile(String path) {
        ArrayList<GpsInfoBean> list = new ArrayList<>();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path), 64 * 1024)) {
            int matched = 0;
            int b;
            while ((b = in.read()) != -1) {
                if (b == TAG[matched]) {
                    if (++matched < TAG.length) continue;
                    matched = 0;
                    StringBuilder record = new StringBuilder("gps:");
                    while (record.length() < MAX_RECORD) {
                        in.mark(1);
                        int c = in.read();
                        if (c < 0x20 || c > 0x7e) {
                            in.reset();
                            break;
                        }
                        record.append((char) c);
                    }
                    GpsInfoBean bean = parseRecord(record.toString());
                    if (bean != null && (list.isEmpty() || !bean.time1.equals(list.get(list.size() - 1).time1))) {
                        list.add(bean);
                    }
                } else {
                    matched = b == TAG[0] ? 1 : 0;
                }
            }
        } catch (IOException e) {
            Timber.e(e, "parseFile %s", path);
        }
        return list;
    }

    /** One "gps:" record, or null when it lacks the date, time, position or speed. */
    static GpsInfoBean parseRecord(String record) {
        String[] items = record.trim().split("\\s+");
        if (items.length < 5 || items[2].length() < 3 || items[3].length() < 3) return null;
        try {
            GpsInfoBean bean = new GpsInfoBean();
            bean.time = items[0] + " " + items[1];
            bean.time1 = bean.time.substring(TAG.length);
            bean.latitude = Double.parseDouble(items[2].substring(2));
            if (items[2].startsWith("S")) bean.latitude = -Math.abs(bean.latitude);
            bean.longitude = Double.parseDouble(items[3].substring(2));
            if (items[3].startsWith("W")) bean.longitude = -Math.abs(bean.longitude);
            bean.speed = Float.parseFloat(items[4]);
            if (items.length > 5) bean.rotate = Float.parseFloat(items[5]);
            return bean;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
