/*
 * Copies text to the system clipboard.
 */
package com.gz.teacher.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class KeyboardUtil {

    /** Puts text on the clipboard. */
    public static void clip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard with a plain-text clip labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
