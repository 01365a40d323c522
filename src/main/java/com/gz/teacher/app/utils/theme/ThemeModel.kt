/*
 * Gives the exercise pages one shared set of resolved colours, read through Theme, and a helper
 * that tints an image with a colour value.
 */
package com.gz.teacher.app.utils.theme

import android.widget.ImageView
import com.gz.teacher.app.R

/**
 * The colours of the exercise pages.
 */
class ThemeModel {
    class ExerciseColors(
        val primary: Int, val common333: Int, val common666: Int,
        val common999: Int, val commonWhite: Int, val divider: Int
    )

    /**
     * Lazy, so the six colour resources are read only on first access; later reads return the same
     * object.
     */
    val exerciseColors: ExerciseColors by lazy {
        Theme.instance().run {
            ExerciseColors(
                color(R.color.primary), color(R.color.common333), color(R.color.common666),
                color(R.color.common999), color(R.color.white), color(R.color.divider)
            )
        }
    }

    companion object {
        private val instance = ThemeModel()

        fun instance() = instance

        fun tintImage(image: ImageView, color: Int) = image.setColorFilter(color)
    }
}
