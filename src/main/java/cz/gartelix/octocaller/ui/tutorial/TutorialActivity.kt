/*
 * Passes a full-dialog theme to the tutorial base activity and supplies the three-page
 * TutorialAdapter from initTutorial.
 */
package cz.gartelix.octocaller.ui.tutorial

import cz.gartelix.core.aPresentation.ui.tutorial.BaseTutorialActivity
import cz.gartelix.octocaller.R

class TutorialActivity : BaseTutorialActivity(R.style.BuddyNumber_FullDialogTheme) {

    override fun initTutorial() {
        setTutorialTabsAdapter(TutorialAdapter(this))
    }

}
