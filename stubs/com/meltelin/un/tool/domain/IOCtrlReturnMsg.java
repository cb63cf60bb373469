// Stand-in for the AllWinner UNTool library's IOCtrlReturnMsg (vendor AAR, not served): one reply from a device.
package com.meltelin.un.tool.domain;

public class IOCtrlReturnMsg {
    private final int sid;
    private final int ioctrlType;
    private final byte[] data;

    public IOCtrlReturnMsg(int sid, int ioctrlType, byte[] data) {
        this.sid = sid;
        this.ioctrlType = ioctrlType;
        this.data = data == null ? new byte[0] : data;
    }

    public int getSid() {
        return sid;
    }

    public int getIOCTRLType() {
        return ioctrlType;
    }

    public byte[] getData() {
        return data;
    }

    public int getLen() {
        return data.length;
    }
}
