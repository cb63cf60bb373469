// Stand-in for the app's native ffmpeg command runner: hands the command line to the system's ffmpeg.
package com.garsavex.media;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpegCmd {
    public interface OnHandleListener {
        void onBegin();

        void onEnd(int result);
    }

    /**
     * cmds[0] is the whole command line ("ffmpeg -y -i a.TS ... a.mp4", split on spaces); the
     * other entries are ignored. onBegin runs on the caller's thread, onEnd on a worker thread with
     * ffmpeg's exit code (-1 when it could not run).
     */
    public static void execute(String[] cmds, OnHandleListener listener) {
        List<String> args = new ArrayList<>();
        for (String s : cmds[0].trim().split(" +")) args.add(s);
        if (listener != null) listener.onBegin();
        new Thread(() -> {
            int result = run(args);
            if (listener != null) listener.onEnd(result);
        }, "FFmpegCmd").start();
    }

    static int run(List<String> args) {
        try {
            Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                while (in.read(buf) != -1) {
                    // ffmpeg's log is not kept
                }
            }
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
