/*
 * Response wrapper holding a ret code and the list of experiment configurations.
 */
package com.tencent.news.ui.debug.bucket;

import java.io.Serializable;
import java.util.List;

public class Response4ExtConfig implements Serializable {
    private static final long serialVersionUID = -8443893365438413312L;
    public int ret;
    public List<ExtConfigItem> extConfigList;
}
