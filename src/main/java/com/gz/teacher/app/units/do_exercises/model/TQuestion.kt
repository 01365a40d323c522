package com.gz.teacher.app.units.do_exercises.model

/**
 * A question of a paper: its options, the right answer (option keys, e.g. "AB") and what the user picked.
 */
class TQuestion {
    class QuestionType {
        companion object {
            val single = "single"
        }
    }

    class Option {
        var key: String? = null
        var content: String? = null
        var checked = false
    }

    var id: String? = null
    var type: String? = null
    var topic: String? = null
    var options: MutableList<Option> = ArrayList()
    var answer: String? = null
    var analysis: String? = null
    var material: MutableList<String>? = null
    var statistics: String? = null
    var notes: MutableList<TNotes> = ArrayList()
    /** The next page of notes to ask for (the paper brings page 0). */
    var page = 1
    var collect = false
    var enable = true
    /** Set while the answer has changed and its analysis is not shown yet. */
    var change = true

    fun isCheckOptions() = options.any { it.checked }

    fun checkedAnswer() = options.filter { it.checked }.joinToString("") { it.key.orEmpty() }

    fun isRight() = checkedAnswer() == answer
}
