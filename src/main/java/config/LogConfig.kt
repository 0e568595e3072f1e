package config

/**
 * 日志配置：enable 为 false 时不输出日志
 */
class LogConfig(@JvmField val enable: Boolean)
