/*
 * Declares an e-commerce component contract: init receives an EcommerceContext, EventListener2
 * instances are added and removed to receive pushed product items and counts, and refresh reports
 * its outcome and events through a ResultListener.
 */
package com.tencent.ilivesdk.ecommerceservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductItem;

public interface EcommerceService extends Component2 {

    interface EventListener2 {
        public void onPush(ProductItem item);
        public void onCount(int count);
    }

    interface ResultListener {
        void onResult(boolean success, int code, String msg);
        void onEvent(long count, String actions, ProductItem item);
    }

    void init(EcommerceContext context);

    void addListener(EventListener2 listener);

    void removeListener(EventListener2 listener);

    void refresh(ResultListener listener, boolean recently);

}
