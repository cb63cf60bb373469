package com.garsavex.okcam;

import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.StandardOpenOption;

/**
 * The cameras' address for this run: 127.0.0.N, the first N from 2 up that no other run on this
 * machine holds (a lock file in the temp folder, kept while the JVM lives), so that a test and a
 * start side by side don't share the stand-ins' ports. Surefire registers it as a listener; it sets
 * okcam.camera.host before any test runs, and the tests put the Wi-Fi's DHCP server there too.
 */
public class Loopback extends RunListener {
    private static FileLock held;

    public Loopback() throws IOException {
        host();
    }

    /** This run's camera address, claimed on first use. */
    static synchronized String host() throws IOException {
        String host = System.getProperty("okcam.camera.host");
        if (held != null || host != null && !host.isEmpty()) {
            return host;
        }
        for (int n = 2; n < 255; n++) {
            File file = new File(System.getProperty("java.io.tmpdir"), "okcam-loopback-" + n + ".lock");
            FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            held = channel.tryLock();
            if (held != null) {
                System.setProperty("okcam.camera.host", "127.0.0." + n);
                return "127.0.0." + n;
            }
            channel.close();
        }
        throw new IOException("every loopback address 127.0.0.2-254 is held by another run");
    }

    /** The address as DhcpInfo holds it (first byte lowest). */
    static int dhcp() throws IOException {
        String[] bytes = host().split("\\.");
        int address = 0;
        for (int i = 3; i >= 0; i--) {
            address = address << 8 | Integer.parseInt(bytes[i]);
        }
        return address;
    }
}
