/*
 * Dialog fragment that shows the number types in a list and reports the chosen one through
 * onTypeSelected, then closes itself.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import cz.gartelix.octocaller.models.ExtendedNumberType
import app.ui.binding.RecyclerListBinding

class NumberTypeDialog : BaseDialogFragment<RecyclerListBinding>() {

    var onTypeSelected: ((ExtendedNumberType) -> Unit)? = null

    /**
     * Built lazily because requireContext works only once the fragment is attached, which is true
     * by onViewCreated, where the adapter is first used.
     */
    private val adapter by lazy {
        NumberTypeAdapter(requireContext()) {
            // The selection is reported first, and the dialog is dismissed even when no listener
            // is set.
            onTypeSelected?.invoke(it)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindView(RecyclerListBinding.inflate(inflater, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding?.list?.adapter = adapter
    }
}
