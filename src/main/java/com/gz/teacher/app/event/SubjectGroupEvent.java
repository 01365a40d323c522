package com.gz.teacher.app.event;

/**
 * Posted when the user has chosen a subject group.
 */
public class SubjectGroupEvent {
    public final boolean changed;

    public SubjectGroupEvent(boolean changed) {
        this.changed = changed;
    }
}
