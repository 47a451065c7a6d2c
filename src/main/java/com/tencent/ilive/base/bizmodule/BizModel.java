package com.tencent.ilive.base.bizmodule;

/**
 * The data a page's business modules share; each page type keeps its own model (the room page
 * keeps a RoomDataStore).
 */
public interface BizModel {
}
