/*
 * Four edit types, each with a fixed integer code from 1 to 4.
 */
package oa

/**
 * 编辑类型及其编码
 */
enum class EditType(val code: Int) {
    PHOTO_FILTER_CODE(1),
    PHOTO_UP_COLOR_CODE(2),
    CHANGE_LIPS_CODE(3),
    REPLACE_BG_CODE(4)
}
