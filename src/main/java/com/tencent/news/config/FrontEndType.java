/*
 * String names of front-end technologies, with an empty string for none; REPORT_KEY is a field
 * name, not one of the type values.
 */
package com.tencent.news.config;

public @interface FrontEndType {

    public static final String NONE = "";

    public static final String HIPPY = "hippy";

    public static final String H5 = "h5";

    public static final String APPLET = "applet";

    public static final String FLUTTER = "flutter";

    public static final String REPORT_KEY = "frontend_type";
}
