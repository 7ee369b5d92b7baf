/*
 * Maps a token response through Gson, with the three string fields defaulting to empty while
 * expiresIn has no default.
 */
package com.obletix.smartlab_mobile3.domain

import com.google.gson.annotations.SerializedName

data class AuthToken(
    @SerializedName("access_token") val accessToken :String = "",
    @SerializedName("refresh_token") val refreshToken :String = "",
    @SerializedName("token_type") val tokenType :String = "",
    @SerializedName("expires_in") val expiresIn :Long
)
