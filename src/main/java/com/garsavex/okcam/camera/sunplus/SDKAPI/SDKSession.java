/*
 * Holds one ICatchWificamSession behind a static instance and turns its text requests into typed
 * helpers. set and run send "SET" and "DO" lines and succeed only on "OK", while getInt parses a
 * "GET" reply.
 */
package com.garsavex.okcam.camera.sunplus.SDKAPI;

import com.icatch.wificam.customer.ICatchWificamSession;

/**
 * The one session to the Sunplus camera, shared by the SDKAPI helpers.
 */
public class SDKSession {
    private static final SDKSession INSTANCE = new SDKSession();
    private final ICatchWificamSession session = new ICatchWificamSession();

    public static SDKSession getInstance() {
        return INSTANCE;
    }

    public boolean prepareSession(String ip) {
        return session.prepareSession(ip, "anonymous", "anonymous@icatchtek.com");
    }

    public boolean checkWifiConnection() {
        return session.checkConnection();
    }

    public void destroySession() {
        session.destroySession();
    }

    public ICatchWificamSession getSession() {
        return session;
    }

    public String request(String line) {
        return session.request(line);
    }

    /** "SET name value" answered by "OK". */
    public boolean set(String name, Object value) {
        return "OK".equals(session.request("SET " + name + " " + value));
    }

    public int getInt(String name, int fallback) {
        try {
            // A null reply throws on trim and a non-number throws on parse, and both land in the
            // catch. So " 12 " gives 12, while "abc" or no reply gives the fallback.
            return Integer.parseInt(session.request("GET " + name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public boolean run(String action) {
        return "OK".equals(session.request("DO " + action));
    }
}
