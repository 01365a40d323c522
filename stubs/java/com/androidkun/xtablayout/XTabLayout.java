/*
 * Stand-in for XTabLayout of com.androidkun.xtablayout (not served): one tab per page title of a
 * ViewPager; a tap selects the page, the selected page's tab is selected and underlined.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private int indicatorColor = Color.BLACK;
    private ColorStateList textColors;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorColor = color;
    }

    /**
     * The colours reach only tabs made by a later setupWithViewPager, unlike the library's
     * XTabLayout, which also recolours tabs already shown.
     */
    public void setTabTextColors(ColorStateList colors) {
        textColors = colors;
    }

    public void setupWithViewPager(ViewPager pager) {
        strip.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (textColors != null) tab.setTextColor(textColors);
            int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            LayerDrawable line = new LayerDrawable(new Drawable[]{new ColorDrawable(indicatorColor)});
            line.setLayerGravity(0, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            line.setLayerHeight(0, (int) (2 * getResources().getDisplayMetrics().density));
            tab.setBackground(i == position ? line : null);
        }
    }
}
