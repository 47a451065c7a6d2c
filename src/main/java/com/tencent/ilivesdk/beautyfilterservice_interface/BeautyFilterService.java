package com.tencent.ilivesdk.beautyfilterservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 美颜滤镜服务。
 */
public interface BeautyFilterService extends Component2 {

    void setListener(BeautyFilterListener listener);
}
