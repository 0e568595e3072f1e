package com.rallelin.app_real.model

/** 图像处理接口的通用返回：base64 图片 */
data class BaiDuCommonModel(val image: String)
