/*
 * Provides null-tolerant visibility helpers, Snackbar action setup and a short toast. The Snackbar
 * functions only set the action and its color and never call show(), so the caller must still
 * display the Snackbar.
 */
package com.melnoza.core_common.extension

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun Snackbar.showSnackbarWithActionRes(
    @StringRes actionRes: Int,
    @ColorRes actionTextColorId: Int? = null,
    listener: (View) -> Unit
) = showSnackbarWithAction(view.resources.getString(actionRes), actionTextColorId, listener)

fun Snackbar.showSnackbarWithAction(
    action: String, @ColorRes actionTextColorId: Int? = null,
    listener: (View) -> Unit
) {
    setAction(action) { view ->
        listener.invoke(view)
    }
    // A null color id keeps the default action color. Otherwise the resource is resolved against
    // the Snackbar's context.
    actionTextColorId?.let {
        setActionTextColor(ContextCompat.getColor(context, it))
    }
}

fun View?.hideView() {
    this?.apply { visibility = View.GONE }
}

fun View?.makeViewInvisible() {
    this?.apply { visibility = View.INVISIBLE }
}

fun View?.showView() {
    this?.apply { visibility = View.VISIBLE }
}

/**
 * Passing false gives GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View?.setViewVisible(needToShow: Boolean) {
    this?.apply { visibility = if (needToShow) View.VISIBLE else View.GONE }
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
