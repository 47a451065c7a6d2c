package com.tencent.news.hippy.ui.cell

/**
 * The states of the shared cell engine (HippyCellEngine2): INIT until a start is asked for,
 * FETCHING while its bundle is looked up, BOOTING while the engine starts, READY once the cell
 * page has rendered, ERROR after the engine failed.
 */
enum class HippyCellEngineStatus {
    INIT,
    FETCHING,
    BOOTING,
    READY,
    ERROR,
}
