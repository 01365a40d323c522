package com.gz.teacher.app.model;

import java.util.List;

/**
 * A group of "p.subjectgroup" with the subject groups (children) that a user can choose.
 */
public class SubjectGroupBean {
    public String name;
    public List<ChildBean> child;

    public static class ChildBean {
        public String key, name;
    }
}
