/*
 * A clickable text span that draws in the paint's link color, with optional underline, and passes
 * clicks to the listener stored second in link.
 */
package com.melnoza.core_common.extension

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkClickableSpan(
    private val isUnderline: Boolean,
    private val link: Pair<String, View.OnClickListener>
) : ClickableSpan() {

    override fun onClick(view: View) {
        // The casts throw unless the view is a TextView with Spannable text. Collapsing the
        // selection to the start and invalidating happen before the listener runs.
        Selection.setSelection((view as TextView).text as Spannable, 0)
        view.invalidate()
        link.second.onClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = isUnderline
    }

}
