/*
 * One configuration entry as a nullable key and value pair.
 */
package com.rallelin.common.model

data class ConfigModel(val profileKey: String?, val profileValue: String?)
