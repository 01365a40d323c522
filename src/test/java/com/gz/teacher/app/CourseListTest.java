/*
 * Drives the course list page through the launched main activity and through the view model behind
 * it. Each test first edits the backend's JSON or the app's data, then checks what the page or the
 * filter gives. The helpers build an order choice from a key alone and reduce products to their
 * names, so lists compare as plain strings.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.units.course_list.page.CourseListFragment;
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel;
import com.gz.teacher.app.units.course_package.page.CoursePackageActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 2 and 3: the course list's tabs, buttons, banners and order filter, and the rules they rest on. */
public class CourseListTest extends AppTestBase {

    @Test
    public void buttonsAndBannersRunTheirCommands() {
        MainActivity main = launch().get();
        View view = StartTest.page(main).requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_mine_1).getVisibility());
        MZBannerView banner = view.findViewById(R.id.banner);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // Two children are expected here. Once the next test drops the first course_banner entry,
        // this child is expected to be hidden instead.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        pages.getChildAt(0).performClick();
        // Robolectric only records the intent, so the test reads the class that would have
        // started.
        assertEquals(CoursePackageActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void absentButtonsOrderAndASingleBannerShowLess() {
        // The edits go into the backend data before launch(), so the page's first load already
        // sees them. The base class gives each test a fresh Backend.
        com.alibaba.fastjson.JSONObject app = backend.data.getJSONObject("app");
        app.getJSONObject("u").getJSONObject("course_list").getJSONObject("main").remove("order");
        app.getJSONObject("u").getJSONObject("course_list").getJSONObject("topbar").getJSONObject("right").remove("mycourse");
        app.getJSONObject("p").getJSONObject("advertising").getJSONArray("course_banner").remove(0);
        View view = StartTest.page(launch().get()).requireView();
        assertEquals(View.GONE, view.findViewById(R.id.btn_mine_1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_order).getVisibility());
        assertEquals(View.GONE, ((MZBannerView) view.findViewById(R.id.banner)).getChildAt(1).getVisibility());
    }

    @Test
    public void pickedOrderRelabelsTheButtonAndFiltersEveryTab() {
        CourseListFragment page = StartTest.page(launch().get());
        TextView order = page.requireView().findViewById(R.id.btn_order);
        // The button is hidden yet still takes a click, because performClick runs its listener
        // whatever the visibility.
        assertEquals(View.GONE, order.getVisibility());
        order.performClick();
        ViewGroup content = page.requireActivity().findViewById(android.R.id.content);
        // The popup is expected to be the last child added to the activity's content view, so it
        // is read from the end.
        BasePopupView popup = (BasePopupView) content.getChildAt(content.getChildCount() - 1);
        ViewGroup list = popup.findViewById(R.id.linear_content);
        assertEquals(Arrays.asList("综合排序", "最近添加", "免费课", "学习人数", "精品课"), texts(list));
        // Index 2 is the third of the five options, and its text becomes the button's label.
        list.getChildAt(2).performClick();
        assertEquals("免费课", order.getText().toString());
        // The chosen order filters tab 0 and tab 1 alike, each keeping only its own matching
        // courses.
        assertEquals(Arrays.asList("数学基础课", "学习方法课"), StartTest.names(page, 0));
        assertEquals(Arrays.asList("学习方法课"), StartTest.names(page, 1));
    }

    @Test
    public void aLaterResumeReadsTheDataAgain() {
        ActivityController<MainActivity> controller = launch();
        // Changed after the first load, so only a fresh read on resume can show it. The wait runs
        // until tab 0 lists three names.
        Pdu.dp.getJsonObject("p.product.C104").put("status", 2);
        controller.pause().resume();
        waitFor(() -> StartTest.names(StartTest.page(controller.get()), 0).size() == 3);
    }

    @Test
    public void filterRulesAndOrders() {
        launch();
        // Built outside the page after launch(), so the app's data is already in place, and loaded
        // before any filtering.
        CourseListViewModel model = new CourseListViewModel();
        model.load();
        // The same four courses come back under three keys, each in a different order. A key that
        // was ignored would fail at least two of these lines.
        assertEquals(Arrays.asList("数学提高课", "数学全程班", "数学基础课", "学习方法课"), names(model.getFilterCourseList("math", order("addtime"))));
        assertEquals(Arrays.asList("学习方法课", "数学基础课", "数学全程班", "数学提高课"), names(model.getFilterCourseList("math", order("view_number"))));
        assertEquals(Arrays.asList("数学全程班", "数学基础课", "数学提高课", "学习方法课"), names(model.getFilterCourseList("math", order("recommend"))));

        // After the tester flag is set to "1" and the model reloads, a null order is accepted. The
        // list then starts with a course that was absent from the four above.
        Pdu.dp.getJsonObject("p.user.profile").put("tester", "1");
        model.load();
        assertEquals("内测课", model.getFilterCourseList("math", null).get(0).name);
    }

    /**
     * Fills only key; the other fields keep their defaults.
     */
    private static CourseListViewModel.Order.Content order(String key) {
        CourseListViewModel.Order.Content content = new CourseListViewModel.Order.Content();
        content.key = key;
        return content;
    }

    /**
     * Package-private so that PagesTest can reuse it for its rows.
     */
    static List<String> names(List<com.gz.teacher.app.model.ProductBean> products) {
        return products.stream().map(p -> p.name).collect(Collectors.toList());
    }
}
