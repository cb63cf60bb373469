/*
 * Checks SpUtils' device-list storage under Robolectric. An unset key reads as an empty list.
 * putDevice and getDevice round-trip a list of Firmware entries with their order and fields kept.
 * A key overwritten with plain text reads back as an empty list instead of throwing.
 */
package com.garsavex.libcommon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    /**
     * Sets a fixed time so that the round-trip can compare all three fields of each entry.
     */
    private static Firmware camera(String name, String version) {
        Firmware f = new Firmware();
        f.name = name;
        f.version = version;
        f.time = "2024/01/01 12:00:00";
        return f;
    }

    /** The connected-camera list (DEVICE_LIST) starts empty, keeps what is stored, and survives bad data. */
    @Test
    public void deviceListStartsEmptyRoundTripsAndSurvivesBadData() {
        assertTrue(SpUtils.getDevice("DEVICE_LIST").isEmpty());

        SpUtils.putDevice("DEVICE_LIST", Arrays.asList(camera("OKCAM_1234", "V1.0"), camera("OKCAM_5678", "V2.1")));
        List<Firmware> back = SpUtils.getDevice("DEVICE_LIST");
        assertEquals(2, back.size());
        assertEquals("OKCAM_1234", back.get(0).name);
        assertEquals("V1.0", back.get(0).version);
        assertEquals("2024/01/01 12:00:00", back.get(0).time);
        assertEquals("OKCAM_5678", back.get(1).name);

        // The same key is overwritten with text that is not a list, so getDevice must handle data
        // it cannot parse.
        SpUtils.putString("DEVICE_LIST", "not a list");
        assertTrue(SpUtils.getDevice("DEVICE_LIST").isEmpty());
    }
}
