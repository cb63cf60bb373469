/*
 * Callback for file edit mode switching and select-all changes.
 */
package com.garsavex.okcam.camera;

public interface FileEditModeChangeListener {
    void onModeChange(boolean v);

    void onAllSelect(boolean v);
}
