package cz.gartelix.core.aPresentation.ui.authentication

import android.os.Bundle
import androidx.annotation.StringRes
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.ui.BaseActivity
import androidx.viewbinding.ViewBinding

abstract class BaseAuthResultActivity<Binding : ViewBinding> : BaseActivity<Binding>() {
    protected lateinit var type: Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the intent extras, so the bundle from createArguments must be put into the
        // launching intent. A missing extra makes this cast throw.
        type = intent?.getSerializableExtra(TYPE_EXTRA_KEY) as Type
    }

    companion object {
        private const val TYPE_EXTRA_KEY = "type_extra_key"

        /**
         * Creates the arguments bundle for the given type
         */
        fun createArguments(type: Type) = Bundle().apply {
            putSerializable(TYPE_EXTRA_KEY, type)
        }
    }

    /**
     * Defines an authentication type
     */
    enum class Type(@StringRes val titleRes: Int, @StringRes val messageRes: Int, @StringRes val buttonRes: Int) {
        /**
         * Valid when using user log in
         */
        LOGIN(R.string.R, R.string.i, R.string.x),

        /**
         * Valid when using user sign up
         */
        REGISTRATION(R.string.y, R.string.r, R.string.x),

        /**
         * Valid when using user password reset
         */
        RESET_PASSWORD(R.string.m, R.string.n, R.string.o)
    }
}
