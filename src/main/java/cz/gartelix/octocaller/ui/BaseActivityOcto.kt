package cz.gartelix.octocaller.ui

import android.os.Bundle
import binding.ViewsBinding
import cz.gartelix.core.aPresentation.ui.BaseActivity

abstract class BaseActivityOcto<Views : ViewsBinding>(private val titleRes: Int? = null) :
    BaseActivity<Views>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no title resource the action bar is left as it is, including the up button.
        titleRes?.let { res ->
            supportActionBar?.apply {
                title = getString(res)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
