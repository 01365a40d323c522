/*
 * Opens order details either from the course list's button or by a user_order unit command with an
 * order id. Each test waits until the LoadSir state clears or the status icon shows, since data
 * arrives off the main thread. It then compares the visible texts, the status icon's source
 * resource, the copy action and the reload path with the orders in the backend data.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.gz.teacher.app.units.user_order.page.OrderDetailsActivity;
import com.gz.teacher.app.widget.loadsir.TimeoutCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 8: order details from the backend. */
public class OrderDetailsTest extends AppTestBase {

    private static OrderDetailsActivity openOrder(String id) {
        return open(launch().get(), "openUnit://{\"unit\":\"user_order\",\"param\":{\"id\":\"" + id + "\"}}");
    }

    private static int statusIcon(OrderDetailsActivity page) {
        // getCreatedFromResId names the resource the bitmap was decoded from. A drawable that is
        // not a BitmapDrawable fails the cast instead.
        return shadowOf(((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_order_status)).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void anOrderShowsItsDetailsAndCopiesItsLogisticsNumber() {
        MainActivity main = launch().get();
        // From the course list, btn_mine_1 leads straight to an order page.
        StartTest.page(main).requireView().findViewById(R.id.btn_mine_1).performClick();
        OrderDetailsActivity page = startNext(main);
        // Both must hold: no LoadSir callback, so the content is shown, and the status icon
        // visible.
        waitFor(() -> page.loadService.getCurrentCallback() == null && page.findViewById(R.id.iv_order_status).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("已发货"), texts(page.findViewById(R.id.tv_order_status)));
        assertEquals(R.drawable.ic_order_s_yfh, statusIcon(page));
        // Every visible text under the loaded content in layout order, which also fixes the order
        // of the fields on screen.
        assertEquals(Arrays.asList("张三", "13800000000", "北京市海淀区学院路1号", "顺丰速运", "SF1234567890", "复制",
                "数学全程班", "¥199.00 ×1", "配套讲义", "¥0.00 ×1", "NO20260101001", "2026-01-01 10:00", "¥199.00", "订单说明", "虚拟商品购买后不支持退款。"), texts(page.findViewById(R.id.loading_target)));

        // The copy button puts the logistics number on the clipboard and shows a toast.
        page.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logisticsAndAddressHideWhenAbsent() {
        // Order 1002 hides the logistics row and the line above the address but keeps the address.
        // Order 1003 hides the whole logistics block.
        OrderDetailsActivity page = openOrder("1002");
        waitFor(() -> page.findViewById(R.id.iv_order_status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.linear_log).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.line_address).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_address).getVisibility());
        assertEquals(R.drawable.ic_order_s_ywc, statusIcon(page));

        OrderDetailsActivity bare = openOrder("1003");
        waitFor(() -> bare.findViewById(R.id.iv_order_status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bare.findViewById(R.id.linear_logistics).getVisibility());
        // Each status maps to its own icon: 1002 and 1003 expect different drawables.
        assertEquals(R.drawable.ic_order_s_dfh, statusIcon(bare));
    }

    @Test
    public void anUnknownOrderShowsTheTimeoutStateAndReloadAsksAgain() {
        // Unknown id 9999 leaves the page in TimeoutCallback.
        OrderDetailsActivity page = openOrder("9999");
        waitFor(() -> page.loadService.getCurrentCallback() == TimeoutCallback.class);
        // Copies order 1003's data under 9999, so the reload succeeds and shows 1003's status
        // text.
        backend.data.getJSONObject("orders").put("9999", backend.data.getJSONObject("orders").get("1003"));
        android.view.ViewGroup target = page.findViewById(R.id.loading_target);
        // Clicking the last child of loading_target, the timeout view here, asks the backend
        // again.
        target.getChildAt(target.getChildCount() - 1).performClick();
        waitFor(() -> page.loadService.getCurrentCallback() == null);
        assertEquals(Arrays.asList("待发货"), texts(page.findViewById(R.id.tv_order_status)));
    }
}
