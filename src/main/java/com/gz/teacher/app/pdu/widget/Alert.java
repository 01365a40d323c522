/*
 * Shows a short toast from anywhere, using the application context.
 */
package com.gz.teacher.app.pdu.widget;

import android.widget.Toast;

import com.gz.teacher.app.App;

public class Alert {
    public static void open(String message) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
    }
}
