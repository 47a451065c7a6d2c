/*
 * Marker interface that makes implementers usable as an MviState.
 */
package com.tencent.news.newarch

import com.tencent.news.arch.mvi.presentation.MviState

interface CommentUiEffect : MviState
