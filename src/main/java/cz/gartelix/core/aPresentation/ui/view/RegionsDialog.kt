/*
 * Shows a full-screen dialog that lists regions, can be filtered by a search field, and reports
 * the tapped region. The constructor applies the style and shows the fragment at once. Once the
 * view exists, onViewCreated wires the title, the search field, the adapter and the close button.
 * The adapter keeps a copy of the regions, one text-and-index wrapper per region, and the
 * currently visible subset of those wrappers. A tap maps the wrapper back to its Region, calls the
 * callback and closes the dialog.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cz.gartelix.core.aPresentation.extensions.views.bindTextChanged
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import cz.gartelix.core.dFramework.telephony.models.Region
import databinding.RegionItemBinding
import databinding.RegionsDialogBinding

class RegionsDialog(
    fragmentManager: FragmentManager,
    @StyleRes private val themeRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val buttonTextRes: Int,
    private val regions: List<Region>,
    private val onRegionClicked: (Region) -> Unit
) : BaseDialogFragment<RegionsDialogBinding>() {

    init {
        // The style is set before show(), so it is already in place when the dialog is created.
        // STYLE_NO_TITLE hides the window title, and the title text goes into mainTextView
        // instead.
        setStyle(STYLE_NO_TITLE, themeRes)
        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView(RegionsDialogBinding.inflate(inflater, container, false))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stretches the dialog window to fill the screen. The safe calls skip this when no dialog
        // or window exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        applyToViews {
            mainTextView.text = getString(titleRes)
            // The safe cast makes typing a no-op while the adapter is unset or of another type, so
            // binding the search field before the adapter is assigned is harmless.
            search.bindTextChanged {
                (recyclerView.adapter as? RegionAdapter)?.filter(it)
            }
            recyclerView.adapter = RegionAdapter(
                context = requireContext(),
                onRegionClicked = { onRegionClicked.invoke(it); dismiss() }
            ).apply {
                setRegions(this@RegionsDialog.regions)
            }
            exceptionButton.apply {
                text = getString(buttonTextRes)
                // This button closes the dialog without reporting any region.
                setOnClickListener { dismiss() }
            }
        }
    }

    inner class RegionAdapter(
        context: Context,
        private val onRegionClicked: (Region) -> Unit,
        ): RecyclerView.Adapter<RegionAdapter.RegionViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        /**
         * Holds the regions in their original order. Wrapper indexes point into this list.
         */
        private val regions = arrayListOf<Region>()
        /**
         * Holds one wrapper per region, with the same order and size as regions.
         */
        private val allItems = arrayListOf<RegionWrapper>()

        /**
         * Holds the filtered subset of allItems. Adapter positions index into this list.
         */
        private val visibleItems = arrayListOf<RegionWrapper>()

        inner class RegionViewHolder(
            private val views: RegionItemBinding
        ) : RecyclerView.ViewHolder(views.root) {

            fun bind(regionWrapper: RegionWrapper) {
                views.run {
                    textTextView.apply {
                        text = regionWrapper.text
                        setOnClickListener {
                            // The wrapper's index, not the adapter position, picks the region. For
                            // example, with regions [A, B, C] and a filter that leaves only C at
                            // position 0, the wrapper index is 2 and the callback gets regions[2],
                            // which is C.
                            onRegionClicked.invoke(regions[regionWrapper.index])
                        }
                    }
                }
            }
        }

        fun setRegions(regions: List<Region>){
            this.regions.clear()
            this.regions.addAll(regions)
            allItems.clear()
            // Each region's text is taken from toString() once, at this point. Later filtering
            // matches against that stored text.
            allItems.addAll(regions.mapIndexed { index, region ->  RegionWrapper(region.toString(), index)})
            visibleItems.clear()
            visibleItems.addAll(allItems)
            notifyDataSetChanged()
        }

        fun filter(filter: String) {
            // An empty query restores every item and always triggers a redraw.
            if(filter.isEmpty()) {
                visibleItems.clear()
                visibleItems.addAll(allItems)
                notifyDataSetChanged()
            } else {
                // Keeps wrappers whose text contains the query as a case-insensitive substring, so
                // "ab" matches "Abc".
                val filtered =  allItems.filter { it.text.contains(filter, ignoreCase = true) }

                // The lists are compared element by element using RegionWrapper's data-class
                // equality, so the redraw is skipped when the result is unchanged.
                if(filtered != this.visibleItems){
                    visibleItems.clear()
                    visibleItems.addAll(filtered)
                    notifyDataSetChanged()
                }
            }
        }
        override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
            holder.bind(visibleItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
            return RegionViewHolder(RegionItemBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int {
            return visibleItems.size
        }
    }

    /**
     * The data class provides the equality used by the filter comparison.
     */
    data class RegionWrapper(val text: String, val index : Int)

    companion object {
        private val TAG = RegionsDialog::class.java.simpleName
    }

}
