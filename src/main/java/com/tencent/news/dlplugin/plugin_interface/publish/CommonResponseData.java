/*
 * Serializable holder of a response's code, message and JSON text, all kept as plain public
 * strings.
 */
package com.tencent.news.dlplugin.plugin_interface.publish;

import java.io.Serializable;

public class CommonResponseData implements Serializable {
    private static final long serialVersionUID = -6531475023210445875L;
    public String code;
    public String jsonData;
    public String msg;
}
