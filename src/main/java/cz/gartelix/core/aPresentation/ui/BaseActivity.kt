/*
 * Base for activities that hold a view binding, a main-thread coroutine scope tied to the
 * activity's life, and helpers taken from Koin. A subclass calls setViewBinding or
 * setViewBindingWithLoading before it touches its views or the loading view. Fragments based on
 * BaseFragment pass keyboard, logging and permission calls on to these methods. Permission
 * requests go out through permissionHelper, and their results come back to it through
 * onRequestPermissionsResult. onCreate also installs a fragment factory that drops restored
 * dialogs which can't be built again.
 */
package cz.gartelix.core.aPresentation.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.helpers.AnalyticsHelper
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.core.cData.models.NumberType
import databinding.LoadingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import models.Category
import org.koin.android.ext.android.inject

abstract class BaseActivity<Views : ViewBinding> : AppCompatActivity(), CoroutineScope {

    /**
     * Set only by setViewBinding or setViewBindingWithLoading; reading it before either call
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var views: Views
        private set

    /**
     * The bound views under the name that BaseFragment and BaseDialogFragment give them.
     */
    protected val viewBinding: Views
        get() = views

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so a failing child does not cancel
     * its siblings; onDestroy cancels the whole scope, and it is not created again.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    private val analyticsHelper: AnalyticsHelper by inject()
    private val inputMethodManager by inject<InputMethodManager>()
    /**
     * The lazy delegate builds PermissionHelper on first use instead of while the activity is
     * being constructed.
     */
    private val permissionHelper by lazy { PermissionHelper(this) }

    /**
     * Set only by setViewBindingWithLoading; if the layout was bound with setViewBinding,
     * setLoadingVisible throws.
     */
    private lateinit var loadingView: View

    // The first entry has no type and stands for "nothing selected"
    protected val categoryItems by lazy {
        listOf(
            Category(null, getString(R.string.co_category_select)),
            Category(NumberType.SUSPICIOUS, getString(R.string.co_suspicious)),
            Category(NumberType.TRUSTWORTHY, getString(R.string.co_trustworthy)),
            Category(NumberType.SPAM, getString(R.string.co_spam)),
            Category(NumberType.SCAM, getString(R.string.co_scam)),
            Category(NumberType.TELEMARKETING, getString(R.string.co_telemarketing)),
            Category(NumberType.COMPANY, getString(R.string.co_company))
        )
    }

    /**
     * Empty fragments standing in for dialogs that the system could not build again (onCreate).
     */
    private val lostDialogs = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A dialog built with its callbacks has no constructor without arguments, so it can't be
        // built again after a rotation or a process restore: an empty fragment stands in for it
        // while the fragments are restored and is removed then, which closes the dialog.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragmentClass = loadFragmentClass(classLoader, className)
                // Only BaseDialogFragment subclasses lacking a no-argument constructor are
                // replaced: a dialog whose sole constructor takes a callback gets a plain
                // Fragment, while one with a default constructor goes through super.instantiate as
                // usual.
                return if (BaseDialogFragment::class.java.isAssignableFrom(fragmentClass) &&
                    fragmentClass.constructors.none { it.parameterCount == 0 }) Fragment().also { lostDialogs += it }
                else super.instantiate(classLoader, className)
            }
        }
        // The factory must be set before this call, because saved fragments are rebuilt through it
        // during super.onCreate.
        super.onCreate(savedInstanceState)
        // commitNow removes each placeholder at once, so none is left in its manager when onCreate
        // returns; clearing the list then drops the references to them.
        lostDialogs.forEach { it.parentFragmentManager.beginTransaction().remove(it).commitNow() }
        lostDialogs.clear()
    }

    fun hideKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden.
        currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    protected fun setLoadingVisible(visible: Boolean) {
        loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun logEvent(name: String) {
        analyticsHelper.logEvent(name = name)
    }

    fun logEventWithFlag(name: String, isAnonymous: Boolean) {
        analyticsHelper.logEventWithFlag(name = name, isAnonymous = isAnonymous)
    }

    fun runWithAllPermissions(onAction: () -> Unit) {
        permissionHelper.requestAllPermissions(onAction = onAction)
    }

    fun runWithCallLogPermission(onAction: () -> Unit) {
        permissionHelper.requestCallLogPermission(onAction = onAction)
    }

    fun runWithContactsPermission(onAction: () -> Unit) {
        permissionHelper.requestContactsPermission(onAction = onAction)
    }

    fun runWithCallPhonePermission(onAction: () -> Unit) {
        permissionHelper.requestCallPhonePermission(onAction = onAction)
    }

    fun runWithPhoneAndContactsPermissions(onAction: () -> Unit) {
        permissionHelper.requestPhoneAndContacts(onAction = onAction)
    }

    protected fun setViewBinding(viewBinding: Views) {
        // The binding's root becomes the content view, and the binding is kept for views and
        // applyToViews.
        super.setContentView(viewBinding.root)
        this.views = viewBinding
    }

    protected fun setViewBindingWithLoading(viewBinding: Views) {
        super.setContentView(viewBinding.root)
        this.views = viewBinding
        // The generated bind looks up the loading view inside the root, so the layout must include
        // it, or bind throws.
        loadingView = LoadingBinding.bind(viewBinding.root).loading
    }

    protected fun applyToViews(input: Views.() -> Unit) {
        views.apply(input)
    }

    override fun onDestroy() {
        // Cancelling here stops every coroutine launched in this activity before the activity is
        // torn down.
        coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Results go to permissionHelper, which issued the requests made by the runWith...Permission(s)
     * methods.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
