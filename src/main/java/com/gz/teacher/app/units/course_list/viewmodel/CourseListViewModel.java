/*
 * Builds the course-list screen's data from the Pdu.dp store: the top-bar title and buttons, one
 * flat list of subject-group children, the order menu, the visible courses and the course banners.
 * load() fills every field and only then publishes this object through getInstance(), which
 * returns null until a load has finished. getFilterCourseList and getCheckSubjectGroupPosition
 * read the courses and groups that load() filled. getFilterCourseList then narrows the courses by
 * subject-group key and applies one order option to a fresh list, so the courses field itself is
 * never reordered or shortened.
 */
package com.gz.teacher.app.units.course_list.viewmodel;

import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.model.SubjectGroupBean;
import com.gz.teacher.app.pdu.base.ApiStructure;
import com.gz.teacher.app.units.home.model.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseListViewModel extends ApiStructure {
    public String title, overflow;
    public ApiStructure.Button mine;
    public ApiStructure.Button identity;
    public List<SubjectGroupBean.ChildBean> groups = new ArrayList<>();
    public List<ProductBean> courses;
    public List<Banner> banners;
    public Order order;

    /**
     * Set only as the last step of load(), so it holds the most recent load that got through every
     * step; a load that throws part way leaves the earlier instance in place.
     */
    private static CourseListViewModel instance;

    public static CourseListViewModel getInstance() {
        return instance;
    }

    @Override
    public void load() {
        title = Pdu.dp.get("u.course_list.topbar.label.text");
        overflow = Pdu.dp.get("u.course_list.common.overflow");


        // Each button is created only when its node exists, and its text is left empty, so only
        // cmd carries meaning. When the node is absent the field keeps whatever an earlier load
        // set, which is null on the first load.
        JSONObject jsonObject = Pdu.dp.getJsonObject("u.course_list.topbar.right.mycourse");
        if (null != jsonObject) {
            mine = new ApiStructure.Button();
            mine.text = "";
            mine.cmd = Pdu.dp.getJsonData(jsonObject, "cmd");
        }
        jsonObject = Pdu.dp.getJsonObject("u.course_list.topbar.right.identity");
        if (null != jsonObject) {
            identity = new ApiStructure.Button();
            identity.text = "";
            identity.cmd = Pdu.dp.getJsonData(jsonObject, "cmd");
        }


        // Starts empty, so a missing "p.subjectgroup" array yields an empty groups list rather
        // than null.
        List<SubjectGroupBean> subjectGroupBeans = new ArrayList<>();
        JSONArray jsonArray = Pdu.dp.getJsonArray("p.subjectgroup");
        if (null != jsonArray) {
            subjectGroupBeans = jsonArray.toJavaList(SubjectGroupBean.class);
        }

        // Children of every group go into one list in source order; a group without children adds
        // nothing. A later load rebuilds the list.
        groups.clear();
        for (SubjectGroupBean bean : subjectGroupBeans) {
            if (null != bean.child) {
                groups.addAll(bean.child);
            }
        }

        String content = Pdu.dp.get("u.course_list.main.order");
        order = JSON.parseObject(content, Order.class);
        // An absent or empty order node gives an order without label or content.
        if (null == order) {
            order = new Order();
        }

        // Each value of the "p.product" object is itself a JSON string for one product.
        // LinkedHashMap keeps the source order of those products. An empty string or "{}" leaves
        // courses empty.
        courses = new ArrayList<>();
        String products_content = Pdu.dp.get("p.product");
        if (!TextUtils.isEmpty(products_content) && !TextUtils.equals("{}", products_content)) {
            LinkedHashMap<String, String> product_map = JSON.parseObject(products_content, new TypeReference<LinkedHashMap<String, String>>() {
            });
            for (Map.Entry<String, String> entry : product_map.entrySet()) {
                ProductBean productBean = JSON.parseObject(entry.getValue(), ProductBean.class);
                // A product is kept only if its type is course or course_package. Status 1 is
                // always shown, while status 2 is shown only when the profile's tester flag is
                // "1".
                if (productBean.isTypeTrue("course") || productBean.isTypeTrue("course_package")) {
                    if (productBean.status == 1 ||
                            (Pdu.dp.get("p.user.profile.tester").equals("1") && productBean.status == 2)) {
                        if (!TextUtils.equals(productBean.course_list_show, "0")) {//0-不显示,没有时默认显示
                            courses.add(productBean);
                        }
                    }
                }
            }
        }

        jsonArray = Pdu.dp.getJsonArray("p.advertising.course_banner");
        if (jsonArray != null && jsonArray.size() > 0) {
            banners = jsonArray.toJavaList(Banner.class);
            // Removing at i and then stepping i back keeps the index on the element that shifted
            // into slot i. With [A,B,C] and B hidden, i=1 removes B, i drops to 0 and then rises
            // to 1, so C is checked next.
            int i = 0;
            while (i < banners.size()) {
                if (!banners.get(i).canShowHome()) {
                    banners.remove(i--);
                }
                i++;
            }
        }

        // When the banner array is absent or empty, banners keeps what an earlier load set; only a
        // still-null field becomes an empty list.
        if (null == banners) {
            banners = new ArrayList<>();
        }


        instance = this;

    }

    /**
     * Returns a new list. An empty key keeps every course. Otherwise it keeps the courses whose
     * sg_key contains the key, and a course with no sg_key list matches every key. With no loaded
     * courses the result is empty and order is ignored.
     */
    public List<ProductBean> getFilterCourseList(String key, Order.Content order) {
        List<ProductBean> courses = new ArrayList<>();
        if (null != this.courses && this.courses.size() > 0) {
            for (ProductBean productBean : this.courses) {
                if (TextUtils.isEmpty(key)) {
                    courses.add(productBean);
                } else {
                    if (null != productBean.sg_key && productBean.sg_key.size() > 0) {
                        if (productBean.sg_key.contains(key)) {
                            courses.add(productBean);
                        }
                    } else {
                        courses.add(productBean);
                    }
                }
            }

            // This base order runs from high indexid to low, so 3,9,5 becomes 9,5,3.
            // Collections.sort is stable, so a later sort keeps this order among ties, and the
            // "usability" filter keeps it outright.
            Collections.sort(courses, (o1, o2) -> Integer.compare(o2.indexid, o1.indexid));

            if (null == order) {
                return courses;
            }

            // An order key that matches no case, such as an unknown one, leaves the indexid order
            // unchanged.
            switch (order.key) {
                case "addtime": // 最近添加
                    Collections.sort(courses, (o1, o2) -> Integer.compare(o2.addtime, o1.addtime));
                    break;
                case "usability": // 免费课
                    // Uses the same remove-and-step-back pattern, so only free courses remain,
                    // still in indexid order.
                    for (int i = 0; i < courses.size(); i++) {
                        if (!courses.get(i).isFree()) courses.remove(i--);
                    }
                    break;
                case "view_number": // 学习人数
                    Collections.sort(courses, (o1, o2) ->
                            Integer.compare(Integer.parseInt(o2.view_number), Integer.parseInt(o1.view_number)));
                    break;
                case "recommend": // 精品课
                    Collections.sort(courses, (o1, o2) -> Integer.compare(o2.recommend, o1.recommend));
                    break;
                // Sorting by indexid again only repeats the base order, so this key gives the same
                // result as the default branch.
                case "indexid":
                    Collections.sort(courses, (o1, o2) -> Integer.compare(o2.indexid, o1.indexid));
                default:
                    break;
            }

        }
        return courses;
    }

    /**
     * Finds the index in groups of the first child whose key equals "p.user.profile.subjectgroup".
     * It returns 0 when groups is empty or nothing matches, so 0 means either the first group or
     * no match.
     */
    public int getCheckSubjectGroupPosition() {
        int position = 0;
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).key.equals(Pdu.dp.get("p.user.profile.subjectgroup"))) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Parsed from "u.course_list.main.order". Each Content key is matched against the cases in
     * getFilterCourseList.
     */
    public static class Order {
        public String label;
        public List<Content> content;

        public static class Content {
            public String key, name;
        }
    }
}
