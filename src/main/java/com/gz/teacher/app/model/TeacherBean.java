/*
 * Plain holder of a teacher's name and avatar.
 */
package com.gz.teacher.app.model;

public class TeacherBean {
    public String name, avatar;
}
