package com.gz.teacher.app.units.do_exercises.model;

import android.content.Context;

/**
 * A paper's configuration.
 */
public class TPConfig {

    /** Which parts of a question page show. */
    public static class Body {
        public boolean analyze, info, note, statistics;
    }

    public static class Menu {
        /** The exercise text scale the user chose (1 when unset). */
        public static float getFontScale(Context context) {
            return context.getSharedPreferences("exercise", Context.MODE_PRIVATE).getFloat("font_scale", 1f);
        }
    }
}
