package com.tencent.news.detail.report

interface DetailReportPage
