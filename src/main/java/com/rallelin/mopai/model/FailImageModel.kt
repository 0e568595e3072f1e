package com.rallelin.mopai.model

/**
 * 下载失败、待重试的模板图地址
 */
data class FailImageModel(val imgList: MutableList<String>)
