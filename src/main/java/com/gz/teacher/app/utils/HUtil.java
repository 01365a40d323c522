/*
 * Reads a TextView's current text as a String.
 */
package com.gz.teacher.app.utils;

import android.widget.TextView;

public class HUtil {

    public static String ValueOf(TextView view) {
        return view.getText().toString();
    }
}
