/*
 * Checks the folder paths held in Constant.FilePath's static fields. Under the default API level
 * they must already equal the app's external files dirs once the application has started. A
 * getFilesPath run while SDK_INT reads P must move them under /okcar/ on shared storage. The paths
 * and SDK_INT are process-wide statics, so the second test puts both back before it ends.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FilePathTest {

    /** From Q on, the app's start points every folder at its own external files dir. */
    @Test
    public void appStartPutsEachFolderInTheAppsOwnStorage() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getExternalFilesDir("Download").getAbsolutePath(), Constant.FilePath.DOWNLOAD_PATH);
        assertEquals(app.getExternalFilesDir("Video").getAbsolutePath(), Constant.FilePath.VIDEO_PATH);
        assertEquals(app.getExternalFilesDir("Urgent").getAbsolutePath(), Constant.FilePath.VIDEO_URGENT_PATH);
        assertEquals(app.getExternalFilesDir("Time").getAbsolutePath(), Constant.FilePath.VIDEO_TIME_PATH);
        assertEquals(app.getExternalFilesDir("Photo").getAbsolutePath(), Constant.FilePath.PHOTO_PATH);
        assertEquals(app.getExternalFilesDir("temp").getAbsolutePath(), Constant.FilePath.TEMP_PATH);
    }

    /** Before Q the folders sit under /okcar/ on shared storage, each joined with a separator. */
    @Test
    public void beforeQFoldersSitUnderOkcarWithSeparators() {
        // SDK_INT is a static final field, which Robolectric's ReflectionHelpers can overwrite. P
        // is the level just below Q, so getFilesPath takes its older branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            Constant.FilePath.getFilesPath();
        } finally {
            // Restored in finally so that a throwing getFilesPath cannot leave later tests running
            // at P.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        assertTrue(Constant.FilePath.VIDEO_PATH, Constant.FilePath.VIDEO_PATH.endsWith("/okcar/Download/Video"));
        assertTrue(Constant.FilePath.VIDEO_URGENT_PATH, Constant.FilePath.VIDEO_URGENT_PATH.endsWith("/okcar/Download/Urgent"));
        assertTrue(Constant.FilePath.VIDEO_TIME_PATH, Constant.FilePath.VIDEO_TIME_PATH.endsWith("/okcar/Download/Time"));
        assertTrue(Constant.FilePath.TEMP_PATH, Constant.FilePath.TEMP_PATH.endsWith("/okcar/temp"));
        // Run again at the restored level so the static paths point back into app storage for the
        // tests that follow in the same process.
        Constant.FilePath.getFilesPath();
    }
}
