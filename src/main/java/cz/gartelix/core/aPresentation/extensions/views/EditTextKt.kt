/*
 * Listener and formatting helpers for EditText. The two bind helpers each add a new TextWatcher on
 * every call and never remove it. formatPhoneNumber hands back its watcher, so the caller can pass
 * it into the next call.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Call this function on EditText root view to pass changed text.
 */
inline fun EditText.bindTextChanged(crossinline action: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Fires on every edit with the whole current text, not just the changed part.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            action(s.toString())
        }
    })
}

/**
 * Call this function on EditText root view to pass number of changed chars.
 */
inline fun EditText.bindCountChanged(crossinline action: (Int) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // count is how many characters this edit inserted, not the text length. Pasting "abc"
        // gives 3. Deleting a character gives 0.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            action(count)
        }
    })
}

fun EditText.formatPhoneNumber(
    regionCode: String,
    onChangeCallback: TextWatcher? = null,
    formatExisting: Boolean = false
): TextWatcher {
    // Removing the watcher returned by an earlier call keeps two formatters from stacking on one
    // field.
    onChangeCallback?.let {
        this.removeTextChangedListener(it)
    }

    val callback = PhoneNumberFormattingTextWatcher(regionCode)
    addTextChangedListener(callback)
    if (formatExisting) {
        // "(555) 123-4567" becomes "5551234567". setText then passes it through the new watcher,
        // which reformats it for regionCode.
        val plainNumber = text.toString().filter { it.isDigit() }
        text.clear()
        setText(plainNumber)
    }

    return callback
}

fun EditText.getPlainText() = text.toString()
