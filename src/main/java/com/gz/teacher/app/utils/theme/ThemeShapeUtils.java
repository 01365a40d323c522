/*
 * Turns resource colours into translucent colour values, and dp sizes into outlined rounded
 * drawables.
 */
package com.gz.teacher.app.utils.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import com.gz.teacher.app.utils.DisplayUtil;

public class ThemeShapeUtils {

    /** The colour with the given opacity (0 to 1). */
    public static int getTranColor(int colorRes, float alpha) {
        // The cast truncates rather than rounds, so alpha 0.5 gives 127, not 128.
        return ColorUtils.setAlphaComponent(Theme.instance().color(colorRes), (int) (alpha * 255));
    }

    /** A rounded outline: radius and stroke width in dp. */
    public static Drawable getStrokeRoundDrawable(Context context, int radius, int stroke, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtil.dip2px(context, radius));
        // The stroke width is converted from dp just like the radius. color here is already a
        // colour value, unlike the resource id that getTranColor takes.
        drawable.setStroke(DisplayUtil.dip2px(context, stroke), color);
        return drawable;
    }
}
