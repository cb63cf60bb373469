// Stand-in for the AllWinner UNTool library's IOCtrlMessage (vendor AAR, not served): one request to a device session.
package com.meltelin.un.tool.domain;

public class IOCtrlMessage {
    public final int sid;
    public final int ioctrlType;
    public final byte[] data;
    public final int len;

    public IOCtrlMessage(int sid, int ioctrlType, byte[] data, int len) {
        this.sid = sid;
        this.ioctrlType = ioctrlType;
        this.data = data == null ? new byte[0] : data;
        this.len = data == null ? 0 : len;
    }
}
