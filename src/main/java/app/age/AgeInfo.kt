package app.age

/**
 * 年龄变换参数：age 为要变换到的年龄
 */
data class AgeInfo(val age: Int)
