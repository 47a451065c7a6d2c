package com.tencent.news.event

/**
 * The progress (0..100) a long-content publish job shows at each step: prepared, cover uploaded,
 * video uploaded (the upload's own percent runs from the cover's to this), text published, done.
 * A failed job starts over at 0.
 */
enum class PublishLongContentProgress(val progress: Int) {
    Prepare(0),
    CoverUpload(10),
    VideoUpload(80),
    PublishText(90),
    Success(100),
    Fail(0),
}
