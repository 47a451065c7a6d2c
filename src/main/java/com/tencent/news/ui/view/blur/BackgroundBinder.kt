/*
 * Joins blur and palette binding into one chainable background-settings type.
 */
package com.tencent.news.ui.view.blur

interface BackgroundBinder : BlurBinder, PaletteBinder
