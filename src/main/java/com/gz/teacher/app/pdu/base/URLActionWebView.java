/*
 * WebView that handles every navigation itself. URLs with the openunit, openwidget or dofunction
 * scheme are handed to Pdu.cmd with the owning activity, and any other URL is loaded in place.
 * Downloads started by a page are saved with DownloadTask into the public Downloads folder. Page
 * start and finish are forwarded to an optional LoadListener, which, unlike the nested-scroll
 * variant, has no download callback.
 */
package com.gz.teacher.app.pdu.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.utils.DownloadTask;

import java.io.File;

/**
 * des: 加载URL,并添加动作(URL包含动作则执行,否则为普通URL)
 */
public class URLActionWebView extends WebView {

    private Activity activity;
    private long starttime;
    private LoadListener loadListener;

    public URLActionWebView(Context context) {
        this(context, null);
    }

    public URLActionWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public URLActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Super gets the default-configuration context while activity keeps the caller's context,
        // which must be an Activity for the cast to succeed.
        super(getFixedContext(context), attrs, defStyleAttr);
        activity = (Activity) context;
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows HTTP subresources on HTTPS pages; the setting is only available from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowFileAccess(true);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long l) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
                // The completion callback is empty, so finished downloads are not reported to
                // LoadListener.
                DownloadTask task = new DownloadTask(() -> {
                });
                task.execute(url, path);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理%22问题
                if (url.contains("%22")) {
                    // Every %22 becomes a quote, then the first 23 characters stay as they are and
                    // every slash after them becomes a backslash.
                    String replace = url.replaceAll("%22", "\"");
                    String rest = replace.substring(23, replace.length());
                    url = replace.substring(0, 23) + rest.replaceAll("/", "\\\\");
                }
                Log.e("ok", "url = " + url);
                if (url.startsWith("openunit://") || url.startsWith("openwidget://") || url.startsWith("dofunction://")) {
                    // The schemes are matched in lower case only and rewritten to camel-case names
                    // before Pdu.cmd.run gets them; every other URL, office and PDF files
                    // included, is loaded in the view.
                    url = url.replace("openunit://", "openUnit://").replace("openwidget://", "openWidget://").replace("dofunction://", "doFunction://");
                    Pdu.cmd.run(activity, url);
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every URL keeps the WebView from navigating by itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                starttime = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null) {
                    loadListener.onPageFinished(view, url);
                }
            }
        });
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    //使用默认配置创建Context
    public static Context getFixedContext(Context context) {
        // createConfigurationContext needs API 17; an empty Configuration is applied there, and
        // earlier versions return the context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)

        {
            Configuration config = new Configuration();
            return context.createConfigurationContext(config);
        } else

        {
            return context;
        }
    }

    public interface LoadListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }
}
