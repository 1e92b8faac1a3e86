/*
 * Shows the device call log as a searchable list backed by a view model shared with the activity,
 * and opens a number's detail screen when that view model reports a resolved number. onCreate
 * subscribes to the call log and selected-number streams. onResume reloads the log when permission
 * is present. Each load state then toggles the loading indicator, the list and the no-data group.
 * Typed text filters the adapter, and the filter is re-applied after every successful reload. A
 * single banner ad is added below the list once a load finishes.
 */
package cz.gartelix.octocaller.ui.main.fragments.callLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdView
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.extensions.views.addBelow
import cz.gartelix.core.aPresentation.extensions.views.bindTextChanged
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.core.aPresentation.ui.BaseFragment
import cz.gartelix.core.aPresentation.ui.callLog.CallLogVM
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
import app.ui.binding.GroupListBinding
import app.ui.binding.SearchBarBinding
import app.android.observeData
import app.android.startActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.result.Success

class CallLogFragment : BaseFragment<GroupListBinding>() {
	/**
	 * Bound in onCreateView from the same root view; until then it is null and the safe calls skip
	 * search setup and refiltering.
	 */
	private var searchBar: SearchBarBinding? = null

	private val callLogViewModel by sharedViewModel<CallLogVM>()
	private val adMobHelper by inject<AdMobHelper>()

	/**
	 * Lazy so requireActivity runs only once the fragment is attached. A tapped number goes to
	 * loadCountryCode, and the view model's callLogNumberState answer then reaches
	 * openNumberDetail.
	 */
	private val adapter by lazy {
		CallLogNumbersAdapter(requireActivity()) { formattedNumber ->
			callLogViewModel.loadCountryCode(formattedNumber)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Observe call log
		observeData(callLogViewModel.callLogNumbers) { updateCallLogState(it) }

		// Subscribe on selected number
		observeData(callLogViewModel.callLogNumberState) { openNumberDetail(it) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val bind = GroupListBinding.inflate(inflater, container, false)
		val view = bindViewWithLoading(bind)
		searchBar = SearchBarBinding.bind(view)
		return view
	}

	override fun onPause() {
		super.onPause()
		hideKeyboard()
	}

	/**
	 * Reloads on every resume so calls made while the screen was away appear, and rechecks
	 * permission because it can be revoked in the meantime.
	 */
	override fun onResume() {
		super.onResume()

		// Check if call log permission is granted
		val hasCallLogPermission = PermissionHelper.hasCallLogPermission(requireContext())

		if (hasCallLogPermission) {
			// If has Call log permission, load call log
			callLogViewModel.loadCallLog()
		} else {
			// If is not granted, permission denied
			runWithCallLogPermission { }
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupSearch()
		applyToViews { recycler.adapter = adapter }
	}

	/**
	 * The filter callback reports whether the filtered result is empty, which drives the no-data
	 * group while the user types.
	 */
	private fun bindTextChanged() {
		searchBar?.let { b ->
			// Subscribe on text changed on edit text
			b.searchInput.bindTextChanged { newText ->
				adapter.filterNumbers(newText) { isEmpty -> applyToViews { groupNoData.isVisible = isEmpty } }
			}
		}
	}

	private fun loadAd() = applyToViews {
		// loadAd runs after every Success and Failure, so this check keeps one banner: three
		// reloads still leave a single AdView in the container.
		if (container.children.filter { it is AdView }.count() == 0) {
			val context = requireActivity()
			val ad = adMobHelper.createBannerAd(context, R.string.admob_unit_banner_call_log)
			container.addBelow(ad, recycler)
		}
	}

	private fun openNumberDetail(numberState: CallLogVM.CallLogNumberState) {
		// Any other selection state is ignored, so only a resolved number with its default country
		// code opens the detail screen.
		if (numberState is CallLogVM.CallLogNumberState.CallLogNumber) {
			startActivity(
				NumberDetailActivity::class.java,
				NumberDetailActivity.createArguments(numberState.callLogNumber, false, false, numberState.defaultCountryCode)
			)
		}
	}

	private fun setupSearch() = bindTextChanged().also {
		searchBar?.let { b ->
			b.iconImage.setOnClickListener {
				// With a blank query the icon dismisses search by hiding the keyboard and clearing
				// focus. Otherwise it empties the input, which triggers the text-changed binding
				// and refilters with empty text.
				if (b.searchInput.getPlainText().isBlank()) {
					hideKeyboard()
					b.separator.clearFocus()
				} else {
					b.searchInput.setText("")
				}
			}
		}
	}

	/**
	 * The indicator shows only for Loading; Success and Failure both hide it before the views are
	 * updated.
	 */
	private fun updateCallLogState(callLogNumbersState: WorkState<List<CallLogNumber>>) = setLoadingVisible(callLogNumbersState is Loading).also {
		applyToViews {
			if (callLogNumbersState is Loading) {
				// If is loading in progress, hide view to loading content
				groupNoData.isVisible = false
				// isInvisible keeps the recycler's layout space while hidden, unlike isVisible,
				// which removes it.
				recycler.isInvisible = true
			} else if (callLogNumbersState is Success) {
				if (callLogNumbersState.value.isEmpty()) {
					// If call log is empty, show no data group
					groupNoData.isVisible = true
					recycler.isInvisible = true
				} else {
					groupNoData.isVisible = false
					recycler.isInvisible = false

					// If call log has at least one number, update numbers that will be show in list
					adapter.setCallLogNumbers(callLogNumbersState.value)

					// If something is in search input, refresh filter
					searchBar?.searchInput?.let { nonNullInput ->
						nonNullInput.getPlainText()?.let { nonNullText ->
							if (nonNullText.isNotBlank()) {
								// setCallLogNumbers replaced the data unfiltered, so a pending
								// query is re-applied. For example, typing 42 and then reloading
								// still lists only numbers containing 42.
								adapter.filterNumbers(nonNullText) { }
							}
						}
					}
				}

				// Try to load ad
				loadAd()
			} else if (callLogNumbersState is Failure) {
				// If was thrown exception, show no data group
				groupNoData.isVisible = true
				// A failed load is shown the same way as an empty call log.
				recycler.isInvisible = true

				// Try to load ad
				loadAd()
			}
		}
	}
}
