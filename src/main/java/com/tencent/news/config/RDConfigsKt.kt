/*
 * Exposes three integer layout settings for the top cell. Each is read from RDConfig, with a
 * fallback, on first access and then kept for the rest of the process.
 */
@file:JvmName("RDConfigsKt")

package com.tencent.news.config

import com.tencent.news.config.rdelivery.RDConfig

val topCellLabelTextSize: Int by lazy { RDConfig.getInt("enable_top_cell_label_size", 9) }

val topCellTitleTopSpace: Int by lazy { RDConfig.getInt("enable_top_cell_title_top_space", 4) }

val topCellLabelHeight: Int by lazy { RDConfig.getInt("enable_top_cell_label_bar_height", 14) }
