package com.tencent.news.kkvideo.shortvideo.behavior

interface ShortVideoBehavior
