/*
 * Two-button dialog fragment: the primary button runs onLogin and then closes, and the secondary
 * button only closes.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import app.ui.binding.DualButtonBinding

/**
 * The callback is passed through the constructor, so a fragment recreated by the system through
 * the no-argument path would not have it.
 */
class LoginDialog(private var onLogin: () -> Unit) :
    BaseDialogFragment<DualButtonBinding>() {

    companion object {
        val tag: String = LoginDialog::class.java.simpleName

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindView(DualButtonBinding.inflate(inflater, container, false))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyToViews {
            secondaryButton.setOnClickListener {
                dismiss()
            }

            primaryButton.setOnClickListener {
                // onLogin runs before dismiss, so it runs while the dialog is still attached.
                onLogin.invoke()
                dismiss()
            }
        }
    }
}
