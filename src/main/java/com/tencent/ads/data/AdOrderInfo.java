/*
 * Copies seven identifiers from an AdItem into a value object and renders them as one
 * comma-separated record that ends in a semicolon.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdOrderInfo {
    private long advertiserId;
    private int adId;
    private int industryId;
    private int productId;
    private int productType;
    private int orderSource;
    private int orderType;
    
    
    public AdOrderInfo(AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22088, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adItem);
            // Returning here leaves every field at zero, just as a null adItem does below.
            return;
        }
        if (adItem == null) {
            return;
        }
        adId = adItem.getAdId();
        advertiserId = adItem.getAdvertiserId();
        productId = adItem.getProductId();
        productType = adItem.getProductType();
        industryId = adItem.getIndustryId();
        orderSource = adItem.getOrderSource();
        orderType = adItem.getOrderType();
    }
    
    
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22088, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The output order differs from the declaration order. For example, adId 12, advertiserId
        // 3400, productId 5, productType 1, industryId 7, orderSource 2 and orderType 0 give
        // "12,3400,5,1,7,2,0;", and a null AdItem gives "0,0,0,0,0,0,0;".
        return adId + "," + advertiserId + "," + productId + "," + productType + "," + industryId
                + "," + orderSource + "," + orderType + ";";
    }
}
