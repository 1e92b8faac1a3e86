/*
 * Base for dialog fragments that keep a view binding only while their view exists: bindView stores
 * it and returns its root for onCreateView, and onDestroyView clears it, so applyToViews then does
 * nothing.
 */
package cz.gartelix.core.aPresentation.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<Views : ViewBinding> : DialogFragment() {

    protected var viewBinding: Views? = null
        private set

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    protected fun bindView(viewBinding: Views): View {
        this.viewBinding = viewBinding
        return viewBinding.root
    }

    protected fun applyToViews(input: Views.() -> Unit) {
        viewBinding?.apply(input)
    }

}
