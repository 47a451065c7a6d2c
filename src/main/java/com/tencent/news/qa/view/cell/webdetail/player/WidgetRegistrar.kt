package com.tencent.news.qa.view.cell.webdetail.player

/**
 * The widget set that the QA detail page's inline player is given in its play params
 * (DetailPagePlayList.onWannaPlayVideo): the page adds no widget of its own to the player, so the
 * player keeps its default widgets.
 */
class WidgetRegistrar
