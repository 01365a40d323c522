/*
 * Checks the share button and share command on a question set page, and how the app's web views
 * handle links. ShareAction.SHARED is cleared before the share command and read after it, so
 * get(0) is that command's share. The last test drives a document download through the backend and
 * reads the saved file back.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.pdu.base.URLActionScrollWebView;
import com.gz.teacher.app.pdu.base.URLActionWebView;
import com.gz.teacher.app.units.question_set_list.page.QuestionSetListActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 11 and 12: sharing, and links in web pages. */
public class ShareAndWebTest extends AppTestBase {

    @Test
    public void shareCommandsCopyOrHandTheLinkToTheShareService() {
        Activity page = open(launch().get(), "openUnit://{\"unit\":\"question_set\",\"param\":{\"product_no\":\"Q202\"}}");
        // The share icon copies the link to the clipboard and shows a toast, rather than calling
        // the share service.
        page.findViewById(R.id.iv_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example.org/invite?code=U1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        ShareAction.SHARED.clear();
        Pdu.cmd.run(page, "doFunction://{\"function\":\"cmd_share\",\"options\":{\"method\":\"wechat_circle\"}}");
        ShareAction shared = ShareAction.SHARED.get(0);
        // The method wechat_circle arrives as WEIXIN_CIRCLE.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform);
        assertEquals("https://share.example.org/invite?code=U1234", shared.web.url);
        // Joins the three fields with | so that one assertion checks them together.
        assertEquals("一起来学习|邀请你一起学习|https://share.example.org/logo.png",
                shared.web.title + "|" + shared.web.description + "|" + shared.web.thumb.url);
    }

    @Test
    public void linksRunCommandsOrLoadInTheView() {
        MainActivity main = launch().get();
        WebView view = new URLActionWebView(main);
        // The scheme is lower case and the quotes are percent-encoded, yet the command must still
        // be recognised and start the question set list.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "openunit://{%22unit%22:%22question_set_list%22}");
        assertEquals(QuestionSetListActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // An ordinary https link is no command, so the view loads it itself.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/page.html");
        assertEquals("https://example.org/page.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void documentsAreSavedUnderDownloads() throws Exception {
        URLActionScrollWebView view = new URLActionScrollWebView(launch().get());
        AtomicBoolean finished = new AtomicBoolean();
        // Only downFinish matters here; it sets the flag that the wait polls.
        view.setLoadListener(new URLActionScrollWebView.LoadListener() {
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
            }

            public void onPageFinished(WebView v, String url) {
            }

            public void downFinish() {
                finished.set(true);
            }
        });
        // A pdf link is downloaded rather than shown, and the file is saved under its last path
        // segment.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, backend.address + "files/guide.pdf");
        waitFor(finished::get);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "guide.pdf");
        // Reads the bytes back as UTF-8 text, so the whole body must have been saved.
        assertEquals("%PDF-1.4 study guide", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }
}
