/*
 * Reads the order page's explanation label and text from the config.
 */
package com.gz.teacher.app.units.user_order.viewmodel;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.pdu.base.ApiStructure;

/**
 * The order page's explanation, from the user_order config.
 */
public class OrderDetailsViewModel extends ApiStructure {
    public String exLabel, exContent;

    /**
     * Reads both values again on every call.
     */
    @Override
    public void load() {
        exLabel = Pdu.dp.get("u.user_order.main.explain.label");
        exContent = Pdu.dp.get("u.user_order.main.explain.content");
    }
}
