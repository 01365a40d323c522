/*
 * Builds the question-set list screen's data from Pdu.dp: the title, the overflow text, the groups
 * for the user's subject group, the order options, and every product whose type is question_set
 * and that may show in the user's subject group. getFilterList then narrows those products by
 * subject level and sorts or filters them by the chosen order content. load() must run before
 * getFilterList, and it sets the static instance when it finishes.
 */
package com.gz.teacher.app.units.question_set_list.viewmodel;

import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.pdu.base.ApiStructure;
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel;
import com.gz.teacher.app.units.question_set_list.model.CourseGroupBean;
import com.gz.teacher.app.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionSetListViewModel extends ApiStructure {

    public String title;
    public CourseListViewModel.Order order;

    public String overflow;

    public List<CourseGroupBean> courseGroups;
    public List<ProductBean> courses;

    private static QuestionSetListViewModel instance;

    public static QuestionSetListViewModel getInstance() {
        return instance;
    }

    @Override
    public void load() {
        title = Pdu.dp.get("u.question_set_list.topbar.label.text");
        overflow = Pdu.dp.get("u.question_set_list.common.overflow");

        List<CourseGroupBean> courseGroupBeans = JsonUtil.toJSONArray(Pdu.dp.get("p.qs_groups"), CourseGroupBean.class);
        // courseGroups is created only once and kept across calls. Each load() empties it, then
        // adds the matching groups.
        if (this.courseGroups == null) {
            this.courseGroups = new ArrayList<>();
        }
        courseGroups.clear();
        if (courseGroupBeans != null) {
            for (CourseGroupBean courseGroupBean : courseGroupBeans) {
                // A group is kept only when its sg_key list has an element equal to the user's
                // stored subject group.
                if (courseGroupBean.sg_key.contains(Pdu.dp.get("p.user.profile.subjectgroup")))
                    courseGroups.add(courseGroupBean);
            }
        }
        order = JSON.parseObject(Pdu.dp.get("u.question_set_list.main.order"), CourseListViewModel.Order.class);
        // An absent or empty order node gives an order without label or content.
        if (null == order) {
            order = new CourseListViewModel.Order();
        }
        // courses is replaced with a new list on every load, unlike courseGroups, so lists
        // returned earlier are not changed.
        courses = new ArrayList<>();

        String productJson = Pdu.dp.get("p.product");
        if (!TextUtils.isEmpty(productJson) && !TextUtils.equals("{}", productJson)) {
            // "p.product" maps each key to a product's JSON string. LinkedHashMap keeps the
            // store's key order, and courses follows that order.
            Map<String, String> map = JSON.parseObject(productJson,
                    new TypeReference<LinkedHashMap<String, String>>() {
                    });
            for (Map.Entry<String, String> entry : map.entrySet()) {
                ProductBean productBean = JSON.parseObject(entry.getValue(), ProductBean.class);
                if (productBean.isTypeTrue("question_set") && productBean.canShowInSubjectGroup()) {
                    courses.add(productBean);
                }
            }
        }
        instance = this;
    }

    /**
     * An empty subjectLevel keeps every product. Otherwise a product is kept only when its
     * stores_id contains the given level. The result is first sorted by indexid, highest first,
     * and returned as it is when content is null.
     */
    public List<ProductBean> getFilterList(String subjectLevel, CourseListViewModel.Order.Content content) {
        List<ProductBean> filterList = new ArrayList<>();
        if (courses == null || courses.size() <= 0) return filterList;

        for (ProductBean productBean : courses) {
            if (TextUtils.isEmpty(subjectLevel)) {
                filterList.add(productBean);
                continue;
            }
            if (productBean.stores_id.contains(subjectLevel)) {
                filterList.add(productBean);
            }
        }

        // Collections.sort is stable, so the later recommend or addtime sorts keep this indexid
        // order among items that tie.
        Collections.sort(filterList, (o1, o2) -> Integer.compare(o2.indexid, o1.indexid));

        if (content == null) return filterList;

        switch (content.key) {
            case "recommend":
                Collections.sort(filterList, (o1, o2) -> Integer.compare(o2.recommend, o1.recommend));
                break;
            case "usability"://免费
                // i-- after a removal makes the loop re-check the element that shifted into slot
                // i. For [paid, paid, free], index 0 is removed twice, and only free remains.
                for (int i = 0; i < filterList.size(); i++) {
                    if (!filterList.get(i).isFree()) {
                        filterList.remove(i);
                        i--;
                    }
                }
                break;
            case "view_number"://人气
                // view_number is stored as text and parsed as an int on each comparison, so the
                // most-viewed products come first.
                Collections.sort(filterList, (o1, o2) -> Integer.compare(Integer.parseInt(o2.view_number), Integer.parseInt(o1.view_number)));
                break;
            case "indexid"://综合排序
                Collections.sort(filterList, (o1, o2) -> Integer.compare(o2.indexid, o1.indexid));
                break;
            case "addtime"://时间排序
                Collections.sort(filterList, (o1, o2) -> Integer.compare(o2.addtime, o1.addtime));
                break;
            default:
                Collections.sort(filterList, (o1, o2) -> Integer.compare(o2.indexid, o1.indexid));
        }


        return filterList;
    }
}
