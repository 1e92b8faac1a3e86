/*
 * Transparent, title-less dialog fragment that shows itself as soon as it is constructed, using
 * the given FragmentManager. Tapping the icon or the text closes it, and the Back key closes it
 * through a key listener set on the dialog.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import cz.gartelix.octocaller.R
import app.ui.binding.UnderlinedLabelBinding

class ShareLogDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<UnderlinedLabelBinding>() {

    private companion object {
        private val TAG: String = ShareLogDialog::class.java.simpleName
    }

    init {
        // The style is set before show, so it is in place when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.LightDialog)

        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = bindView(
            UnderlinedLabelBinding.inflate(inflater, container, false)
        )

        // The dialog can be null here, for example when the fragment is not shown as a dialog;
        // then the background and key handling are skipped.
        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()

                    true
                } else false
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyToViews {
            icon.setOnClickListener { dismiss() }
            text.setOnClickListener { dismiss() }
        }
    }

}
