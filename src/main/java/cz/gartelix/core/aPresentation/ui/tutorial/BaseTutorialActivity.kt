/*
 * Hosts a paged tutorial. It applies the theme given to the constructor, inflates the binding,
 * reads whether it was opened from settings, and then calls the subclass's initTutorial, which is
 * expected to call setTutorialTabsAdapter, followed by the onTutorialReady hook. The settings flag
 * decides whether back leaves the screen and whether "next" on the first page closes it.
 */
package cz.gartelix.core.aPresentation.ui.tutorial

import android.annotation.SuppressLint
import android.os.Bundle
import cz.gartelix.core.aPresentation.ui.BaseActivity
import databinding.TutorialActivityBinding
import tutorial.TutorialTabsAdapter

@SuppressLint("Registered")
abstract class BaseTutorialActivity(
    private val themeResId: Int
) : BaseActivity<TutorialActivityBinding>() {

    companion object {
        const val ARG_LAUNCHED_FROM_SETTINGS = "launched_from_settings"
    }

    private var launchedFromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so it is in effect when the views
        // are created.
        setTheme(themeResId)

        super.onCreate(savedInstanceState)

        setViewBinding(TutorialActivityBinding.inflate(layoutInflater))

        // A missing intent or a missing extra both give false.
        launchedFromSettings = intent?.getBooleanExtra(ARG_LAUNCHED_FROM_SETTINGS, false) ?: false

        initTutorial()
        onTutorialReady()
    }

    /**
     * Back is ignored unless the screen was launched from settings.
     */
    override fun onBackPressed() {
        if (launchedFromSettings) {
            super.onBackPressed()
        }
    }

    fun showNextPage() {
        // From settings, "next" on page 0 leaves through back, which passes on because the flag is
        // true; otherwise the pager moves ahead by one, so 2 becomes 3.
        views.viewPager.let { v ->
            if (launchedFromSettings && v.currentItem == 0) {
                onBackPressed()
            } else {
                v.currentItem = v.currentItem + 1
            }
        }
    }

    protected fun setTutorialTabsAdapter(tutorialTabsAdapter: TutorialTabsAdapter) {
        views.viewPager.adapter = tutorialTabsAdapter
    }

    abstract fun initTutorial()

    open fun onTutorialReady() {}
}
