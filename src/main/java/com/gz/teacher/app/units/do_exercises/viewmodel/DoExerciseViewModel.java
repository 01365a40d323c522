/*
 * Holds one paper fetched from "do_exercises/paper". load fills the title, body, groups, collects
 * and notes from the answer's "rt.d.data", then runs onLoaded. These fields stay null until then.
 * Requests for note pages and praise go through the same page's doApi.
 */
package com.gz.teacher.app.units.do_exercises.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.pdu.base.ApiResult;
import com.gz.teacher.app.units.do_exercises.model.TNotes;
import com.gz.teacher.app.units.do_exercises.model.TPConfig;
import com.gz.teacher.app.units.do_exercises.model.TQuestionGroup;
import com.gz.teacher.app.utils.JsonUtil;

import java.util.List;

/**
 * A paper from the backend, and its notes.
 */
public class DoExerciseViewModel {
    private final BaseActivity activity;
    public String title, notes;
    public TPConfig.Body body;
    public List<TQuestionGroup> groups;
    public List<String> collects;

    public DoExerciseViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    public void load(String paperId, Runnable onLoaded) {
        // Sent as {"id": paperId}.
        activity.doApi("do_exercises/paper", new JSONObject().fluentPut("id", paperId).toJSONString(), result -> {
            JSONObject paper = JSON.parseObject(JsonUtil.getJsonData(result, "rt.d.data"));
            title = paper.getString("title");
            body = paper.getObject("body", TPConfig.Body.class);
            // The answer must carry "groups" and "collects" arrays for these lines to work.
            groups = paper.getJSONArray("groups").toJavaList(TQuestionGroup.class);
            collects = paper.getJSONArray("collects").toJavaList(String.class);
            notes = paper.getString("notes");
            onLoaded.run();
        });
    }

    /** Asks for a page of a question's notes by others. */
    public void getNotes2Page(String questionId, int page, ApiResult result) {
        // Sent as {"id": questionId, "page": page}. The raw answer goes to result.
        activity.doApi("do_exercises/notes", new JSONObject().fluentPut("id", questionId).fluentPut("page", page).toJSONString(), result);
    }

    public void praise(TNotes notes) {
        // Sends the note's current _praised value and ignores the answer. The note itself is not
        // changed here.
        activity.doApi("do_exercises/praise", new JSONObject().fluentPut("id", notes.getId()).fluentPut("praised", notes.get_praised()).toJSONString(), result -> {
        });
    }
}
