/*
 * Parameterless click callback for handlers that don't need the clicked View.
 */
package com.garsavex.okcam.ui.dialog;

public interface CustomOnClickListener {
    void onClick();
}
