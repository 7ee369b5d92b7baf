/*
 * Holds a user's id, name, email and creation time as plain strings.
 */
package com.obletix.smartlab_mobile3.domain

data class User(
        val userId: String,
        val name: String,
        val validEmail: String,
        val createdAt: String
)
