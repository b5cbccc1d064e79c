/*
 * Runs the callback only for Success, returning the same state for chaining.
 */
package com.melnoza.core_ui.base

inline fun <T> UiState<T>.doOnSuccess(onSuccess: (UiState.Success<T>) -> Unit): UiState<T> {
    if (this is UiState.Success) onSuccess(this)
    return this
}
