/*
 * Declares connectGpWifi and a save directory under the app's external "GoPlusCam" files folder.
 */
package com.garsavex.okcam.camera.product;

import com.garsavex.okcam.App;

public interface IGPCamera {

    String strSaveDirectory = App.getInstance().getExternalFilesDir("GoPlusCam").getAbsolutePath();

    boolean connectGpWifi();
}
