/*
 * Shows the user's blacklisted numbers in a searchable list, and routes adding, importing and
 * editing through activity-result launchers whose results are merged into the adapter. Removal is
 * deferred: a removed item leaves the adapter at once, is parked in the view model as pending, and
 * can be taken back through an undo snackbar. Pending items are deleted when the fragment pauses.
 * The list is reloaded on every resume, and the view model's list state drives the loading
 * indicator, the empty-state group and the adapter contents.
 */
package cz.gartelix.octocaller.ui.main.fragments.blacklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.extensions.views.bindTextChanged
import cz.gartelix.core.aPresentation.extensions.views.blurIntoOverlay
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.extensions.views.setFabSize
import cz.gartelix.core.aPresentation.extensions.views.setLabelTextSize
import cz.gartelix.core.aPresentation.extensions.views.showViewHideOverlay
import cz.gartelix.core.aPresentation.ui.BaseFragment
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.inAppReview.InAppReviewVM
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.addNumber.AddNumberActivity
import cz.gartelix.octocaller.ui.addNumber.AddNumberActivityContract
import cz.gartelix.octocaller.ui.addNumber.EditNumberActivityContract
import cz.gartelix.octocaller.ui.blacklistPicker.BlacklistPickerActivity
import cz.gartelix.octocaller.ui.blacklistPicker.BlacklistPickerActivityContract
import app.ui.binding.BlacklistBinding
import app.ui.binding.SearchBarBinding
import app.android.observeData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import models.BlacklistPickerType as PickerSource
import app.result.Success

class BlacklistFragment : BaseFragment<BlacklistBinding>() {

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity rather than to this
     * fragment.
     */
    private val inAppReviewVm by sharedViewModel<InAppReviewVM>()
    private val blacklistVm by viewModel<BlacklistVM>()

    /**
     * Bound onto the same root view as the main binding in onCreateView and null before that, so
     * every use goes through safe calls.
     */
    private var searchBar: SearchBarBinding? = null

    /**
     * Launchers are created as field initializers because result callbacks must be registered
     * before the fragment is created; each handler ignores a null result.
     */
    private val addNumberLauncher =
        registerForActivityResult(AddNumberActivityContract()) { onAddResult(it) }

    private val editNumberLauncher =
        registerForActivityResult(EditNumberActivityContract()) { onEditResult(it) }

    private val blacklistPickerLauncher =
        registerForActivityResult(BlacklistPickerActivityContract()) { onPickerResult(it) }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val adapter by lazy {
        BlacklistAdapter(requireContext(), ::openEditNumber, ::removeItem) { empty ->
            // Shows the empty-state group whenever the adapter reports no items
            applyToViews { group.isVisible = empty }
        }
    }

    companion object {
        /**
         * Puts a single item into a new bundle under the key "blacklist" as a Parcelable.
         */
        fun createArguments(item: Blacklist): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("blacklist", item)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation starts in onCreate, before any view exists, so the handler reaches views
        // only through nullable bindings.
        observeData(blacklistVm.listStateView, ::onListStateChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BlacklistBinding.inflate(inflater, container, false)
        // The root view returned here is also the view the search bar binding is bound to.
        val view = bindViewWithLoading(binding)
        searchBar = SearchBarBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so changes made in the add, edit or picker screens show up on
        // return.
        blacklistVm.loadBlacklists()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        // Asks the view model to delete the items parked by removeAt that undoRemove has not taken
        // back.
        blacklistVm.deletePendingBlacklists()

        // Closes the menu and removes the blur overlay so the content is not left blurred when the
        // screen comes back.
        applyToViews {
            speedDial.closeMenu()
            contentLayout.showViewHideOverlay(blurredImage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearch()

        applyToViews {
            list.adapter = adapter
            speedDial.apply {
                addOnMenuItemClickListener { _, _, id -> onFabItemClicked(id) }
                setFabSize(R.dimen.fab_size)
                setLabelTextSize(16)

                // Blurs the content behind the speed dial while its menu is open
                addOnStateChangeListener {
                    // The listener fires on both opening and closing, so it checks the menu state
                    // to choose between blurring and unblurring.
                    if (speedDial.isMenuOpen()) {
                        contentLayout.blurIntoOverlay(requireActivity().window, blurredImage)
                    } else {
                        contentLayout.showViewHideOverlay(blurredImage)
                    }
                }
            }
        }
    }

    private fun setupSearch() {
        searchBar?.apply {
            // Filters the adapter on each text change.
            searchInput.bindTextChanged { adapter.applyFilter(it) }
            iconImage.setOnClickListener { onSearchClearClicked(this) }
        }
    }

    private fun onFabItemClicked(id: Int) {
        when (id) {
            // Both import entries open the same picker and differ only in source, e.g.
            // menu_import_calllog launches it with CALL_LOG.
            R.id.menu_import_calllog, R.id.menu_import_contacts -> {
                blacklistPickerLauncher.launch(
                    BlacklistPickerActivity.createArgs(
                        if (id == R.id.menu_import_contacts) PickerSource.CONTACT else PickerSource.CALL_LOG
                    )
                )
            }

            R.id.menu_manual_import -> {
                addNumberLauncher.launch(
                    AddNumberActivity.createSourceArgs(
                        "blacklist_number_new"
                    )
                )
            }
        }
    }

    /**
     * Order of a removal: the adapter drops the item and returns it, the view model parks it as
     * pending, then the undo snackbar is shown.
     */
    private fun removeAt(index: Int) {
        val removedItem = adapter.removeItem(index)
        blacklistVm.addPendingBlacklist(removedItem)
        showRemovedSnackbar(removedItem)
    }

    private fun removeItem(blacklist: Blacklist) {
        // The adapter's remove callback passes the item itself, so its current position is looked
        // up first.
        removeAt(adapter.indexOf(blacklist))
    }

    private fun showRemovedSnackbar(blacklist: Blacklist) {
        val layout = viewBinding?.rootLayout ?: return
        val message = getString(R.string.blacklist_message_removed, blacklist.name)

        Snackbar.make(layout, message, Snackbar.LENGTH_LONG).apply {
            setAction(getString(R.string.action_undo)) { undoRemove(blacklist, it) }
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    viewBinding?.apply {
                        // Resets the speed dial's vertical offset to zero once the snackbar is
                        // gone.
                        speedDial.translationY = 0F
                    }
                }
            })
            setActionTextColor(ContextCompat.getColor(context, R.color.colorPrimary4Variation))
        }.show()
    }

    private fun undoRemove(blacklist: Blacklist, view: View) {
        // The item is taken out of the pending set before it is re-added, so the delete in onPause
        // no longer covers it.
        blacklistVm.removePendingBlacklist(blacklist)
        adapter.addItem(blacklist)
    }

    private fun openEditNumber(blacklist: Blacklist) {
        editNumberLauncher.launch(AddNumberActivity.createUpdateArgs(blacklist, true))
    }

    private fun onAddResult(blacklist: Blacklist?) {
        blacklist?.let {
            adapter.addItem(blacklist)
            // Only a non-null result counts as a completed add and runs the review check.
            inAppReviewVm.checkFeatureReview(requireActivity())
        }
    }

    private fun onListStateChanged(state: WorkState<List<Blacklist>>) {
        setLoadingVisible(state is Loading)
        // The group is shown for every state other than Success, including Loading, and is hidden
        // on Success.
        viewBinding?.group?.isVisible = state !is Success

        if (state is Success) {
            // After new items are set, any non-blank search text is applied again, so a query such
            // as 55 typed before a resume still narrows the reloaded list.
            adapter.setItems(state.value)

            val text = searchBar?.searchInput?.getPlainText()

            text?.let {
                if (!text.isBlank()) {
                    adapter.applyFilter(text)
                }
            }
        }
    }

    private fun onPickerResult(blacklist: Blacklist?) {
        blacklist?.let {
            adapter.addItem(it)
            inAppReviewVm.checkFeatureReview(requireActivity())
        }
    }

    private fun onEditResult(blacklist: Blacklist?) {
        blacklist?.let {
            // An edited item replaces its existing entry instead of being added a second time.
            adapter.replaceItem(it)
        }
    }

    private fun onSearchClearClicked(searchBar: SearchBarBinding) {
        // The icon works in two steps: with text in the box it only clears the text, and with the
        // box already blank it hides the keyboard and clears focus.
        if (searchBar.searchInput.getPlainText().isBlank()) {
            hideKeyboard()
            searchBar.separator.clearFocus()
        } else {
            searchBar.searchInput.setText("")
        }
    }

}
