package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.units.course_list.page.CourseListFragment;
import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheCourseListFromTheBackend() {
        MainActivity activity = launch();
        CourseListFragment page = (CourseListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View view = page.requireView();
        assertEquals(Arrays.asList("课程"), texts(view.findViewById(R.id.tv_title)));
        LinearLayout tabs = (LinearLayout) ((android.view.ViewGroup) view.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(Arrays.asList("数学", "语文", "英语"), texts(tabs));
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("数学提高课", "数学基础课", "数学全程班", "学习方法课"), names(page, 0));
    }

    static List<String> names(CourseListFragment page, int tab) {
        RecyclerView list = page.adapter.fragments.get(tab).requireView().findViewById(R.id.recyclerView);
        return ((QuestionSetItemAdapter) list.getAdapter()).getAllData().stream().map(p -> p.name).collect(Collectors.toList());
    }
}
