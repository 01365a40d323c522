package com.gz.teacher.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a URL to a path off the main thread, then runs the callback on the main thread.
 */
public class DownloadTask {
    private final Runnable onFinished;

    public DownloadTask(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    /** params: the URL, then the file's path. */
    public void execute(String... params) {
        new Thread(() -> {
            File file = new File(params[1]);
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(params[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("DownloadTask", params[0], e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(onFinished);
        }).start();
    }
}
