package com.gz.teacher.app.units.do_exercises.model

/**
 * A group of a paper's questions, shown after its cover.
 */
class TQuestionGroup {
    class Cover(val title: String?, val intro: String?)

    var title: String? = null
    var intro: String? = null
    var questions: MutableList<TQuestion> = ArrayList()

    val cover: Cover
        get() = Cover(title, intro)
}
