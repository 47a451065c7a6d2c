/*
 * Plain data holder for one product: text attributes, prices and discount, count, status and type
 * codes, time values, sequence, weight, size and product id, all public and mutable with no
 * behavior.
 */
package com.tencent.ilivesdk.ecommerceservice_interface.model;

public class ProductDetail {
    public String title;
    public double price;
    public double originalPrice;
    public int count;
    public int status;
    public int type;
    public String description;
    public String url;
    public String code;
    public long startTime;
    public long endTime;
    public String brand;
    public String category;
    public String imageUrl;
    public long createTime;
    public long updateTime;
    public long sequence;

    public double weight;

    public long size;

    public double discount;

    public long productId;
}
