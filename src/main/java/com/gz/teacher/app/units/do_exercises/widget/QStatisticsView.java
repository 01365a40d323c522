/*
 * Shows the given text about how others answered the question.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * How others answered the question.
 */
public class QStatisticsView extends QTextView {

    public QStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(String statistics) {
        // Sets the text exactly as it is passed in.
        setText(statistics);
    }
}
