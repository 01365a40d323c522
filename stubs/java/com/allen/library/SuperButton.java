/*
 * Stand-in for SuperButton of com.allen.library (not served): a Button whose shape (solid, stroke,
 * normal and pressed colours) is drawn once setUseShape() is called.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private Integer solid, stroke, normal, pressed;

    /**
     * Shape attributes written in layout XML are ignored here, unlike the library's SuperButton,
     * which reads them in this constructor; only the setters then setUseShape() shape this stub.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeStrokeColor(int color) {
        stroke = color;
        return this;
    }

    public SuperButton setShapeSolidColor(int color) {
        solid = color;
        return this;
    }

    public SuperButton setShapeSelectorNormalColor(int color) {
        normal = color;
        return this;
    }

    public SuperButton setShapeSelectorPressedColor(int color) {
        pressed = color;
        return this;
    }

    public void setUseShape() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed != null ? pressed : normal));
        states.addState(new int[]{}, shape(normal != null ? normal : solid));
        setBackground(states);
    }

    private GradientDrawable shape(Integer fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        if (fill != null) drawable.setColor(fill);
        if (stroke != null) drawable.setStroke((int) getResources().getDisplayMetrics().density, stroke);
        return drawable;
    }
}
