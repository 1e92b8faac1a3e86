/*
 * Acts as a text view that works as a region picker. A tap opens a RegionsDialog built from the
 * current settings, but only when regions is non-empty and the view's context is a
 * FragmentActivity. A choice made in the dialog updates the stored selection and the displayed
 * text, then calls onRegionSelected. setSelection changes the selection from code without calling
 * onRegionSelected.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import cz.gartelix.core.dFramework.telephony.models.Region

class SearchableSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var selectedRegion: Region? = null

    /**
     * This value is passed unchanged as the dialog's theme. Until callers assign them, the two
     * text resources below use the platform's untitled string.
     */
    var themeRes: Int = 0
    var titleRes: Int = android.R.string.untitled
    var buttonTextRes: Int = android.R.string.untitled
    var regions = listOf<Region>()
    /**
     * if set to true, whole region.toString() is displayed otherwise just region country code
     */
    var showAlsoCountry = false
    var onRegionSelected: (Region) -> Unit = {}

    init {
        setOnClickListener {
           openRegionDialog(context, it)
        }
    }

    private fun openRegionDialog(context: Context, view: View){
        if(regions.isNotEmpty()){
            // Uses the context captured at construction. If it is anything other than a
            // FragmentActivity, such as a wrapped context, the tap silently does nothing.
            val currentActivityContext = when (context) {
                is FragmentActivity -> context
                else -> return
            }

            // Constructing the dialog shows it, so every tap opens a new instance.
            RegionsDialog(
                fragmentManager = currentActivityContext.supportFragmentManager,
                themeRes = themeRes,
                titleRes = titleRes,
                buttonTextRes = buttonTextRes,
                regions = regions,
                onRegionClicked = {
                    updateSelection(it)
                    onRegionSelected.invoke(it)
                }
            )
        }
    }

    private fun updateSelection(region: Region) {
        selectedRegion = region
        // Without the country flag, only the dialing code is shown, so a countryCode of 1 displays
        // as "+1".
        text = if(showAlsoCountry) region.toString() else "+${region.countryCode}"
    }

    fun setSelection(index: Int) {
        // index points into regions. Out-of-range values are ignored and the
        // previous selection stays.
        if(index >= 0 && index < regions.size) {
            updateSelection(regions[index])
        }
    }

    fun getSelectedRegion(): Region? {
        return selectedRegion
    }
}
