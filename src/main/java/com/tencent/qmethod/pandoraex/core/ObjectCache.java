/*
 * Keyed cache whose values may be of any Object type.
 */
package com.tencent.qmethod.pandoraex.core;

public class ObjectCache extends KeyedCache<Object> {

}
