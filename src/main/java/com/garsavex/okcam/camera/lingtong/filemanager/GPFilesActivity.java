package com.garsavex.okcam.camera.lingtong.filemanager;

/**
 * Holds whether the camera allows deleting files on its card (status byte 3, bit 7).
 */
public class GPFilesActivity {
    public static boolean m_bCanDeleteSDFile;
}
