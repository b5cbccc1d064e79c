/*
 * Wraps a one-argument callback into a rate-limited callback whose work runs as coroutines
 * launched in the given scope. Each wrapper keeps its own job, and for throttleLatest the last
 * argument, inside the returned lambda, so the same wrapper instance must be reused for every
 * event.
 */
package com.melnoza.core_common.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// повторное нажатие быстрее waitMs отклоняется, а последнее принимается
fun ((Any?) -> Unit).debounce(
    coroutineScope: CoroutineScope,
    waitMs: Long = 500L
): ((Any?) -> Unit) {
    var debounceJob: Job? = null
    return { param: Any? ->
        debounceJob?.cancel()
        // The previous pending job is cancelled first, so the callback runs only after waitMs
        // without a new call. For example, calls at 0 and 300 ms with 500 ms run once, at 800 ms,
        // with the second argument.
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            this@debounce(param)
        }
    }
}

// первое нажатие выполняется сразу, повторные в течение skipMs пропускаются
fun <T> ((T) -> Unit).throttleFirst(
    coroutineScope: CoroutineScope,
    skipMs: Long = 500L
): (T) -> Unit {
    var throttleJob: Job? = null
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                this@throttleFirst(param)
                delay(skipMs)
            }
        }
    }
}

// периодически применяет самое последнее значение
fun ((Any?) -> Unit).throttleLatest(
    coroutineScope: CoroutineScope,
    intervalMs: Long = 300L
): ((Any?) -> Unit) {
    var throttleJob: Job? = null
    var latestParam: Any? = null
    return { param: Any? ->
        latestParam = param
        // Calls made during the interval only overwrite latestParam, which the job reads after its
        // delay, so the newest value is applied.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                delay(intervalMs)
                this@throttleLatest(latestParam)
            }
        }
    }
}
