package com.tencent.news.arch.mvi.presentation

/**
 * MVI State 基类
 * 系统快照：系统现在是什么样子
 */
interface MviState
