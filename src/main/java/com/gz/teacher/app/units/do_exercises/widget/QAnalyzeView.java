/*
 * Shows one question's correct answer and its analysis as a single text block.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gz.teacher.app.units.do_exercises.model.TQuestion;

/**
 * The right answer and the analysis.
 */
public class QAnalyzeView extends QTextView {

    public QAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the text from a fixed label and the answer on the first line, then the analysis from
     * the second line on.
     */
    public void bindData(TQuestion question) {
        setText("正确答案：" + question.getAnswer() + "\n" + question.getAnalysis());
    }
}
