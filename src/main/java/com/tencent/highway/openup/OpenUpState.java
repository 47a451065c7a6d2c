/*
 * Global on/off flag, false until some code sets it.
 */
package com.tencent.highway.openup;

public class OpenUpState {
    public static boolean enabled = false;

}
