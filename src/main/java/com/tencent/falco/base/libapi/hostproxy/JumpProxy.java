/*
 * Route proxy with a single jump call that takes a scene, a completion Runnable and a string map.
 */
package com.tencent.falco.base.libapi.hostproxy;

import java.util.Map;

public interface JumpProxy {
    void jump(String scene, Runnable completion, Map<String, String> error);
}
