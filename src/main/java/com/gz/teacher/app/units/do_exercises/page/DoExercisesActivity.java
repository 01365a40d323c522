/*
 * Exercise page built on a horizontal RecyclerView whose PagerSnapHelper shows one page at a time.
 * reload fetches the paper named by the param's id through DoExerciseViewModel. When the fetch
 * answers, it binds the title, action, body settings, groups, collects and notes to
 * ExerciseViewAdapter. The adapter's listener opens the answer sheet or moves one page on. The
 * sheet marks answered questions and jumps to the chosen one's adapter position.
 */
package com.gz.teacher.app.units.do_exercises.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.do_exercises.Do_exercises;
import com.gz.teacher.app.units.do_exercises.adapter.ExerciseViewAdapter;
import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.units.do_exercises.viewmodel.DoExerciseViewModel;
import com.gz.teacher.app.utils.JsonUtil;

import java.util.List;

/**
 * Does a paper (the unit's param: {"id": paper, "action": "analyze" or another mode}), a page at a
 * time: each group's cover, then its questions, then the answer sheet.
 */
public class DoExercisesActivity extends BaseActivity {
    private DoExerciseViewModel viewModel;
    private ExerciseViewAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public BaseUnit unitInstance() {
        return new Do_exercises();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_do_exercises;
    }

    @Override
    public void initData(Bundle bundle) {
        // The view model keeps this page so its calls go through doApi.
        viewModel = new DoExerciseViewModel(this);
        adapter = new ExerciseViewAdapter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps each fling to one whole page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnOperateListener(new ExerciseViewAdapter.OnOperateListener() {
            @Override
            public void onOpenSheet() {
                openSheet();
            }

            @Override
            public void onNext(int index, TQuestion question) {
                // Jumps without animation to the position right after index.
                recyclerView.scrollToPosition(index + 1);
            }
        });
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        // Construction ignores the stored unitData and always fetches the paper from the backend.
        reload(null);
    }

    @Override
    public void reload(String options) {
        // The callback is a plain ApiResult, so it runs on the main thread only for a status-200
        // answer. On a failure nothing is bound.
        viewModel.load(JsonUtil.getJsonData(baseUnit.param, "id"), () -> {
            ((TextView) findViewById(R.id.tv_title)).setText(viewModel.title);
            adapter.bindTitle(viewModel.title);
            // The action is read from the param on each load, for example "analyze".
            adapter.bindAction(JsonUtil.getJsonData(baseUnit.param, "action"));
            adapter.bindBodyConfig(viewModel.body);
            adapter.bindQuestionGroup(viewModel.groups);
            adapter.bindCollect(viewModel.collects);
            adapter.bindNotes(viewModel.notes);
        });
    }

    /** The answer sheet: finished and undone counts, and each question's number to jump to. */
    private void openSheet() {
        List<TQuestion> questions = adapter.getQuestions();
        String[] numbers = new String[questions.size()];
        for (int i = 0; i < numbers.length; i++) {
            // For example, an answered third question reads "3 ✓" and an unanswered one reads "3".
            numbers[i] = (i + 1) + (questions.get(i).isCheckOptions() ? " ✓" : "");
        }
        new AlertDialog.Builder(this)
                .setTitle("已完成 " + adapter.getFinishedCount() + "  未完成 " + adapter.getUndoCount())
                .setItems(numbers, (dialog, which) -> recyclerView.scrollToPosition(adapter.getIndex(questions.get(which))))
                .show();
    }
}
