// Stand-in for Kongzue DialogV3's OnMenuItemClickListener (the library is not served here).
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
