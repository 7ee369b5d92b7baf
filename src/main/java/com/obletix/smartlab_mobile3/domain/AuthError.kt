/*
 * Holds an error body mapped by Gson, with both fields defaulting to empty strings.
 */
package com.obletix.smartlab_mobile3.domain

import com.google.gson.annotations.SerializedName

data class AuthError(
    @SerializedName("error") val error : String = "",
    @SerializedName("message") val message :String = ""
)
