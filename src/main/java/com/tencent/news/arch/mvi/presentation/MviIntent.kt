package com.tencent.news.arch.mvi.presentation

/**
 * MVI Intent 基类
 * 用户意图：用户想干什么
 */
interface MviIntent
