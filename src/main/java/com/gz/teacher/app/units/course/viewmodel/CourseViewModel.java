package com.gz.teacher.app.units.course.viewmodel;

/**
 * Structures of the course page.
 */
public class CourseViewModel {

    /** The mixed sale block: its label and right-hand text. */
    public static class Mixed {
        public String label, right_text;
    }
}
