/*
 * Base for fragments that hold a view binding while their view exists, a main-thread coroutine
 * scope whose children stop with the view, and an optional loading view. bindView or
 * bindViewWithLoading stores the binding and returns its root for onCreateView, and onDestroyView
 * clears it. Keyboard, logging and permission calls go to the host activity and are dropped
 * without notice when it is not a BaseActivity or the fragment is detached.
 */
package cz.gartelix.core.aPresentation.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import databinding.LoadingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import org.koin.android.ext.android.inject

abstract class BaseFragment<Views : ViewBinding> : Fragment(), CoroutineScope {

    protected var viewBinding: Views? = null
        private set

    private val scope: CoroutineScope = MainScope()
    override val coroutineContext get() = scope.coroutineContext
    private val inputMethodManager by inject<InputMethodManager>()

    /**
     * Stays null unless bindViewWithLoading was used, and setLoadingVisible then does nothing.
     */
    private var loadingView: View? = null

    override fun onDestroyView() {
        viewBinding = null
        // Coroutines launched here end with the view; the scope stays open for the next view of
        // the same fragment instance. It is created once per instance and is not replaced.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    protected fun hideKeyboard() {
        (activity as? BaseActivity<*>)?.hideKeyboard()
    }

    protected fun setLoadingVisible(visible: Boolean) {
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun logEvent(name: String) {
        (activity as? BaseActivity<*>)?.logEvent(name = name)
    }

    protected fun runWithAllPermissions(onAction: () -> Unit) {
        (activity as? BaseActivity<*>)?.runWithAllPermissions(onAction = onAction)
    }

    protected fun runWithCallLogPermission(onAction: () -> Unit) {
        (activity as? BaseActivity<*>)?.runWithCallLogPermission(onAction = onAction)
    }

    protected fun bindView(viewBinding: Views): View {
        this.viewBinding = viewBinding
        return viewBinding.root
    }

    protected fun bindViewWithLoading(viewBinding: Views): View {
        this.viewBinding = viewBinding
        loadingView = LoadingBinding.bind(viewBinding.root).loading
        return viewBinding.root
    }

    protected fun applyToViews(input: Views.() -> Unit) {
        // Runs only while a binding is held; between onDestroyView and the next bindView the block
        // is skipped.
        viewBinding?.apply(input)
    }

}
