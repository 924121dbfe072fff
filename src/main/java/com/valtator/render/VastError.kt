package com.valtator.render

/** The VAST errors the SDK reports, with their VAST error codes. */
enum class VastError(val errorCode: Int) {
    traffickingError(200),
    generalLinearError(400),
    mediaFileNotFound(401),
    mediaFileTimeout(402),
    supportedMediaFileNotFound(403),
    mediaFileCantBePlayed(405),
    cantFetchCompanionResource(603),
}
