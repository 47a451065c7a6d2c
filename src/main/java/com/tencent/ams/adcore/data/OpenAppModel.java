/*
 * Holds an app's name, package and scheme, with an int flag saying whether the app may be
 * launched.
 */
package com.tencent.ams.adcore.data;

import java.io.Serializable;

public class OpenAppModel implements Serializable {

    private static final long serialVersionUID = -9103826954660525042L;

    public String appName;
    public String pkg;
    public String scheme;
    public int enable;  //1 可拉起 0 不可拉起 其他 不拉起
}
