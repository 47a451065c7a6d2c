package com.tencent.news.report.auto

/**
 * Lets a holder supply the mod_cell_type string that ArticleModExposureBehavior puts into its
 * report.
 */
interface ModCellTypeProvider {
    val modCellType: String
}
