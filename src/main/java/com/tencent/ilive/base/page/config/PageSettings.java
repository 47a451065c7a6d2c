package com.tencent.ilive.base.page.config;

/**
 * The settings that PageRegistry keeps for the live pages process-wide; none is read yet.
 */
public class PageSettings {
}
