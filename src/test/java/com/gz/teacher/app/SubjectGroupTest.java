/*
 * Robolectric test of choosing a subject group. It taps btn_vip on the course list and waits for
 * SubjectGroupActivity to list the groups, then taps one. It then checks that the backend stored
 * the key, that the data pool caught up and that a new question_set_list shows that group's
 * papers.
 */
package com.gz.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.units.question_set_list.page.QuestionSetListActivity;
import com.gz.teacher.app.units.subjectgroup.page.SubjectGroupActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 7: choosing a subject group. */
public class SubjectGroupTest extends AppTestBase {

    @Test
    public void choosingAChildTellsTheBackendClosesAndTheDataIsReadAgain() {
        MainActivity main = launch().get();
        StartTest.page(main).requireView().findViewById(R.id.btn_vip).performClick();
        SubjectGroupActivity page = startNext(main);
        // The rows load after the page opens, hence the wait; the two rows are the groups 中学 and
        // 小学.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals(Arrays.asList("选择想学的专业", "中学", "数学", "语文", "小学", "英语"), texts(page.findViewById(android.R.id.content)));

        // In the first row (中学) the children are 数学 then 语文, so child 1 is 语文, whose key is
        // expected to reach the backend as chinese.
        ViewGroup children = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.linear_child);
        children.getChildAt(1).performClick();
        waitFor(page::isFinishing);
        assertEquals("chinese", backend.data.getJSONObject("app").getJSONObject("p").getJSONObject("user").getJSONObject("profile").getString("subjectgroup"));
        // The backend changes when the submit is answered, but the data pool is read again only
        // later, so this check must wait.
        waitFor(() -> Pdu.dp.get("p.user.profile.subjectgroup").equals("chinese"));

        QuestionSetListActivity list = open(main, "openUnit://{\"unit\":\"question_set_list\"}");
        assertEquals(Arrays.asList("模拟"), texts(list.findViewById(R.id.linear_group)));
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 1);
        assertEquals("综合练习卷", ((TextView) ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
