/*
 * Fills one row per product of an order. The price text comes from the shared helper, which adds
 * the currency sign, followed by the quantity.
 */
package com.gz.teacher.app.units.user_order.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.teacher.app.R;
import com.gz.teacher.app.units.user_order.model.OrderDetailsBean;
import com.gz.teacher.app.utils.DataStructureHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A row per product of an order: name, price and number.
 */
public class OrderDetailsProductItemAdapter extends RecyclerArrayAdapter<OrderDetailsBean.Product> {

    /**
     * Keeps products in the order they are added.
     */
    public OrderDetailsProductItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the item_order_product layout, which must contain tv_name and tv_price.
        return new BaseViewHolder<OrderDetailsBean.Product>(parent, R.layout.item_order_product) {
            @Override
            public void setData(OrderDetailsBean.Product product) {
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(product.name);
                ((TextView) itemView.findViewById(R.id.tv_price)).setText(
                        DataStructureHelper.getInstance(getContext()).buildStoresPrice(product.price) + " ×" + product.number);
            }
        };
    }
}
