/*
 * Marker interface that makes implementers usable as an MviIntent.
 */
package com.tencent.news.newarch

import com.tencent.news.arch.mvi.presentation.MviIntent

interface CommentUiState : MviIntent
