package com.gz.teacher.app.utils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtil {

    /** Parses JSON text into type; null for empty text. */
    public static <T> T toJSONObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> toJSONArray(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }

    /** Text at a dotted path of JSON text; "" when absent. */
    public static String getJsonData(String json, String path) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? "" : getJsonData(object, path);
    }

    public static String getJsonData(JSONObject json, String path) {
        return Pdu.dp.getJsonData(json, path);
    }
}
