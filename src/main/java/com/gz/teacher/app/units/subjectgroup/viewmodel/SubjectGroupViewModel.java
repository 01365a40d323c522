/*
 * Loads the subject group page's title and its groups from the config, each time load is called.
 */
package com.gz.teacher.app.units.subjectgroup.viewmodel;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.model.SubjectGroupBean;
import com.gz.teacher.app.pdu.base.ApiStructure;
import com.gz.teacher.app.utils.JsonUtil;

import java.util.List;

/**
 * The subject group page: its title and the groups of "p.subjectgroup".
 */
public class SubjectGroupViewModel extends ApiStructure {
    public String title;
    public List<SubjectGroupBean> list;

    @Override
    public void load() {
        title = Pdu.dp.get("u.subjectgroup.topbar.title");
        // Parses the JSON array stored under "p.subjectgroup" into groups.
        list = JsonUtil.toJSONArray(Pdu.dp.get("p.subjectgroup"), SubjectGroupBean.class);
    }
}
