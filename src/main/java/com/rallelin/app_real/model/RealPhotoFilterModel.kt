package com.rallelin.app_real.model

import app.age.AgeInfo

/**
 * AI 照片滤镜条目：imgId/text 为列表显示，httpImgUrl 为模板图地址（AI 脸、发型），ageInfo 为年龄
 */
data class RealPhotoFilterModel(val imgId: Int, val text: String, val httpImgUrl: String? = null, val ageInfo: AgeInfo? = null)
