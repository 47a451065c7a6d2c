/*
 * Listener type accepted by setPopularityListener; it declares no methods.
 */
package com.tencent.ilive.popularitycomponent_interface;

public interface PopularityListener {

}
