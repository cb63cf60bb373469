package com.garsavex.okcam.camera.hisi.net;

import java.util.List;

/**
 * Reads the file list of getdirfilelist.cgi: one path per line or separated by ';' or ','.
 */
public class StringParser {

    /**
     * Appends every path to list; returns how many were added, or -1 for no content.
     */
    public static int getStringList(String content, List<String> list) {
        if (content == null) return -1;
        int count = 0;
        for (String item : content.split("[;,\\r\\n]+")) {
            item = item.trim();
            if (!item.isEmpty()) {
                list.add(item);
                count++;
            }
        }
        return count;
    }
}
