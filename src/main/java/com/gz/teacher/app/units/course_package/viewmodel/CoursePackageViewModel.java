/*
 * Loads one course package, chosen by product number, and the courses it lists from Pdu.dp. Use
 * load(RouteHelper, String) first, because the plain load() reads productNo and routeHelper. A
 * missing package shows a toast and navigates back, leaving title and courses unset.
 */
package com.gz.teacher.app.units.course_package.viewmodel;

import android.widget.Toast;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.pdu.base.ApiStructure;
import com.gz.teacher.app.utils.JsonUtil;
import com.gz.teacher.app.utils.RouteHelper;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageViewModel extends ApiStructure {
    public String title, overflow,productNo;
    public List<ProductBean> courses;
    public ProductBean productPackage;
    public RouteHelper routeHelper;


    public void load(RouteHelper routeHelper,String productNo){
        this.productNo = productNo;
        this.routeHelper = routeHelper;
        load();
    }

    @Override
    public void load() {
        // The lookup key is "p.product." followed by productNo, so a productNo of "12" reads
        // "p.product.12".
        productPackage = JsonUtil.toJSONObject(Pdu.dp.get("p.product."+productNo),ProductBean.class);
        if (null == productPackage){
            Toast.makeText(routeHelper.getContext(),"商品不存在",Toast.LENGTH_SHORT).show();
            routeHelper.backward();
            return;
        }
        title = productPackage.name;
        overflow = Pdu.dp.get("u.course_list.common.overflow");

        courses = new ArrayList<>();
        // A package without product_nos ends with an empty courses list.
        if (productPackage.product_nos == null )return;
        for (String key : productPackage.product_nos){
            ProductBean productBean = JsonUtil.toJSONObject(Pdu.dp.get("p.product."+key),ProductBean.class);
            // Product numbers whose data can't be read are skipped. Kept courses follow the same
            // status rule as the course list, without the type and course_list_show checks.
            if (null == productBean)continue;
            if (productBean.status ==1 ||
                    (Pdu.dp.get("p.user.profile.tester").equals("1") && productBean.status == 2)) {
                courses.add(productBean);
            }

        }


    }
}
