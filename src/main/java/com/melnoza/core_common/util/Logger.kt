/*
 * Thin wrappers over android.util.Log at debug, error and info levels, which log a fixed
 * placeholder whenever the message is null.
 */
package com.melnoza.core_common.util

import android.util.Log

object Logger {

    private const val DEFAULT_TAG = "LOG"
    private const val MESSAGE_EMPTY = "<exception has no message>"

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        Log.d(tag, msg ?: MESSAGE_EMPTY)
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: MESSAGE_EMPTY)
    }

    @JvmStatic
    fun errorDefaultTag(logMessage: String?) {
        // Logs at error level under the constant tag LOG.
        error(DEFAULT_TAG, logMessage)
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg ?: MESSAGE_EMPTY)
    }

}
