package com.tencent.dcl;

import com.tencent.dcl.component.base.BaseConfig;

/**
 * How one component is set up: the config handed to its initializer, whether it is initialized
 * at DCL init, and the processes it is enabled or disabled in.
 */
public class ComponentSetting {
    public BaseConfig initConfig;
    public boolean autoInit;
    public String[] enableProcess;
    public String[] disableProcess;
}
