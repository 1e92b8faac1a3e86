/*
 * First tutorial page. It inflates the widget layout, hooks up next and skip, and on each resume
 * loops animation frames 131–224 after a 300 ms delay. Next records tutorial_next_1 before goNext
 * moves to the data page.
 */
package cz.gartelix.octocaller.ui.tutorial.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.android.showToast
import cz.gartelix.core.aPresentation.ui.tutorial.BaseTutorialFragment
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.extensions.playLoopInRange
import app.ui.binding.WidgetFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetFragment : BaseTutorialFragment<WidgetFragmentBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached here; the fragment framework adds the returned root to
        // the container.
        val binding = WidgetFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // bindView keeps the binding, which later reads through applyToViews and viewBinding use.
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToViews {
            nextButton.setOnClickListener(::onNextClicked)
            skipText.setOnClickListener(::onSkipClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the looping part of the animation shortly after the page is shown, unless it already runs.
        launch {
            // A null binding, for example with no view present, skips playback entirely.
            viewBinding?.let { views ->
                if (!views.animationView.isAnimating) {
                    delay(300)
                    // The isAnimating check happens before the 300 ms wait, not after it.
                    views.animationView.playLoopInRange(131, 224)
                }
            }
        }
    }

    private fun onNextClicked(view: View) {
        // Each page logs its own event name, so this one differs from the data page's
        // tutorial_next_2.
        logEvent("tutorial_next_1")
        goNext()
    }

    private fun onSkipClicked(view: View) {
        showToast(R.string.error_handler_unknown)
    }

}
