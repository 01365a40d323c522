/*
 * Holds course list blocks. Its adapter shows each teacher of a course as a circular avatar with
 * the teacher's name below it.
 */
package com.gz.teacher.app.units.home.blocks;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.model.TeacherBean;
import com.gz.teacher.app.utils.ImageLoad;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Course blocks.
 */
public class Course {

    /** A course's teachers: avatar and name. */
    public static class TeacherAvatarAdapter extends RecyclerArrayAdapter<TeacherBean> {

        /**
         * Keeps teachers in the order they are added.
         */
        public TeacherAvatarAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the item_teacher_avatar layout, which must contain the iv_avatar and
            // tv_name views.
            return new BaseViewHolder<TeacherBean>(parent, R.layout.item_teacher_avatar) {
                @Override
                public void setData(TeacherBean teacher) {
                    // Loads the avatar URL into the image, cropped to a circle.
                    ImageLoad.loadCircle(getContext(), itemView.findViewById(R.id.iv_avatar), teacher.avatar);
                    ((TextView) itemView.findViewById(R.id.tv_name)).setText(teacher.name);
                }
            };
        }
    }
}
