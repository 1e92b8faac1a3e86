/*
 * Shows the stored do-not-disturb rules and keeps the list in step with three results from the
 * view model: the whole list, one added rule and one deleted rule. The adapter passes edits and
 * deletions back to the view model. The floating button opens a time picker whose result goes to
 * addDoNotDisturb. All three observers are registered before loadDoNotDisturb is called.
 */
package cz.gartelix.octocaller.ui.doNotDisturb

import android.os.Bundle
import androidx.core.view.isVisible
import app.android.observeData
import app.android.showToastRes
import app.result.Success
import app.ui.binding.FabListBinding
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.view.timePicker.TimePickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The do-not-disturb rules (home tab): the list of DoNotDisturbAdapter, a new rule from the button
 * through TimePickerDialog; DoNotDisturbViewModel stores every change.
 */
class DoNotDisturbActivity : BaseActivityOcto<FabListBinding>(R.string.main_do_not_disturb) {
    private val viewModel: DoNotDisturbViewModel by viewModel()
    /**
     * Lazy so the Koin view model is resolved on first use; the adapter gets the view model's
     * update and delete functions as callbacks.
     */
    private val adapter by lazy {
        DoNotDisturbAdapter(this, viewModel::updateDoNotDisturb, viewModel::deleteDoNotDisturb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewBinding(FabListBinding.inflate(layoutInflater))

        applyToViews {
            itemList.adapter = adapter
            fabButton.setOnClickListener {
                // The dialog's third callback is given an empty lambda, so it does nothing.
                TimePickerDialog(this@DoNotDisturbActivity, viewModel::addDoNotDisturb, {})
            }
        }

        observeData(viewModel.listResult) { state ->
            applyToViews { loadingAnimation.isVisible = state is Loading }
            // Only a Success replaces the adapter's list; an empty list, e.g. zero rules, switches
            // the heading to the empty text.
            if (state is Success) {
                adapter.setDisturbs(state.value)
                showEmpty(state.value.isEmpty())
            }
            if (state is Failure) showToastRes(R.string.do_not_disturb_error)
        }
        observeData(viewModel.addResult) { state ->
            if (state is Success) adapter.addDisturb(state.value) { showEmpty(false) }
            if (state is Failure) showToastRes(R.string.do_not_disturb_error)
        }
        observeData(viewModel.deleteResult) { state ->
            if (state is Success) adapter.removeDisturb(state.value) { showEmpty(true) }
            if (state is Failure) showToastRes(R.string.do_not_disturb_error)
        }

        viewModel.loadDoNotDisturb()
    }

    private fun showEmpty(empty: Boolean) = applyToViews {
        titleText.setText(if (empty) R.string.do_not_disturb_empty else R.string.do_not_disturb_heading)
    }
}
