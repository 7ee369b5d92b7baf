package com.obletix.smartlab_mobile3.api

import app.ui.result.Result

/**
 * Runs one API request: its body becomes Result.Success, any failure Result.Failure with the cause.
 */
suspend fun <T> handleRequest(request: suspend () -> T): Result<T> =
    try {
        Result.Success(request())
    } catch (e: Exception) {
        // An exception without a message falls back to its toString().
        Result.Failure(e.message ?: e.toString(), null, 0)
    }
