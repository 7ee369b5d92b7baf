/*
 * Builds a body for Gson where gcmID is written under the JSON key value, and the OS type, app
 * type and old token have defaults.
 */
package com.obletix.smartlab_mobile3.domain

import com.google.gson.annotations.SerializedName

data class GcmInfo(
    @SerializedName("value") val gcmID : String,
    @SerializedName("osType") val osType : String = "android",
    @SerializedName("appType") val appType : String = "lab_userClient",
    @SerializedName("oldToken") val oldToken : String = ""
)
