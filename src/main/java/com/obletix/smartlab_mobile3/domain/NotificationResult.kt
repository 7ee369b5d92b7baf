/*
 * Wraps a notification with a nullable confirmation time that, being var, can change after
 * construction.
 */
package com.obletix.smartlab_mobile3.domain

data class NotificationResult(val notification: Notification, var confirmedAt: String?)
