package com.obletix.smartlab_mobile3.domain

/**
 * One row of the notification popup: a label and its value.
 */
data class NotificationPopupInfo(val key: String, val value: String)
