/*
 * Question-set group; sg_key holds the subject-group values matched during listing.
 */
package com.gz.teacher.app.units.question_set_list.model;

import java.util.List;

public class CourseGroupBean {

    public String id;
    public String name;
    public List<String> sg_key;

}
