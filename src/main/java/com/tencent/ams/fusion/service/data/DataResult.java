/*
 * Result of a data request, exposing its payload untyped through getResult.
 */
package com.tencent.ams.fusion.service.data;

public interface DataResult {

    Object getResult();
}
