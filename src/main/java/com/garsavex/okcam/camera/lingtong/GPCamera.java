/*
 * Connects to a GeneralPlus camera over Wi-Fi. connectGpWifi copies the camera address from
 * WifiUtil into the shared static CamWrapper.COMMAND_URL and checks that the camera is reachable
 * by running a one-shot ping through executeCommandLine. It then opens the CamWrapper session on
 * port 8081 and polls its status until the camera reports connected or a 20-poll budget runs out.
 * Once connected, it points downloads at strSaveDirectory and requests Menu.xml, which
 * GpCheckThread reads afterwards.
 */
package com.garsavex.okcam.camera.lingtong;

import android.os.SystemClock;
import android.text.TextUtils;

import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.product.IGPCamera;

import generalplus.com.GPCamLib.CamWrapper;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class GPCamera implements IGPCamera {
    private static final String TAG = "GPCamera";

    /**
     * Pings the camera up to four times, then opens a session and polls until it reports
     * connected. COMMAND_URL is the Wi-Fi's camera address. Returns false if no connection is made.
     */
    @Override
    public boolean connectGpWifi() {
        CamWrapper.COMMAND_URL = WifiUtil.getCameraIp();
        boolean b = false;
        for (int i = 0; i < 4; i++) {
            // A null address ends the attempts at once, leaving b false so no session is opened.
            if (CamWrapper.COMMAND_URL == null) {
                break;
            }
            try {
                try {
                    // a successful ping ends the retries once the finally block has run
                    if (b = executeCommandLine("ping -c 1 " + CamWrapper.COMMAND_URL, 1500) == 0) {
                        b = true;
                        break;
                    }
                } catch (TimeoutException e) {
                    b = false;
                    e.printStackTrace();
                } finally {
                    Timber.tag(TAG).d("getCameraIp=" + WifiUtil.getCameraIp());
                    Timber.tag(TAG).d("COMMAND_URL=" + CamWrapper.COMMAND_URL);
                    // This check runs after every attempt, including failed or timed-out pings.
                    // While COMMAND_URL still equals the address WifiUtil reports, b becomes true
                    // and the loop stops, and this break also discards any IOException or
                    // InterruptedException the ping threw.
                    if (CamWrapper.COMMAND_URL.equals(WifiUtil.getCameraIp())) {
                        b = true;
                        break;
                    }
                    // Otherwise it waits one second and asks WifiUtil to set the default network
                    // before the next of the four attempts; COMMAND_URL itself is not re-read.
                    SystemClock.sleep(1000);
                    WifiUtil.setDefaultNetwork(true);
                }
            } catch (IOException | InterruptedException e) {
                b = false;
                e.printStackTrace();
            }
        }
        Timber.tag(TAG).d("connectGpWifi=" + b);
        if (b && !TextUtils.isEmpty(CamWrapper.COMMAND_URL)) {

            CamWrapper.getComWrapperInstance().GPCamConnectToDevice(CamWrapper.COMMAND_URL, 8081);
            boolean bConnectStatus = false;
            boolean bContinue = true;

            int iConnectTimeOut = 20;
            int iStatus = 0;

            // Polls every 500 ms. Every status other than 2 spends the shared budget of 20 polls
            // (about 10 s) before disconnecting.
            while (bContinue) {

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again for the caller and closes the half-open
                    // session before giving up.
                    Thread.currentThread().interrupt();
                    CamWrapper.getComWrapperInstance().GPCamDisconnect();
                    return false;
                }

                iStatus = CamWrapper.getComWrapperInstance().GPCamGetStatus();
                switch (iStatus) {
                    case 0:
                    case 1:
                    default:
                        bConnectStatus = false;
                        iConnectTimeOut--;
                        if (iConnectTimeOut == 0) {
                            bContinue = false;
                            CamWrapper.getComWrapperInstance().GPCamDisconnect();
                        }
                        break;
                    case 2:
                        // Status 2 counts as connected: downloads go to strSaveDirectory and
                        // Menu.xml is requested, so GpCheckThread can parse it from that directory
                        // afterwards.
                        CamWrapper.getComWrapperInstance().SetGPCamSetDownloadPath(strSaveDirectory);
                        CamWrapper.getComWrapperInstance().SetGPCamSendGetParameterFile("Menu.xml");
                        CamWrapper.getComWrapperInstance().GPCamGetStatus();
                        bConnectStatus = true;
                        bContinue = false;
                        break;
                    case 3:
                        bConnectStatus = false;
                        iConnectTimeOut--;
                        if (iConnectTimeOut == 0) {
                            bContinue = false;
                            CamWrapper.getComWrapperInstance().GPCamDisconnect();
                        }
                        break;
                    case 10:
                        bConnectStatus = false;
                        iConnectTimeOut--;
                        if (iConnectTimeOut == 0) {
                            bContinue = false;
                            CamWrapper.getComWrapperInstance().GPCamDisconnect();
                        }
                        break;
                }

            }
            return bConnectStatus;
        }

        return false;
    }

    /**
     * Runs command as its own process and waits at most timeoutMillis for it to exit. A Worker
     * thread blocks in waitFor and stores the exit code in exit, which stays null until the
     * process ends. The caller joins that thread with the timeout and treats a null exit as a
     * timeout. For example, "ping -c 1 host" with 1500 returns 0 when a reply arrives in time, and
     * throws TimeoutException if ping is still running.
     */
    public static int executeCommandLine(final String command, final long timeoutMillis)
            throws IOException, InterruptedException, TimeoutException {
        final Process process = Runtime.getRuntime().exec(command);
        class Worker extends Thread {
            private final Process process;

            private Integer exit;

            private Worker(Process process) {
                this.process = process;
            }

            @Override
            public void run() {
                try {
                    exit = process.waitFor();
                } catch (InterruptedException ignore) {
                    return;
                }
            }
        }
        ;

        Worker worker = new Worker(process);
        worker.start();
        try {
            worker.join(timeoutMillis);
            if (worker.exit != null)
                return worker.exit;
            else
                throw new TimeoutException();
        } catch (InterruptedException ex) {
            // If the waiting caller is interrupted, the worker is interrupted too, the caller's
            // interrupt flag is set again and the exception is rethrown.
            worker.interrupt();
            Thread.currentThread().interrupt();
            throw ex;
        } finally {
            // The process is destroyed on every path, so a timed-out command is stopped rather
            // than left running.
            process.destroy();
        }
    }
}
