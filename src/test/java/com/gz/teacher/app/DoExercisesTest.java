/*
 * Opens paper1 through a unit command in either do or analyze mode. The tests then work the
 * question list by scrolling to a position, waiting until it is the first visible item, and
 * clicking option rows. openPaper sets page and pager, and current, show and question read them,
 * so openPaper runs first in each test. Checks cover moving on, the answer sheet dialog, analysis,
 * notes, praise and note paging, against the backend's recorded state.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gz.teacher.app.units.do_exercises.adapter.ExerciseViewAdapter;
import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.units.do_exercises.page.DoExercisesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 9: doing a paper. */
public class DoExercisesTest extends AppTestBase {
    private DoExercisesActivity page;
    private RecyclerView pager;

    private void openPaper(String action) {
        page = open(launch().get(), "openUnit://{\"unit\":\"do_exercises\",\"param\":{\"id\":\"paper1\",\"action\":\"" + action + "\"}}");
        pager = page.findViewById(R.id.recyclerView);
        // The count includes cover pages such as position 0. Waiting for a child as well ensures
        // the list has laid out before any position is read.
        waitFor(() -> pager.getAdapter().getItemCount() == 5 && pager.getChildCount() > 0);
    }

    private int current() {
        // The first visible item counts as the current page.
        return ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private View show(int position) {
        // scrollToPosition only requests a layout, so the wait runs the looper until that position
        // is first visible and its view holder exists.
        pager.scrollToPosition(position);
        waitFor(() -> current() == position);
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    private TQuestion question(int position) {
        return (TQuestion) ((ExerciseViewAdapter) pager.getAdapter()).getItem(position);
    }

    private static void pick(View questionPage, int option) {
        ((ViewGroup) questionPage.findViewById(R.id.options)).getChildAt(option).performClick();
    }

    @Test
    public void coversComeFirstAndASingleChoicePickMovesOnThenTheSheetCounts() {
        openPaper("do");
        // Position 0 is a cover that holds only its two texts.
        assertEquals(Arrays.asList("第一部分 单选题", "每题只有一个正确答案"), texts(show(0)));
        // A single-choice pick in do mode moves the list on by itself, from position 1 to 2.
        pick(show(1), 1);
        waitFor(() -> current() == 2);
        View last = show(4);
        assertEquals("查看答题卡", texts(last.findViewById(R.id.btn_operate)).get(0));
        // In do mode the last page's button opens the answer sheet, and the analysis stays hidden.
        assertEquals(View.GONE, last.findViewById(R.id.analyze).getVisibility());
        pick(last, 0);
        last.findViewById(R.id.btn_operate).performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positions 1 and 4 are answered and the middle question is not. The title therefore
        // counts 2 done and 1 left, and only sheet items 1 and 3 carry a tick.
        assertEquals("已完成 2  未完成 1", texts(sheet.findViewById(R.id.alertTitle)).get(0));
        assertEquals(Arrays.asList("1 ✓", "2", "3 ✓"), Arrays.asList(sheet.getListView().getAdapter().getItem(0), sheet.getListView().getAdapter().getItem(1), sheet.getListView().getAdapter().getItem(2)));
        // Sheet item 1, the second question, jumps to list position 2, so sheet indexes skip the
        // covers.
        sheet.getListView().performItemClick(null, 1, 1);
        waitFor(() -> current() == 2);
        // Answers reach the backend off the main thread, so the test waits. Option 1 on q1 is B
        // and option 0 on q3 is A.
        waitFor(() -> "B".equals(backend.answers.get("q1")) && "A".equals(backend.answers.get("q3")));
    }

    @Test
    public void analyzeModeOpensTheAnalysisOnAWrongPickAndMovesOnOnARightOne() {
        openPaper("analyze");
        pick(show(2), 1);
        waitFor(() -> true); // lets the main looper lay the list out
        // Option 1 (B) is wrong here, so the list must stay on position 2 rather than move on.
        assertEquals(2, current());
        waitFor(() -> pager.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.analyze).getVisibility() == View.VISIBLE);
        // The analysis gives A as the right answer, which is why the pick of B opened it.
        assertEquals("正确答案：A\n2 乘 3 等于 6。", texts(pager.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.analyze)).get(0));

        // On position 1, option 1 is the right pick, so the list moves on to 2 and getChange()
        // stays false.
        pick(show(1), 1);
        waitFor(() -> current() == 2);
        assertFalse(question(1).getChange());
    }

    @Test
    public void notesStartWithTheOwnOnePraiseReachesTheBackendAndPagesLoad() {
        openPaper("analyze");
        // Clicking the page's parent area is expected to load and show the notes of this question.
        show(1).findViewById(R.id.relative_parent).performClick();
        waitFor(() -> pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notes).getVisibility() == View.VISIBLE);
        RecyclerView notes = pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notes);
        // Row 0 is the user's own note, ahead of the notes from other users.
        assertEquals(Arrays.asList("我发表于", "2026-01-05", "记住：1 + 1 = 2"), texts(notes.getChildAt(0)));
        assertEquals(Arrays.asList("小明", "2026-01-01", "5", "很简单"), texts(notes.getChildAt(1)));
        // The local count goes from 5 to 6 at once. The backend copy is checked after a wait,
        // because the request runs off the main thread.
        notes.getChildAt(1).findViewById(R.id.linear_praise).performClick();
        assertEquals(6, question(1).getNotes().get(1).getPraise());
        // Entry 0 of the backend's other notes is the one shown in row 1, after the user's own
        // note.
        JSONObject praised = backend.data.getJSONObject("notes").getJSONObject("q1").getJSONArray("other").getJSONObject(0);
        waitFor(() -> praised.getIntValue("_praised") == 1 && praised.getIntValue("praise") == 6);

        // The first pull loads one more note, n3, making four. The second pull moves the page
        // counter to 3 but adds no note.
        pullPastTheEnd(pager.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> question(1).getNotes().size() == 4);
        assertEquals("n3", question(1).getNotes().get(3).getId());
        pullPastTheEnd(pager.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> question(1).getPage() == 3);
        assertEquals(4, question(1).getNotes().size());
    }

    private static void pullPastTheEnd(View questionPage) {
        ViewGroup refresh = questionPage.findViewById(R.id.refresh_layout);
        NestedScrollView scroll = (NestedScrollView) refresh.getChildAt(0);
        // Scrolls the inner NestedScrollView to its content height, so the following drag starts
        // at the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        // Down at y 400, move to y 100 at 50 ms, up at 60 ms: a 300 px upward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
