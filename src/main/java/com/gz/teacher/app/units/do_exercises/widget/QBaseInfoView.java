/*
 * Shows the paper's title followed by the question's position among all questions of all groups,
 * counted from one.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.units.do_exercises.model.TQuestionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper's title and the question's number of all.
 */
public class QBaseInfoView extends QTextView {

    public QBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flattens the groups in order, so positions run across group borders. For example, with
     * groups of 3 and 2 questions, the second question of the second group gives "title  5/5". A
     * question not found gives an index of -1, so the text reads "0/N".
     */
    public void bindData(String title, TQuestion question, List<TQuestionGroup> groups) {
        List<TQuestion> questions = new ArrayList<>();
        for (TQuestionGroup group : groups) {
            questions.addAll(group.getQuestions());
        }
        setText(title + "  " + (questions.indexOf(question) + 1) + "/" + questions.size());
    }
}
