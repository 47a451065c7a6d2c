/*
 * Data service whose fetch returns a result directly, while load reports start, success or error
 * through a DataCallback.
 */
package com.tencent.ams.fusion.service.data;

import com.tencent.ams.fusion.service.Service2;

public interface DataSource2<T extends DataRequest, R extends DataResult> extends Service2 {

    R fetch(T data);
    void load(T data, DataCallback<T, R> callback);

}
