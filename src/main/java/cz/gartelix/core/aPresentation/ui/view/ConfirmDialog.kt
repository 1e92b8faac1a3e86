/*
 * Shows a confirmation alert as soon as it is constructed: the init block hands the fragment to
 * the given FragmentManager, and the fragment then builds a Material alert from the title and
 * message resources, running the action only when OK is pressed.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment

class ConfirmDialog(
    fragmentManager: FragmentManager,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    private val action: () -> Unit
) : BaseDialogFragment<ViewBinding>() {

    init {
        show(fragmentManager, ConfirmDialog::class.java.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                action.invoke()
                di.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
