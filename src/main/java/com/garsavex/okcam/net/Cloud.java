package com.garsavex.okcam.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Where the cloud is. The system property okcam.cloud (a base such as http://127.0.0.1:40123, the
 * stand-in's baseUrl) replaces the scheme, host and port of every cloud address (the hosts under
 * .example); other addresses, such as the dashcam's, are left alone. Unset, every address stands.
 */
public final class Cloud {
    public static final String PROPERTY = "okcam.cloud";
    private static final Pattern CLOUD_HOST = Pattern.compile("^https?://[^/:?#]+\\.example(:\\d+)?");

    private Cloud() {
    }

    public static String base() {
        String base = System.getProperty(PROPERTY);
        return base == null || base.isEmpty() ? null : base;
    }

    /** The address to call for url: url itself unless the setting is on and url names a cloud host. */
    public static String url(String url) {
        String base = base();
        return base == null || url == null ? url : CLOUD_HOST.matcher(url).replaceFirst(Matcher.quoteReplacement(base));
    }
}
