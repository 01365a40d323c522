package com.gz.teacher.app.pdu.base;

/**
 * A view model that reads its page's structure from Pdu.dp.
 */
public abstract class ApiStructure {

    public abstract void load();

    public static class Button {
        public String text, cmd;
    }
}
