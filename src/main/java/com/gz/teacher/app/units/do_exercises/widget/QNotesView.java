/*
 * Lists a question's notes as a vertical list. A praise tapped on a note is passed to a view model
 * bound to the activity that hosts this view. Call bindData to fill the list, and loadTheme to
 * rebind the rows already shown.
 */
package com.gz.teacher.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.units.do_exercises.SubmitHelper;
import com.gz.teacher.app.units.do_exercises.adapter.EexerciseNotesAdapter;
import com.gz.teacher.app.units.do_exercises.model.TNotes;
import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.units.do_exercises.viewmodel.DoExerciseViewModel;

/**
 * A question's notes; a praise is told to the backend.
 */
public class QNotesView extends RecyclerView {
    private final EexerciseNotesAdapter adapter;

    public QNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the default vertical layout, one note per row.
        setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling, so the list does not scroll on its own inside a nested
        // scrolling parent.
        setNestedScrollingEnabled(false);
        setAdapter(adapter = new EexerciseNotesAdapter(context));
        adapter.setOnOperateListener(new EexerciseNotesAdapter.OnOperateListener() {
            @Override
            public void onAddNote(TNotes note) {
            }

            @Override
            public void onPraise(TNotes notes) {
                // Creates a new view model for each praise, built on the activity found from this
                // view's context.
                new DoExerciseViewModel(SubmitHelper.Companion.findActivity(getContext())).praise(notes);
            }
        });
    }

    public void loadTheme() {
        // Rebinds every row without changing the data.
        adapter.notifyDataSetChanged();
    }

    public void bindData(TQuestion question) {
        // Clears the list first, so each call replaces the notes instead of adding to them.
        adapter.clear();
        adapter.addAll(question.getNotes());
    }
}
