/*
 * Shows ProductBean question sets in a RecyclerView. Every row is a LineViewHolder: ButterKnife
 * binds its views, theme colours are applied once when the holder is created, and each setData
 * fills the texts and price and rebuilds a horizontal strip of teacher avatars looked up in Pdu.dp
 * by teacher id. SpaceItemDecoration is a separate spacing rule for a two-column grid.
 */
package com.gz.teacher.app.units.question_set_list.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.gz.teacher.app.R;
import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.model.TeacherBean;
import com.gz.teacher.app.units.course_list.Course_list;
import com.gz.teacher.app.units.home.blocks.Course;
import com.gz.teacher.app.utils.DataStructureHelper;
import com.gz.teacher.app.utils.theme.Theme;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionSetItemAdapter extends RecyclerArrayAdapter<ProductBean> {

    public QuestionSetItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every item uses the same line layout.
        return new LineViewHolder(parent);

    }

    /**
     * Each item starts with space on all four sides, then the inner side is halved. Even positions
     * (the left column) get right = space/2, and odd positions get left = space/2, so two
     * neighbours are separated by one full space. Only the last item keeps a bottom margin. For
     * example, with space 20, position 2 of 5 gets left 20, right 10, top 20, bottom 0.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.right = space;
            outRect.top = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space;
            } else {
                outRect.bottom = 0;
            }
        }
    }

    class LineViewHolder extends BaseViewHolder<ProductBean> {


        @BindView(R.id.tv_type)
        SuperButton tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.recycler_teacher)
        RecyclerView recyclerTeacher;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_modus)
        TextView tvModus;
        @BindView(R.id.tv_learn_number)
        TextView tvLearnNumber;

        Course.TeacherAvatarAdapter adapter;

        public LineViewHolder(ViewGroup parent) {

            // The super call inflates the row layout, so ButterKnife.bind must follow it. The
            // @BindView fields stay null until it runs.
            super(parent, R.layout.item_question_list_line);
            ButterKnife.bind(this, itemView);

            // Theme colours are set once per holder rather than on every bind, because they do not
            // depend on the item.
            tvType.setShapeSolidColor(Theme.instance().color(R.color.primary)).setUseShape();
            tvModus.setTextColor(Theme.instance().color(R.color.primary));
            tvPrice.setTextColor(Theme.instance().color(R.color.secondary));
        }

        @Override
        public void setData(ProductBean data) {

            // The tag button is hidden when the tag is null or empty, and shown otherwise.
            tvType.setVisibility(TextUtils.isEmpty(data.tag) ? View.GONE : View.VISIBLE);
            tvType.setText(data.tag);

            tvLearnNumber.setText(data.buildLearnTips());

            tvName.setText(data.name);
            // A new layout manager and avatar adapter are created on every bind, so a recycled
            // holder never shows the previous item's teachers.
            recyclerTeacher.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerTeacher.setAdapter(adapter = new Course.TeacherAvatarAdapter(getContext()));
            tvDesc.setText(data.summary);
            tvModus.setText(data.prompt);
            // The price text is built by passing a new Course_list unit together with the product.
            tvPrice.setText(DataStructureHelper.getInstance(getContext()).buildPrice(new Course_list(), data));
            List<TeacherBean> teachers = new ArrayList<>();
            // Teacher ids with no entry in the store are skipped. A null teacher list makes the
            // strip INVISIBLE but keeps its space, while an empty list shows an empty strip.
            if (data.teachers != null) {
                for (int i = 0; i < data.teachers.size(); i++) {
                    JSONObject jsonObject = Pdu.dp.getJsonObject("p.teacher." + data.teachers.get(i));
                    if (jsonObject != null) {
                        TeacherBean teacherBean = JSON.parseObject(jsonObject.toJSONString(), TeacherBean.class);
                        teachers.add(teacherBean);
                    }
                }
                adapter.addAll(teachers);
                recyclerTeacher.setVisibility(View.VISIBLE);
            } else {
                recyclerTeacher.setVisibility(View.INVISIBLE);
            }

        }
    }

}
