/*
 * Holds an order's status, number, times and amount, together with its delivery address, its
 * shipping details and the products it contains.
 */
package com.gz.teacher.app.units.user_order.model;

import java.util.List;

/**
 * An order as user_order/detail sends it.
 */
public class OrderDetailsBean {
    public String status_name, no, created, amount;
    /** 1 completed, 2 shipped, else awaiting shipment. */
    public int status;
    /**
     * The name, phone number and address text used for delivery.
     */
    public Address address;
    /**
     * The carrier and its tracking number.
     */
    public Logistics logistics;
    /**
     * One entry for each product bought.
     */
    public List<Product> products;

    public static class Address {
        public String consignee, mobile, text;
    }

    public static class Logistics {
        public String logistics, logistics_order;
    }

    public static class Product {
        public String name, price;
        /**
         * How many of this product were ordered.
         */
        public int number;
    }
}
