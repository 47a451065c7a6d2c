package com.tencent.ams.mosaic.jsengine.component.video;

/**
 * Stands in for the dynamic ad engine's video controller view type (the controls drawn over a
 * template's video). Only the type is needed so far.
 */
public interface IVideoControllerView {
}
