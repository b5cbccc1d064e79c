/*
 * Subscribes an observer to LiveData, with the subscription tied to this owner's lifecycle.
 */
package com.melnoza.core_common.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, observer: Observer<T>) =
    liveData.observe(this, observer)
