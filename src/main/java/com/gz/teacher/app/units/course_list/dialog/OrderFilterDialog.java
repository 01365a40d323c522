/*
 * Popup that adds one text row per order option to linear_content. Tapping a row passes that
 * option to the listener and dismisses the popup. A listener must be set before a row is tapped.
 */
package com.gz.teacher.app.units.course_list.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel;
import com.gz.teacher.app.utils.DisplayUtil;
import com.gz.teacher.app.utils.theme.Theme;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

/**
 * Lists the order options; a pick is handed to the listener and closes the popup.
 */
public class OrderFilterDialog extends BasePopupView {
    private final List<CourseListViewModel.Order.Content> contents;
    private OnItemSelectedListener onItemSelectedListener;

    public OrderFilterDialog(Context context, List<CourseListViewModel.Order.Content> contents) {
        super(context);
        this.contents = contents;
    }

    /**
     * Returns this so the call chains onto construction.
     */
    public OrderFilterDialog setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_filter;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = findViewById(R.id.linear_content);
        // 14dp in pixels. Rows get twice that at the sides, so 28dp left and right and 14dp top
        // and bottom.
        int padding = DisplayUtil.dip2px(getContext(), 14);
        for (CourseListViewModel.Order.Content content : contents) {
            TextView item = new TextView(getContext());
            item.setText(content.name);
            item.setTextColor(Theme.instance().color(R.color.common333));
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // Each click lambda captures the content of its own loop pass, so a row always reports
            // its own option.
            item.setOnClickListener(v -> {
                onItemSelectedListener.onItemSelected(content);
                dismiss();
            });
            list.addView(item);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CourseListViewModel.Order.Content data);
    }
}
