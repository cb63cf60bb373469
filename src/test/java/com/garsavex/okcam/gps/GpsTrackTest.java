/*
 * Runs GPS fixes through a round trip: four records in a fake .TS clip are parsed by GpsParser,
 * written by GpsWriter into a minimal mp4, then parsed back from that mp4 and compared field by
 * field.
 */
package com.garsavex.okcam.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class GpsTrackTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The fixes read from a downloaded .TS survive GpsWriter's remux into the mp4 the album reads. */
    @Test
    public void trackParsedFromAClipSurvivesTheRemuxIntoMp4() throws Exception {
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        for (String record : new String[]{
                "gps:2024/01/01 12:00:00 N:22.500000 E:113.900000 60.5 90.0",
                "gps:2024/01/01 12:00:00 N:22.500000 E:113.900000 60.5 90.0", // repeat: dropped
                "gps:2024/01/01 12:00:01", // no position: dropped
                "gps:2024/01/01 12:00:02 S:33.860000 W:70.650000 12.0"}) {
            clip.write(record.getBytes(StandardCharsets.US_ASCII));
            // Each record is followed by a zero byte and three non-text bytes, so the records sit
            // among binary data.
            clip.write(new byte[]{0, 0x47, 0x01, (byte) 0xff});
        }
        File ts = dir.newFile("A.TS");
        Files.write(ts.toPath(), clip.toByteArray());
        File mp4 = dir.newFile("A.mp4");
        // The mp4 holds just one empty box: big-endian size 8, the header alone, and type mdat.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 8, 'm', 'd', 'a', 't'});

        new GpsWriter().writeGps2mp4(mp4.getPath(), GpsParser.parseFile(ts.getPath()), 3);
        List<GpsInfoBean> track = GpsParser.parseFile(mp4.getPath());

        assertEquals(2, track.size());
        assertEquals("2024/01/01 12:00:00", track.get(0).time1);
        assertEquals(22.5, track.get(0).latitude, 1e-6);
        assertEquals(113.9, track.get(0).longitude, 1e-6);
        assertEquals(60.5f, track.get(0).speed, 1e-3);
        assertEquals(90f, track.get(0).rotate, 1e-3);
        // time keeps the record's gps: prefix, while time1, checked on the first fix, holds the
        // bare timestamp.
        assertEquals("gps:2024/01/01 12:00:02", track.get(1).time);
        // S and W hemispheres come back as negative degrees, so 33.86 S reads -33.86.
        assertEquals(-33.86, track.get(1).latitude, 1e-6);
        assertEquals(-70.65, track.get(1).longitude, 1e-6);
        assertEquals(12f, track.get(1).speed, 1e-3);
    }
}
