/*
 * Dialog fragment that edits a comment. The starting text is passed in through fragment arguments,
 * and the result is returned through onCommentChanged when the user presses the button, Enter or
 * the IME Done action. The dialog closes only after a submit that produces text.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import app.ui.binding.InputButtonBinding

class EditCommentDialog : BaseDialogFragment<InputButtonBinding>() {

    companion object {
        /**
         * The comment is stored in the arguments, so it survives fragment recreation;
         * onCommentChanged does not survive and has to be set again.
         */
        fun newInstance(comment: String) = EditCommentDialog().apply {
            arguments = Bundle().also {
                it.putString("comment_extra", comment)
            }
        }
    }

    var onCommentChanged: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        bindView(InputButtonBinding.inflate(inflater, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyToViews {
            input.apply {
                setText(arguments?.getString("comment_extra"))

                setOnEditorActionListener { _, actionId, event ->
                    if ((event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                        submit()
                    }

                    // Returning true consumes every editor action, including ones that do not
                    // submit.
                    true
                }
            }

            button.setOnClickListener { submit() }
        }
    }

    private fun submit() {
        // If the binding or the plain text is null, nothing is reported and the dialog stays open.
        viewBinding?.input?.getPlainText()?.let {
            onCommentChanged?.invoke(it)
            dismiss()
        }
    }

}
