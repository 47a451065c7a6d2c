package com.tencent.news.video.relate.core

/**
 * The other name the recommenders and relate views use for a card's data: RelateRecommender's
 * implementations override buildCard/createView/createClickListener with either name.
 */
typealias AutoNextEvent = RelateItemData
