/*
 * Text input that notifies an optional listener after text is pasted through its context menu.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class PasteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputEditText(context, attrs, defStyle) {

    private var pasteListener: PasteListener? = null

    interface PasteListener {
        fun onPaste()
    }

    private fun notifyPaste() {
        pasteListener?.onPaste()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The superclass call runs first, so the pasted text is already in the field when onPaste
        // fires; the listener is notified whatever consumed is.
        val consumed = super.onTextContextMenuItem(id)

        if (id == android.R.id.paste) {
            notifyPaste()
        }

        return consumed
    }

    /**
     * Passing null stops notifications.
     */
    fun setOnPasteListener(listener: PasteListener?) {
        pasteListener = listener
    }
}
