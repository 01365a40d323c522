/*
 * Loads the question-set detail page's texts, top-bar flags and one product record from the Pdu.dp
 * key store, then picks the add-button label and the collect icon for that product. load(String)
 * stores the product number and then calls load(), which builds the lookup key from it; calling
 * load() directly reuses whatever productNo was last set. If the product is not found, it shows a
 * toast and goes back. The static instance is set only after a successful load, so getInstance()
 * can return an earlier model or null. getButtonAddText and getCollectBitmap read product and
 * common, so a successful load must come first.
 */
package com.gz.teacher.app.units.question_set.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.R;
import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.pdu.base.ApiStructure;
import com.gz.teacher.app.units.course.viewmodel.CourseViewModel;
import com.gz.teacher.app.utils.DataStructureHelper;
import com.gz.teacher.app.utils.JsonUtil;
import com.gz.teacher.app.utils.RouteHelper;
import com.gz.teacher.app.utils.theme.Theme;

public class QuestionSetViewModel extends ApiStructure {

    public ProductBean product;
    public String source;
    public CourseViewModel.Mixed mixed;
    public boolean share;
    public boolean collect;
    public boolean getCoupon;
    public String title;
    public Common common;
    public String productNo;

    private RouteHelper routeHelper;
    private static QuestionSetViewModel instance;

    public static QuestionSetViewModel getInstance() {
        return instance;
    }

    public QuestionSetViewModel(RouteHelper routeHelper) {
        this.routeHelper = routeHelper;
    }

    public void load(String productNo) {
        this.productNo = productNo;
        load();
    }

    @Override
    public void load() {
        title = Pdu.dp.get("u.question_set.topbar.title");
        // share and collect depend only on whether the top bar's right-side object has a "share"
        // or a "favorite" key. The values stored under those keys are not read.
        share = Pdu.dp.getJsonObject("u.question_set.topbar.right").containsKey("share");
        collect = Pdu.dp.getJsonObject("u.question_set.topbar.right").containsKey("favorite");
        common = Pdu.dp.getJsonObject("u.question_set.common").toJavaObject(Common.class);
        source = Pdu.dp.get("u.question_set.main.source");
        mixed = new CourseViewModel.Mixed();
        mixed.label = Pdu.dp.get("u.course.mixed.label");
        mixed.right_text = Pdu.dp.get("u.course.mixed.right.text");
        // The lookup key is built from productNo: for "123" it reads "p.product.123".
        this.product = JsonUtil.toJSONObject(Pdu.dp.get("p.product." + productNo), ProductBean.class);
        if (this.product == null) {
            Toast.makeText(routeHelper.getContext(), "商品不存在", Toast.LENGTH_SHORT).show();
            routeHelper.backward();
            return;
        }
        // This is reached only when product is non-null, so getInstance() never returns a model
        // whose product failed to load.
        instance = this;
    }

    /**
     * The checks run in a fixed order. A free product shows the add text, and a share product
     * shows the share text. For any other product, the case built by DataStructureHelper decides:
     * "rob" gives buy, "mixed" gives mixed, "free" gives add, and any other type falls back to
     * buy.
     */
    public String getButtonAddText() {
        if (product.isFree()) {
            return common.usability.add;
        }
        if (product.isShare()) {
            return common.usability.share;
        }

        ProductBean.Case aCase = DataStructureHelper.getInstance(routeHelper.getContext()).buildProductCase(product);

        if (TextUtils.equals("rob", aCase.type)) {
            return common.usability.buy;
        }
        if (TextUtils.equals("mixed", aCase.type)) {
            return common.usability.mixed;
        }
        if (TextUtils.equals("free", aCase.type)) {
            return common.usability.add;
        }
        return common.usability.buy;
    }

    public Bitmap getCollectBitmap() {
        if (product.isCollect()) {
            return Theme.instance().icon(R.drawable.ic_menu_collect_selected);
        } else {
            return Theme.instance().icon(R.drawable.ic_menu_collect_normal);
        }
    }

    public static class Common {

        public String expiry;
        public String coupon;
        public Usability usability;


        public static class Usability {
            public String mixed;
            public String free;
            public String buy;
            public String add;
            public String share;
        }
    }
}
