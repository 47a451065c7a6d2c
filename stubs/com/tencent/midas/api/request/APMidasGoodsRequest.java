package com.tencent.midas.api.request;

/**
 * Stands in for the payment SDK's request to buy goods: the base request with the goods token url
 * and its token type. A plain record.
 */
public class APMidasGoodsRequest extends APMidasBaseRequest {
    public String goodsTokenUrl;
    public int tokenType;
}
