/*
 * Loading, success-with-data and error states; covariant T lets Loading and Error fit any UiState.
 */
package com.melnoza.core_ui.base

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String, val error: Throwable) : UiState<Nothing>()
}
