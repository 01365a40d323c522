/*
 * Callback that also receives non-200 answers and IOException texts.
 */
package com.gz.teacher.app.pdu.base;

public interface ApiErrorResult extends ApiResult {
    void onError(String error);
}
