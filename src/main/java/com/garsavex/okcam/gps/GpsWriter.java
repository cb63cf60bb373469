package com.garsavex.okcam.gps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Keeps a clip's GPS track after the .TS is remuxed: appends the fixes to the mp4 as a top-level
 * free box (players skip it), one GpsParser record a line, after a header naming the track type.
 */
public class GpsWriter {
    /**
     * encryptType is the camera's GPS track type (3 for the Novatek clips); it is recorded in the
     * header and the records are written as plain text whatever it is.
     */
    public void writeGps2mp4(String mp4Path, List<GpsInfoBean> infos, int encryptType) {
        if (infos == null || infos.isEmpty() || !new File(mp4Path).isFile()) return;
        StringBuilder text = new StringBuilder("okcam-gps type=").append(encryptType).append('\n');
        for (GpsInfoBean bean : infos) {
            text.append(String.format(Locale.ENGLISH, "gps:%s %s:%.6f %s:%.6f %.1f %.1f\n", bean.time1,
                    bean.latitude < 0 ? "S" : "N", Math.abs(bean.latitude),
                    bean.longitude < 0 ? "W" : "E", Math.abs(bean.longitude), bean.speed, bean.rotate));
        }
        byte[] payload = text.toString().getBytes(StandardCharsets.US_ASCII);
        int size = 8 + payload.length;
        ByteArrayOutputStream box = new ByteArrayOutputStream(size);
        box.write(size >>> 24);
        box.write(size >>> 16);
        box.write(size >>> 8);
        box.write(size);
        box.write('f');
        box.write('r');
        box.write('e');
        box.write('e');
        box.write(payload, 0, payload.length);
        try (OutputStream out = new FileOutputStream(mp4Path, true)) {
            box.writeTo(out);
        } catch (IOException e) {
            Timber.e(e, "writeGps2mp4 %s", mp4Path);
        }
    }
}
