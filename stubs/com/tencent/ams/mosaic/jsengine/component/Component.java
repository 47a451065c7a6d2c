package com.tencent.ams.mosaic.jsengine.component;

/**
 * Stands in for a view component of the dynamic ad engine (a native view a template script
 * creates by name). Only the type is needed so far.
 */
public interface Component {
}
