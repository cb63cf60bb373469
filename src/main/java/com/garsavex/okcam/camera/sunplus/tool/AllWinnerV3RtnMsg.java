/*
 * Value passed to OperateCallbackListener, holding a result code, the raw UNTool reply, or both.
 */
package com.garsavex.okcam.camera.sunplus.tool;

import com.meltelin.un.tool.domain.IOCtrlReturnMsg;

public class AllWinnerV3RtnMsg {

    /**
     * -1 unless set. It is set to RESP_NO_DEVICES in the handler or to RESP_HAS_DEVICES by the
     * search handler.
     */
    public int ret = -1;

    public IOCtrlReturnMsg mIOCtrlReturnMsg;


    public AllWinnerV3RtnMsg(){

    }


    public AllWinnerV3RtnMsg(IOCtrlReturnMsg rtnMsg) {
        this.mIOCtrlReturnMsg = rtnMsg;
    }

    public AllWinnerV3RtnMsg(int ret) {
        this.ret = ret;
    }

    public AllWinnerV3RtnMsg(int ret, IOCtrlReturnMsg rtnMsg) {
        this.ret = ret;
        this.mIOCtrlReturnMsg = rtnMsg;
    }

}
