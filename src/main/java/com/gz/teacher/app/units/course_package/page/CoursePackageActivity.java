/*
 * Course package page whose unit param carries product_no. Each construction loads the package
 * through CoursePackageViewModel, sets the title and replaces the listed courses. reload simply
 * runs construction again.
 */
package com.gz.teacher.app.units.course_package.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_package.Course_package;
import com.gz.teacher.app.units.course_package.viewmodel.CoursePackageViewModel;
import com.gz.teacher.app.units.question_set_list.adapter.QuestionSetItemAdapter;
import com.gz.teacher.app.utils.JsonUtil;

/**
 * A course package (the unit's param names it: {"product_no": …}): its name and its courses.
 */
public class CoursePackageActivity extends BaseActivity {
    private CoursePackageViewModel viewModel;
    private QuestionSetItemAdapter adapter;

    @Override
    public BaseUnit unitInstance() {
        return new Course_package();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_list_page;
    }

    @Override
    public void initData(Bundle bundle) {
        // Both are made in initData, which BaseActivity calls before onConstructUnitData uses
        // them.
        viewModel = new CoursePackageViewModel();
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
        // The title and courses are read right after load returns, so they come from the view
        // model as load leaves it.
        viewModel.load(routeHelper, JsonUtil.getJsonData(baseUnit.param, "product_no"));
        ((TextView) findViewById(R.id.tv_title)).setText(viewModel.title);
        // Clearing before addAll keeps repeated reloads from listing courses twice.
        adapter.clear();
        adapter.addAll(viewModel.courses);
    }

    @Override
    public void reload(String options) {
        // options arrives as unitData, which this page's construction does not read.
        onConstructUnitData(false, options);
    }
}
