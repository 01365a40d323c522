/*
 * Builds one tappable row per option and rebuilds all rows after every tap, so each row's colour
 * shows its checked state. colors stays null until loadTheme runs, and bindData reads it, so
 * loadTheme must be called before the first bindData. Each tap changes the options' checked flags
 * in place, sets the question's change flag and then tells the optional listener.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.teacher.app.units.do_exercises.model.TPConfig;
import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.utils.DisplayUtil;
import com.gz.teacher.app.utils.theme.ThemeModel;
import com.gz.teacher.app.utils.theme.ThemeShapeUtils;

/**
 * The options of a question: a tap picks one (a single-choice question keeps only that one, others
 * toggle it), marks the answer changed and tells the listener.
 */
public class QOptionsView extends LinearLayout {
    private OnOperateListener onOperateListener;
    /**
     * Exercise colours taken at the last loadTheme call. Rows built afterwards use them, while
     * rows already shown keep their old colours until the next bindData.
     */
    private ThemeModel.ExerciseColors colors;

    public QOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void loadTheme() {
        colors = ThemeModel.Companion.instance().getExerciseColors();
    }

    public void bindData(TQuestion question) {
        // Drops the old rows, because this method runs again after every tap.
        removeAllViews();
        // Uses 12 dp for the inner padding and half of it, 6 dp, for the gap above each row.
        int padding = DisplayUtil.dip2px(getContext(), 12);
        for (TQuestion.Option option : question.getOptions()) {
            TextView item = new TextView(getContext());
            item.setText(option.getKey() + ". " + option.getContent());
            // Scales the 15 sp base size by the user's font scale. For example, a scale of 1.2
            // gives 18 sp.
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * TPConfig.Menu.getFontScale(getContext()));
            // The text and the border both use the primary colour when the option is checked, and
            // the neutral colours otherwise.
            item.setTextColor(option.getChecked() ? colors.getPrimary() : colors.getCommon666());
            item.setBackground(ThemeShapeUtils.getStrokeRoundDrawable(getContext(), 6, 1,
                    option.getChecked() ? colors.getPrimary() : colors.getDivider()));
            item.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = padding / 2;
            item.setOnClickListener(v -> {
                // When the question is disabled, a tap changes nothing and the listener is not
                // told.
                if (!question.getEnable()) return;
                boolean single = TQuestion.QuestionType.Companion.getSingle().equals(question.getType());
                for (TQuestion.Option other : question.getOptions()) {
                    // For a single-choice question, only the tapped option ends up checked. For
                    // any other type, the comparison flips the tapped option and leaves the rest
                    // as they are. For example, with A checked and B unchecked, tapping B gives A
                    // and B both checked, and tapping B again unchecks it.
                    other.setChecked(single ? other == option : other.getChecked() != (other == option));
                }
                question.setChange(true);
                // Rebuilds all rows so the new checked states show, before the listener hears of
                // the change.
                bindData(question);
                if (onOperateListener != null) onOperateListener.onOperate(question);
            });
            addView(item, params);
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        onOperateListener = listener;
    }

    /**
     * Called after every accepted tap, once the options and the change flag are up to date.
     */
    public interface OnOperateListener {
        void onOperate(TQuestion question);
    }
}
