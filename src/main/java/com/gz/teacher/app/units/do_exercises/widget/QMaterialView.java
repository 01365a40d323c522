/*
 * Shows a question's material, one entry per line.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gz.teacher.app.units.do_exercises.model.TQuestion;

/**
 * The question's material.
 */
public class QMaterialView extends QTextView {

    public QMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(TQuestion question) {
        // Joins the entries with line breaks, with no trailing break. An empty material leaves the
        // view blank.
        setText(String.join("\n", question.getMaterial()));
    }
}
