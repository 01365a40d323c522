/*
 * Callback for a status-200 answer, called on the main thread.
 */
package com.gz.teacher.app.pdu.base;

public interface ApiResult {
    void onSuccess(String result);
}
