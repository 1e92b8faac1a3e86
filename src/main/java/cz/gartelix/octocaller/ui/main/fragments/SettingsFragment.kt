/*
 * Shows the settings screen by inflating SettingsBinding as the fragment view and, once that view
 * exists, placing a PreferenceFragment into the binding's container as a child fragment.
 */
package cz.gartelix.octocaller.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.SettingsBinding
import cz.gartelix.core.aPresentation.ui.BaseFragment

class SettingsFragment : BaseFragment<SettingsBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment system adds the returned view to
        // the container itself.
        return bindView(SettingsBinding.inflate(inflater, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Places the preference screen into the container, if the binding is still alive
        childFragmentManager.beginTransaction()
            .replace(viewBinding?.container?.id ?: return, PreferenceFragment())
            .commit()
    }
}
