/*
 * A text watcher that passes only the finished text of an EditText to a callback.
 */
package com.melnoza.core_common.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OnChangedTextWatcher(
    private val editText: EditText,
    private val listener: (String) -> Unit
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // Detaching itself keeps edits the listener makes to this field from re-entering
        // afterTextChanged. Re-adding it restores the watcher for later input. A null Editable
        // reaches the listener as "null".
        editText.removeTextChangedListener(this)
        listener(s.toString())
        editText.addTextChangedListener(this)
    }
}
