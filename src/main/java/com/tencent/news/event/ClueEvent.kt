/*
 * Event object carrying one Clue model instance as its only property.
 */
package com.tencent.news.event

import com.tencent.news.model.Clue

class ClueEvent(val clue: Clue)
