/*
 * One tab of the course list. Its arguments hold a subject group key, and it lists
 * CourseListViewModel's filtered courses for that key and the chosen order. Construction and
 * refresh(order) both end in refresh, which replaces the adapter's whole contents.
 */
package com.gz.teacher.app.units.course_list.page;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseMainFragment;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_list.Course_list;
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel;
import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;

/**
 * One tab of the course list: the courses of one subject group, in the chosen order.
 */
public class CourseItemFragment extends BaseMainFragment {
    private QuestionSetItemAdapter adapter;
    private CourseListViewModel.Order.Content order;

    /**
     * The key is kept in the arguments so it survives re-creation; refresh reads it through
     * requireArguments.
     */
    public static CourseItemFragment newInstance(String key) {
        CourseItemFragment fragment = new CourseItemFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseUnit unitInstance() {
        // Only the unit key is used, to read the "u.course_list" entry.
        return new Course_list();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_course_item;
    }

    @Override
    public void initData() {
        adapter = new QuestionSetItemAdapter(getContext());
    }

    @Override
    public void initView() {
        // requireView works here because BaseMainFragment calls initView from onViewCreated.
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        refresh();
    }

    /** Lists the courses again; before the view exists the next construction does it. */
    public void refresh() {
        // The adapter is null until initData runs. A refresh(order) before then only stores the
        // order for the first construction.
        if (adapter != null) {
            adapter.clear();
            // order is null until one is picked and passed to refresh(order).
            adapter.addAll(CourseListViewModel.getInstance().getFilterCourseList(requireArguments().getString("key"), order));
        }
    }

    public void refresh(CourseListViewModel.Order.Content order) {
        // The order is kept so later constructions, such as a container reload, list in the same
        // order.
        this.order = order;
        refresh();
    }
}
