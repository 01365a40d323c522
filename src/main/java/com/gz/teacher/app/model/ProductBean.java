package com.gz.teacher.app.model;

import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A product of "p.product": a course, course package or question set.
 */
public class ProductBean {
    public String name, tag, summary, prompt, price, view_number, course_list_show;
    /** The product's kinds, e.g. {"course": true}. */
    public JSONObject type;
    /** 1 on sale, 2 visible to testers only. */
    public int status;
    public int indexid, addtime, recommend, share, collect;
    public List<String> sg_key, stores_id, teachers, product_nos;
    public List<Case> cases;

    public boolean isTypeTrue(String key) {
        return type != null && type.getBooleanValue(key);
    }

    public boolean isFree() {
        return TextUtils.isEmpty(price) || Double.parseDouble(price) == 0;
    }

    public boolean isShare() {
        return share == 1;
    }

    public boolean isCollect() {
        return collect == 1;
    }

    /** A product with no subject groups shows in every one. */
    public boolean canShowInSubjectGroup() {
        return sg_key == null || sg_key.isEmpty() || sg_key.contains(Pdu.dp.get("p.user.profile.subjectgroup"));
    }

    public String buildLearnTips() {
        return view_number + "人学习";
    }

    /** A sale case: type rob, mixed or free, its price and its time (seconds; end 0 for open). */
    public static class Case {
        public String type, price;
        public long start, end;
    }
}
