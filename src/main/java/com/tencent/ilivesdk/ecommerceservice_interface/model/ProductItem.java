/*
 * Pairs a numeric id with a ProductDetail through public mutable fields.
 */
package com.tencent.ilivesdk.ecommerceservice_interface.model;

public class ProductItem {
    public long id;
    public ProductDetail product;
}
