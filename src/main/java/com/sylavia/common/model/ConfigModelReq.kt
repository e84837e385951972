/*
 * Holds the user id and channel that are sent together in one request.
 */
package com.sylavia.common.model

data class ConfigModelReq(
    val userId: String,
    val channel: String,
)
