/*
 * Stand-in for CommonTitleBar of com.wuhenzhizao.titlebar (not served): a bar with a centred title;
 * the view laid inside it in the layout is its left custom view.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    private final TextView centerTextView;
    private View leftCustomView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextView = new TextView(context);
        centerTextView.setTextSize(17);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(centerTextView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftCustomView = getChildAt(1);
        ((LayoutParams) leftCustomView.getLayoutParams()).addRule(CENTER_VERTICAL);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }
}
