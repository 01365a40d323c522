package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.gz.teacher.app.units.do_exercises.model.TPConfig;
import com.gz.teacher.app.utils.theme.ThemeModel;

/**
 * A text part of a question page, in the exercise colours and the user's text scale.
 */
public class QTextView extends AppCompatTextView {

    public QTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadTheme() {
        setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon333());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * TPConfig.Menu.getFontScale(getContext()));
    }
}
