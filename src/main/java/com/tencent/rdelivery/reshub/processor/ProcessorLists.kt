package com.tencent.rdelivery.reshub.processor

// 完整的处理器链
val defaultProcessors: List<ResProcessor> = listOf(
    InitProcessor(),
    CacheProcessor(),
    FileProcessor(),
    VersionProcessor(),
    ConfigProcessor(),
    DownloadProcessor(),
    ExtractProcessor(),
    Md5CheckProcessor(),
    ReportProcessor(),
    FinalizeProcessor()
)

// 只加载的处理器链
val minimalProcessors: List<ResProcessor> = listOf(
    InitProcessor(),
    ApplyProcessor()
)
