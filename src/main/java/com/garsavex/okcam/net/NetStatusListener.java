/*
 * Receives a ConnectStatus change together with the Network it concerns.
 */
package com.garsavex.okcam.net;

import android.net.Network;

public interface NetStatusListener {

    void onEvent(ConnectStatus status, Network network);
}
