package com.gz.teacher.app.utils;

import android.content.Context;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.model.ProductBean;
import com.gz.teacher.app.pdu.base.BaseUnit;

/**
 * Builds prices and sale cases from the products' data.
 */
public class DataStructureHelper {
    private static final DataStructureHelper instance = new DataStructureHelper();

    public static DataStructureHelper getInstance(Context context) {
        return instance;
    }

    /** The unit's "free" label for a free product, else the price of its current case. */
    public String buildPrice(BaseUnit unit, ProductBean product) {
        if (product.isFree()) {
            return Pdu.dp.get("u." + unit.unitKey + ".common.usability.free");
        }
        return buildStoresPrice(buildProductCase(product).price);
    }

    public String buildStoresPrice(String amount) {
        return "¥" + amount;
    }

    /** The case on sale now (start and end in seconds, 0 for open), else the plain price with no type. */
    public ProductBean.Case buildProductCase(ProductBean product) {
        long now = System.currentTimeMillis() / 1000;
        if (product.cases != null) {
            for (ProductBean.Case aCase : product.cases) {
                if (aCase.start <= now && (aCase.end == 0 || now < aCase.end)) {
                    return aCase;
                }
            }
        }
        ProductBean.Case plain = new ProductBean.Case();
        plain.type = "";
        plain.price = product.price;
        return plain;
    }
}
