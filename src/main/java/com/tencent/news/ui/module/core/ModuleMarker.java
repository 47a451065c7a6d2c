/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.tencent.news.ui.module.core;

public interface ModuleMarker {

}
