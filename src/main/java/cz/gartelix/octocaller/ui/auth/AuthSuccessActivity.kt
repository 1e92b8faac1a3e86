package cz.gartelix.octocaller.ui.auth

import android.os.Bundle
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthResultActivity
import cz.gartelix.octocaller.ui.main.MainActivity
import app.ui.binding.GuidelineAnimationBinding
import app.android.restartActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthSuccessActivity : BaseAuthResultActivity<GuidelineAnimationBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewBinding(GuidelineAnimationBinding.inflate(layoutInflater))

        supportActionBar?.apply {
            title = getString(type.messageRes)
            setDisplayHomeAsUpEnabled(true)
        }

        applyToViews {
            captionText.text = getString(type.buttonRes)
            // This button does not go back; it opens MainActivity through restartActivity.
            actionButton.setOnClickListener { restartActivity(MainActivity::class.java) }

            // Start the animation shortly after the screen is created
            this@AuthSuccessActivity.launch {
                // delay suspends rather than blocks, so onCreate returns and the screen can draw
                // before animation.playAnimation() runs.
                delay(250)
                animation.playAnimation()
            }
        }
    }
}
