/*
 * Shared fragment base whose showError logs a message built from the throwable's kind, then shows
 * that message as a toast.
 */
package com.melnoza.core_ui.base

import androidx.fragment.app.Fragment
import com.melnoza.core_common.error.AppError
import com.melnoza.core_common.extension.showToast
import com.melnoza.core_common.util.Logger

abstract class BaseFragment : Fragment() {

    fun showError(e: Throwable?) {
        // A null throwable maps to null and falls through to the elvis default, so the message is
        // never null.
        val errorMessage = when (e) {
            is AppError -> "App Error. $e"
            null -> null
            else -> "Other Error. $e"
        } ?: "Unknown Error."
        Logger.error(TAG, errorMessage)
        context?.showToast(errorMessage)
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
