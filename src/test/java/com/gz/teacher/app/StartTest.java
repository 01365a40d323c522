/*
 * Robolectric tests of the app's start and of unit commands. Each test launches MainActivity
 * through the base class and drives it with Pdu commands or clicks. It then checks the texts
 * shown, the activities started, the result codes and the container registry in AtyManager. page()
 * and names() read the CourseListFragment held in R.id.container and the item names of one tab's
 * list; SubjectGroupTest reuses page().
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.pdu.base.BaseContainerUnitActivity;
import com.gz.teacher.app.pdu.utils.AtyManager;
import com.gz.teacher.app.units.course_list.page.CourseListFragment;
import com.gz.teacher.app.units.course_package.page.CoursePackageActivity;
import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;
import com.gz.teacher.app.units.question_set_list.page.QuestionSetListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 1 and 10: the start, and unit commands. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheCourseListFromTheBackendAtTheUsersGroup() {
        // Changed before launch() so that the profile the app loads at start already names
        // chinese; tab 1 (语文) is then expected to be selected.
        backend.data.getJSONObject("app").getJSONObject("p").getJSONObject("user").getJSONObject("profile").put("subjectgroup", "chinese");
        CourseListFragment page = page(launch().get());
        View view = page.requireView();
        assertEquals(Arrays.asList("课程"), texts(view.findViewById(R.id.tv_title)));
        // Child 0 of the tab layout is the strip that holds one TextView per tab, so texts() on it
        // yields the tab titles in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(Arrays.asList("数学", "语文", "英语"), texts(tabs));
        assertTrue(tabs.getChildAt(1).isSelected());
        // Tab 0's list is read although tab 1 is selected, so names() needs that tab's fragment to
        // already have a view.
        assertEquals(Arrays.asList("数学提高课", "数学基础课", "数学全程班", "学习方法课"), names(page, 0));
    }

    @Test
    public void backWithReloadOrCmdMakesTheParentReloadOrRunTheCommand() {
        MainActivity main = launch().get();
        // The label is changed only in the data pool after launch, so the new title can appear
        // only if the back with reload makes the page read its data again.
        Pdu.dp.getJsonObject("u.course_list.topbar.label").put("text", "全部课程");
        back(main, "\"action\":\"reload\"");
        assertEquals(Arrays.asList("全部课程"), texts(page(main).requireView().findViewById(R.id.tv_title)));

        // The cmd option carries a whole openUnit command as an escaped string; the parent must
        // run it, so the next activity main starts is QuestionSetListActivity.
        back(main, "\"action\":\"cmd\",\"options\":{\"cmd\":\"openUnit://{\\\"unit\\\":\\\"question_set_list\\\"}\"}");
        assertEquals(QuestionSetListActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Opens course_package as a child and sends it back with the given action and options.
     * Robolectric does not deliver a finished child's result by itself, so the child's result code
     * and intent are handed to main through receiveResult. The request intent is built only to
     * match the one main started for CoursePackageActivity.
     */
    private static void back(MainActivity main, String actionAndOptions) {
        CoursePackageActivity child = open(main, "openUnit://{\"unit\":\"course_package\",\"param\":{\"product_no\":\"P300\"}}");
        Pdu.cmd.run(child, "doFunction://{\"function\":\"back\"," + actionAndOptions + "}");
        assertTrue(child.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, CoursePackageActivity.class), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void closeUnitFromAContainerEndsEveryPageOfItsUnitWithResult4() {
        MainActivity main = launch().get();
        // The container key is "second", not "main". main also shows course_list, so closing the
        // unit is expected to finish main as well.
        BaseContainerUnitActivity container = open(main, "openUnit://{\"unit\":\"course_list\",\"container\":\"second\"}");
        Pdu.cmd.run(container, "doFunction://{\"function\":\"closeUnit\"}");
        assertTrue(container.isFinishing() && main.isFinishing());
        assertEquals(4, shadowOf(container).getResultCode());
    }

    @Test
    public void aLiveContainerIsReusedRootStackClosesTheOthersAndAClosedOneLeavesTheManager() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertEquals(main, AtyManager.getInstance().getContainerActivity("main"));
        CourseListFragment before = page(main);
        // Opening into the live "main" container must start no activity; instead the fragment in
        // R.id.container is replaced, and a log line reports the reuse.
        Pdu.cmd.run(main, "openUnit://{\"unit\":\"course_list\",\"container\":\"main\"}");
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(page(main) != before);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("main容器不为空,激活")));
        // rootStack true makes opening a unit close the other pages, so main is expected to be
        // finishing.
        open(main, "openUnit://{\"unit\":\"question_set_list\",\"rootStack\":true}");
        assertTrue(main.isFinishing());
        // Drives main through to destroy so that its entry can leave the manager; only then is
        // "main" expected to be gone.
        controller.pause().stop().destroy();
        assertNull(AtyManager.getInstance().getContainerActivity("main"));
    }

    /**
     * The cast throws if anything other than a CourseListFragment sits in R.id.container.
     */
    static CourseListFragment page(MainActivity main) {
        return (CourseListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> names(CourseListFragment page, int tab) {
        // requireView() throws if the fragment for that tab has no view yet.
        RecyclerView list = page.adapter.fragments.get(tab).requireView().findViewById(R.id.recyclerView);
        return ((QuestionSetItemAdapter) list.getAdapter()).getAllData().stream().map(p -> p.name).collect(Collectors.toList());
    }
}
