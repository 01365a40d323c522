/*
 * Shows one question set. It reads the set's product_no from the unit's param JSON and lets the
 * view model load the product. It then fills the title, the share and favourite icons, the set's
 * name and the add button. initData must run before onConstructUnitData, because
 * onConstructUnitData uses the view model that initData creates.
 */
package com.gz.teacher.app.units.question_set.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.allen.library.SuperButton;
import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.question_set.Question_set;
import com.gz.teacher.app.units.question_set.viewmodel.QuestionSetViewModel;
import com.gz.teacher.app.utils.JsonUtil;
import com.gz.teacher.app.utils.theme.Theme;

/**
 * A question set (the unit's param names it: {"product_no": …}): title, share and favourite icons,
 * its name and the add button.
 */
public class QuestionSetActivity extends BaseActivity {
    private QuestionSetViewModel viewModel;

    @Override
    public BaseUnit unitInstance() {
        return new Question_set();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_question_set;
    }

    @Override
    public void initData(Bundle bundle) {
        // The view model gets the page's route helper.
        viewModel = new QuestionSetViewModel(routeHelper);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // A tap on share runs the command stored under the set's share key in the config.
        findViewById(R.id.iv_share).setOnClickListener(v -> Pdu.cmd.run(this, Pdu.dp.get("u.question_set.topbar.right.share.cmd")));
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        // Loads the set named by product_no. When the param has no such field, the value passed is
        // an empty string.
        viewModel.load(JsonUtil.getJsonData(baseUnit.param, "product_no"));
        if (viewModel.product == null) {
            // When no product was found, the page's views are left exactly as they were.
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(viewModel.title);
        findViewById(R.id.iv_share).setVisibility(viewModel.share ? View.VISIBLE : View.GONE);
        ImageView collect = findViewById(R.id.iv_collect);
        collect.setVisibility(viewModel.collect ? View.VISIBLE : View.GONE);
        collect.setImageBitmap(viewModel.getCollectBitmap());
        ((TextView) findViewById(R.id.tv_name)).setText(viewModel.product.name);
        SuperButton add = findViewById(R.id.btn_add);
        // Fills the button's shape with the theme's primary colour, then applies the shape.
        add.setShapeSolidColor(Theme.instance().color(R.color.primary)).setUseShape();
        add.setText(viewModel.getButtonAddText());
    }

    @Override
    public void reload(String options) {
        // unitData is not read by onConstructUnitData, so reloading loads the set again from the
        // same param.
        onConstructUnitData(false, options);
    }
}
