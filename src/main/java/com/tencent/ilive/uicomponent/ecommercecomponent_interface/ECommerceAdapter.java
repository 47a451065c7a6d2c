/*
 * Holds the services the host gives the e-commerce component: a login service, a data reporter and
 * a callback that shows or hides the shopping-cart icon.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.login.LoginService;

public interface ECommerceAdapter {

    //后台登录态信息接口
    LoginService getLoginService();

    //上报接口
    DataReporter getDataReport();

    /**
     * 用于显示购物车图标
     */
    void onECommerceIconVisible(boolean show);
}
