/*
 * Shows a non-cancelable alert as soon as it is constructed; OK dismisses it and then runs
 * okAction, and Cancel only dismisses it.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes
import cz.gartelix.octocaller.R

class ConfirmDialog(
    context: Context, @StringRes titleRes: Int,
    @StringRes messageRes: Int, okAction: () -> Unit
) {

    init {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(titleRes)
            // Only the two buttons can close it, because back presses and outside taps are
            // ignored.
            setCancelable(false)

            setMessage(context.getString(messageRes))
            setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()

                okAction()
            }
            setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
        }
        builder.show()
    }
}
