/*
 * Lists question sets that fit the user's subject group. There is a row of group choices and a row
 * of order choices above the list. The current choices are kept in group and order, and each tap
 * on a choice updates one of them and refills the list from the view model's getFilterList.
 * onConstructUnitData builds both choice rows and the first list, and reload only refills the list
 * with the current choices.
 */
package com.gz.teacher.app.units.question_set_list.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel;
import com.gz.teacher.app.units.question_set_list.Question_set_list;
import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;
import com.gz.teacher.app.units.question_set_list.model.CourseGroupBean;
import com.gz.teacher.app.units.question_set_list.viewmodel.QuestionSetListViewModel;
import com.gz.teacher.app.utils.DisplayUtil;
import com.gz.teacher.app.utils.theme.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.stream.Collectors;

/**
 * The question sets that fit the user's subject group, filtered by group and ordered as chosen.
 */
public class QuestionSetListActivity extends BaseActivity {
    private QuestionSetListViewModel viewModel;
    private QuestionSetItemAdapter adapter;
    /**
     * Starts empty. Once a group choice is tapped, it holds that group's id.
     */
    private String group = "";
    /**
     * Stays null until an order choice is tapped. It is passed to getFilterList as it is.
     */
    private CourseListViewModel.Order.Content order;

    @Override
    public BaseUnit unitInstance() {
        return new Question_set_list();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_list_page;
    }

    @Override
    public void initData(Bundle bundle) {
        viewModel = new QuestionSetListViewModel();
        adapter = new QuestionSetItemAdapter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        viewModel.load();
        ((TextView) findViewById(R.id.tv_title)).setText(viewModel.title);
        List<CourseGroupBean> groups = viewModel.courseGroups;
        // Each tapped group index is turned into that group's id.
        showChoices(R.id.linear_group, groups.stream().map(item -> item.name).collect(Collectors.toList()), index -> group = groups.get(index).id);
        // When the config has no order content, an empty list is used, so the order row stays
        // blank.
        List<CourseListViewModel.Order.Content> orders = viewModel.order.content != null ? viewModel.order.content : new ArrayList<>();
        showChoices(R.id.linear_order, orders.stream().map(item -> item.name).collect(Collectors.toList()), index -> order = orders.get(index));
        showList();
    }

    /** One choice per name; a tap selects it, hands its index on and lists again. */
    private void showChoices(int layoutId, List<String> names, IntConsumer onChosen) {
        LinearLayout layout = findViewById(layoutId);
        layout.removeAllViews();
        int padding = DisplayUtil.dip2px(this, 10);
        // The selected state is listed first, because a ColorStateList uses the first match and
        // the empty state set matches every view. Selected choices show in the primary colour and
        // all others in the common666 colour.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Theme.instance().color(R.color.primary), Theme.instance().color(R.color.common666)});
        for (int i = 0; i < names.size(); i++) {
            TextView choice = new TextView(this);
            choice.setText(names.get(i));
            choice.setTextColor(colors);
            choice.setPadding(padding, padding, padding, padding);
            // Copies i into a variable the click listener can capture.
            int index = i;
            choice.setOnClickListener(v -> {
                for (int j = 0; j < layout.getChildCount(); j++) {
                    // Selects only the tapped choice in this row, so there is one highlight per
                    // row.
                    layout.getChildAt(j).setSelected(j == index);
                }
                // Updates the choice before the list is refilled, so showList already sees the new
                // value.
                onChosen.accept(index);
                showList();
            });
            layout.addView(choice);
        }
    }

    private void showList() {
        // Clears before adding, so the list is replaced and not extended.
        adapter.clear();
        adapter.addAll(viewModel.getFilterList(group, order));
    }

    @Override
    public void reload(String options) {
        // Refills the list with the current choices, without loading the view model again.
        showList();
    }
}
