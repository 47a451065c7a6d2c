package com.tencent.ams.mosaic.jsengine.component.container;

/**
 * Stands in for the dynamic ad engine's frame container type (children stacked over one another),
 * as template scripts name it.
 */
public interface Frame {
}
