package com.gz.teacher.app.units.do_exercises.model

/**
 * A note on a question; self marks the user's own.
 */
class TNotes {
    var id: String? = null
    var self = false
    var nickname: String? = null
    var portrait: String? = null
    var praise = 0
    var addtime: String? = null
    var content: String? = null
    /** 1 when the user has praised the note. */
    var _praised = 0

    fun praised() = _praised == 1
}
