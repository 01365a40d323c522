package com.gz.teacher.app.units.do_exercises

import android.content.Context
import android.content.ContextWrapper
import com.alibaba.fastjson.JSON
import com.gz.teacher.app.base.BaseActivity
import com.gz.teacher.app.pdu.base.ApiResult
import com.gz.teacher.app.units.do_exercises.model.TQuestion

/**
 * Sends the user's answers to the backend.
 */
class SubmitHelper {

    /** Sends the answers of the questions that have one. */
    fun addSubmitQueue(questions: List<TQuestion>) {
        val answers = questions.filter { it.isCheckOptions() }.map { mapOf("id" to it.id, "answer" to it.checkedAnswer()) }
        if (answers.isNotEmpty()) {
            BaseActivity.request("do_exercises/submit", JSON.toJSONString(mapOf("answers" to answers)), ApiResult { })
        }
    }

    companion object {
        private val instance = SubmitHelper()

        fun instance() = instance

        /** The page that a view's context belongs to. */
        fun findActivity(context: Context): BaseActivity {
            var found = context
            while (found !is BaseActivity) {
                found = (found as ContextWrapper).baseContext
            }
            return found
        }
    }
}
