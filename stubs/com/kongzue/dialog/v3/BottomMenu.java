// Stand-in for Kongzue DialogV3's BottomMenu (the library is not served here): a list dialog at the bottom of the screen.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

public class BottomMenu {
    private BottomMenu() {
    }

    /** Lists the items with a cancel button; a tap reports the item's text and index, then closes the menu. */
    public static void show(AppCompatActivity context, final String[] menuTextList, final OnMenuItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(menuTextList, (d, which) -> {
                    if (listener != null) listener.onClick(menuTextList[which], which);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
