/*
 * Opens course package, question set list and question set pages by unit commands built from a
 * unit name and a product number. It compares their titles, rows, buttons and icons with the
 * backend data. rows() reads product names from the list adapter's data rather than from views, so
 * it holds before the list lays out. Native graphics mode lets the favourite icon's pixels be
 * read.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;
import com.gz.teacher.app.units.question_set_list.page.QuestionSetListActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 4, 5 and 6: the course package, question set list and question set pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest extends AppTestBase {

    private static Activity openProduct(String unit, String productNo) {
        return open(launch().get(), "openUnit://{\"unit\":\"" + unit + "\",\"param\":{\"product_no\":\"" + productNo + "\"}}");
    }

    private static List<String> rows(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        return CourseListTest.names(((QuestionSetItemAdapter) list.getAdapter()).getAllData());
    }

    @Test
    public void coursePackageShowsTheVisibleCoursesOfItsProducts() {
        Activity page = openProduct("course_package", "P300");
        assertEquals("数学全程班", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // P300 lists only its visible courses: one here.
        assertEquals(Arrays.asList("数学基础课"), rows(page));

        // With tester set to "1" in the backend, a second opening lists one more course after the
        // first.
        backend.data.getJSONObject("app").getJSONObject("p").getJSONObject("user").getJSONObject("profile").put("tester", "1");
        assertEquals(Arrays.asList("数学基础课", "内测课"), rows(openProduct("course_package", "P300")));
    }

    @Test
    public void unknownProductsTellAndGoBack() {
        for (String unit : Arrays.asList("course_package", "question_set")) {
            // Reset on each round, so the toast read comes from this opening and not from the
            // previous unit's.
            ShadowToast.reset();
            Activity page = openProduct(unit, "X000");
            assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
            // An unknown product shows a toast, and the page is already finishing when open()
            // returns.
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void questionSetListFiltersByGroupAndOrder() {
        MainActivity main = launch().get();
        String command = "openUnit://{\"unit\":\"question_set_list\"}";
        QuestionSetListActivity page = open(main, command);
        assertEquals("题库", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The starting order, before any order button is clicked.
        assertEquals(Arrays.asList("组合练习卷", "数学模拟卷", "数学真题卷", "综合练习卷"), rows(page));
        ViewGroup orders = page.findViewById(R.id.linear_order);
        for (String[] expected : new String[][]{{"最新", "综合练习卷", "数学真题卷", "数学模拟卷", "组合练习卷"},
                {"推荐", "数学模拟卷", "组合练习卷", "数学真题卷", "综合练习卷"}, {"人气", "数学真题卷", "数学模拟卷", "综合练习卷", "组合练习卷"}}) {
            // Finds each button by its label's index among the texts of linear_order. This relies
            // on one text per button, so text index equals child index.
            orders.getChildAt(texts(orders).indexOf(expected[0])).performClick();
            assertEquals(Arrays.asList(expected).subList(1, expected.length), rows(page));
        }
        // Calls onConstructUnitData(false, null) on the open page before the group row is read.
        page.onConstructUnitData(false, null);
        ViewGroup groups = page.findViewById(R.id.linear_group);
        assertEquals(Arrays.asList("真题", "模拟"), texts(groups));
        groups.getChildAt(0).performClick();
        // Group 0 keeps two of the four sets; adding the free order then leaves one.
        assertEquals(Arrays.asList("数学真题卷", "综合练习卷"), rows(page));
        orders.getChildAt(texts(orders).indexOf("免费")).performClick();
        assertEquals(Arrays.asList("数学真题卷"), rows(page));
        // Views appear only after layout, so the looper runs until the single filtered row is
        // bound.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount() == 1);
        View row = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0);
        // All eight texts of the row, in layout order.
        assertEquals(Arrays.asList("真题", "数学真题卷", "历年真题", "王老师", "李老师", "含解析", "500人学习", "免费"), texts(row));

        // Without an order setting, a page opened afterwards builds no order buttons and still
        // lists all four sets.
        Pdu.dp.getJsonObject("u.question_set_list.main").remove("order");
        QuestionSetListActivity unordered = open(main, command);
        assertEquals(0, ((ViewGroup) unordered.findViewById(R.id.linear_order)).getChildCount());
        assertEquals(4, rows(unordered).size());
    }

    @Test
    public void questionSetButtonTextAndFavouriteIcon() {
        // Pairs a product number with its expected button label. Only Q202 expects the other
        // favourite colour below.
        String[][] cases = {{"Q201", "加入学习"}, {"Q202", "分享解锁"}, {"Q204", "立即购买"}, {"Q205", "组合购买"}, {"Q203", "立即购买"}};
        for (String[] each : cases) {
            Activity page = openProduct("question_set", each[0]);
            assertEquals("题库详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(each[1], ((TextView) page.findViewById(R.id.btn_add)).getText().toString());
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_share).getVisibility());
            Bitmap icon = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_collect)).getDrawable()).getBitmap();
            // The pixel at 24,24 of the icon shows its tint, one value for Q202 and another for
            // the rest.
            assertEquals(each[0].equals("Q202") ? 0xFFF2994A : 0xFFBDBDBD, icon.getPixel(24, 24));
        }
    }
}
