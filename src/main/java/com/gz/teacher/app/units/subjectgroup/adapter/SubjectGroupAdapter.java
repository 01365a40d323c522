/*
 * Shows each subject group's name together with a tappable text for each of its children. A tap on
 * a child passes both the group and the child to the listener, which must be set before any child
 * is tapped.
 */
package com.gz.teacher.app.units.subjectgroup.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.model.SubjectGroupBean;
import com.gz.teacher.app.utils.DisplayUtil;
import com.gz.teacher.app.utils.theme.Theme;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Each group with its children; a tap on a child is handed to the listener.
 */
public class SubjectGroupAdapter extends RecyclerArrayAdapter<SubjectGroupBean> {
    /**
     * Set through setOnSubjectGroupClickListener. A tap calls it directly, without a null check.
     */
    private OnSubjectGroupClickListener onSubjectGroupClickListener;

    public SubjectGroupAdapter(Context context) {
        super(context);
    }

    public void setOnSubjectGroupClickListener(OnSubjectGroupClickListener listener) {
        onSubjectGroupClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SubjectGroupBean>(parent, R.layout.item_subject_group) {
            @Override
            public void setData(SubjectGroupBean group) {
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(group.name);
                LinearLayout children = itemView.findViewById(R.id.linear_child);
                // Removes the children of a previous group first, because row views are reused.
                // Without this, recycled rows would pile up old children.
                children.removeAllViews();
                // Each child gets 10 dp of padding on all sides.
                int padding = DisplayUtil.dip2px(getContext(), 10);
                for (SubjectGroupBean.ChildBean child : group.child) {
                    TextView item = new TextView(getContext());
                    item.setText(child.name);
                    item.setTextColor(Theme.instance().color(R.color.primary));
                    item.setPadding(padding, padding, padding, padding);
                    // The listener receives the row's group together with the tapped child.
                    item.setOnClickListener(v -> onSubjectGroupClickListener.onSubjectGroupClick(group, child));
                    children.addView(item);
                }
            }
        };
    }

    public interface OnSubjectGroupClickListener {
        void onSubjectGroupClick(SubjectGroupBean group, SubjectGroupBean.ChildBean item);
    }
}
