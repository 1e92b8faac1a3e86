/*
 * Gives activities an optional title: when a string resource is passed, onCreate sets it as the
 * action bar title and shows the up arrow.
 */
package cz.gartelix.octocaller.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cz.gartelix.core.aPresentation.ui.BaseActivity

abstract class BaseActivityOcto<Views : ViewBinding>(private val titleRes: Int? = null) :
    BaseActivity<Views>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleRes?.let { res ->
            supportActionBar?.apply {
                title = getString(res)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
