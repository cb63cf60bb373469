/*
 * Fetches a setting's allowed values once with "LIST" and sets the setting by its index in that
 * list.
 */
package com.garsavex.okcam.camera.sunplus;

import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A camera setting with a list of allowed values ("LIST name" gives them comma separated).
 */
public class SunplusProperty {
    private final String name;
    private List<String> values;

    public SunplusProperty(String name) {
        this.name = name;
    }

    public List<String> getValueList() {
        if (values == null) {
            String reply = SDKSession.getInstance().request("LIST " + name);
            // The list is cached even when empty, so a failed read stays empty for this object.
            // Entries are not trimmed, so "a, b" yields "a" and " b".
            values = reply == null || reply.isEmpty() ? new ArrayList<>() : Arrays.asList(reply.split(","));
        }
        return values;
    }

    public boolean setValueByPosition(int position) {
        List<String> list = getValueList();
        // Out-of-range positions fail before any request; with values "720P,1080P", position 1
        // sends "SET name 1080P".
        return position >= 0 && position < list.size() && SDKSession.getInstance().set(name, list.get(position));
    }
}
