package com.tencent.midas.api.request;

/**
 * Stands in for the payment SDK's request to buy game currency: the base request with the amount
 * to save and whether the user may change it. A plain record.
 */
public class APMidasGameRequest extends APMidasBaseRequest {
    public String saveValue;
    public boolean isCanChange;
}
