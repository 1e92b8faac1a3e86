/*
 * Shows or hides the layout's error message, switching error display on or off with it.
 */
package cz.gartelix.core.aPresentation.extensions.views

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}

fun TextInputLayout.showError(errorMessage: String) {
    isErrorEnabled = true
    error = errorMessage
}
