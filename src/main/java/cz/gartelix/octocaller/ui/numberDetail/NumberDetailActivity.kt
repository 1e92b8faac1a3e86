/*
 * Shows the details of one phone number passed in the launch intent and lets the user call, text,
 * edit contacts or add the number to the blacklist. bindNumber starts a blacklist lookup and, when
 * call-log permission is granted, a contact search and a call history load on the view models.
 * Results come back through the observers registered in onCreate and go to the handle methods,
 * which toggle view groups and fill texts. showCallDetails picks a BackgroundType from the
 * contact's category and type, and applyBackground recolors the toolbar, status bar, buttons and
 * icons to match. onCreate sets the binding and registers the observers before reading extras, so
 * every load started by bindNumber already has a listener.
 */
package cz.gartelix.octocaller.ui.numberDetail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import app.model.NumberCategory
import app.model.PhoneContact
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.extensions.views.addAbove
import cz.gartelix.core.aPresentation.extensions.views.fadeIn
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.extensions.views.setBackgroundFromResource
import cz.gartelix.core.aPresentation.extensions.views.setBackgroundTintColor
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.core.aPresentation.extensions.views.setImageFromResource
import cz.gartelix.core.aPresentation.extensions.views.setTintColor
import cz.gartelix.core.aPresentation.helpers.ActionIntent
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM.AddBlacklistState
import cz.gartelix.core.aPresentation.ui.callLog.CallLogVM
import cz.gartelix.core.aPresentation.ui.inAppReview.InAppReviewVM
import cz.gartelix.core.aPresentation.ui.number.CallHistoryAdapter
import cz.gartelix.core.aPresentation.ui.number.CategoryAdapter
import cz.gartelix.core.aPresentation.ui.view.ContextMenu
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.models.BackgroundType
import cz.gartelix.octocaller.models.ExtendedNumberType
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.main.MainActivity
import cz.gartelix.octocaller.ui.view.dialog.EditCommentDialog
import app.ui.binding.DetailBinding
import app.android.getDimensionPx
import app.android.observeData
import app.android.restartActivity
import app.android.setStatusBarColor
import app.android.showDialog
import app.android.showToastRes
import app.android.startIfResolvable
import java.util.Locale
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.Success

/**
 * Number detail activity
 */
class NumberDetailActivity : BaseActivityOcto<DetailBinding>() {

    /**
     * Read from the "from_service" extra; when true, back press restarts MainActivity instead of
     * the default back handling.
     */
    private var fromService: Boolean = false

    //Main viewModels
    private val inAppReviewVm by viewModel<InAppReviewVM>()
    /**
     * Feeds searchResult (contact details) and callLogNumbers (call history) for the shown number.
     */
    private val callLogVm by viewModel<CallLogVM>()
    /**
     * Feeds three streams: the number's blacklist entry, the result of adding it and the result of
     * updating its comment.
     */
    private val blacklistVm by viewModel<BlacklistVM>()
    private val adMobHelper: AdMobHelper by inject()

    /**
     * Lazy, so it is created on first use, when onCreate attaches it to itemList.
     */
    private val callHistoryAdapter by lazy {
        CallHistoryAdapter(this, R.layout.item_call_history, R.color.white, R.color.black_light,
            R.color.white_text)
    }

    private val numberTypeAdapter by lazy {
        // Backs sortSpinner; saveBlacklist reads the spinner's selected position as an index into
        // this adapter to get the number type.
        CategoryAdapter(this, R.layout.item_number_type, R.layout.item_number_type_drop, categoryItems)
    }

    /**
     * Lazy, so viewBinding is read on first use, after onCreate has set the binding.
     */
    private val iconViews by lazy {
        listOf(viewBinding.logoImage, viewBinding.backImage, viewBinding.closeImage)
    }
    private val textViews by lazy {
        listOf(viewBinding.titleText, viewBinding.detailText, viewBinding.subtitleText)
    }

    /**
     * Apply colors from parameters to defined views
     */
    private fun applyColors(iconColor: Int, textColor: Int) {
        iconViews.forEach {
            it.setTintColor(iconColor)
        }
        // Text views get a background tint, not a text color.
        textViews.forEach {
            it.setBackgroundTintColor(textColor)
        }
    }

    /**
     * Change background by Background type
     */
    private fun applyBackground(type: BackgroundType) {
        // Every colored view takes its value from the same BackgroundType, so the header, buttons
        // and status bar stay consistent.
        applyToViews {
            toolbarGradient.setBackgroundFromResource(type.badgeRes)
            tvBlacklistName.setTextColor(ContextCompat.getColor(this@NumberDetailActivity, type.colorRes))
            ivGroup8.setTintColor(type.colorRes)
            reportNumberBackground.setBackgroundTintColor(type.colorRes)
            primaryButton.setTextColor(ContextCompat.getColor(applicationContext, type.colorRes))
            // The scrim shown when the toolbar collapses uses strokeColorRes, the same color as
            // the status bar below.
            collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this@NumberDetailActivity, type.strokeColorRes))
            setStatusBarColor(type.strokeColorRes)
            applyColors(type.colorRes, type.textColorRes)
        }
    }

    private fun openSpamReportUrl(number: FormattedNumber) {
        // Builds a web intent from the URL string and the number; it starts only if some app can
        // handle it.
        startIfResolvable(ActionIntent.buildWebIntent(getString(R.string.url_block_spam_calls_number), number))
    }

    /**
     * Bind data of contact from phone call log
     */
    private fun bindContact(contact: PhoneContact) = applyToViews {
        // SIM contacts get the SIM label; every other category gets the phone label.
        subtitleText.setText(if (contact.numberCategory == NumberCategory.SIM) R.string.call_sim else R.string.call_phone)
        contactButton.setOnClickListener {
            // An id above -1 opens the existing contact for editing; otherwise a known number
            // opens insertion of a new contact; with neither, the tap does nothing.
            val intent = when {
                contact.id > -1 -> ActionIntent.editContactIntent(contact.id)
                contact.formattedNumber != null -> ActionIntent.insertContactIntent(contact.formattedNumber!!.originalNumber)
                else -> null
            }
            intent?.let { startActivity(it) }
        }
    }

    /**
     * Bind views to the given FormattedNumber
     */
    private fun bindNumber(number: FormattedNumber?) = applyToViews {
        // A null number (hidden caller) shows the placeholder text and skips every listener and
        // load below, so the action buttons get no click handlers.
        numberText.text = number?.formattedNumber ?: getString(R.string.hidden_number)
        number?.let { phoneNumber ->
            blacklistVm.loadBlacklistItem(number)
            noteText.setOnClickListener { openSpamReportUrl(number) }
            commentsText.setOnClickListener { openSpamReportUrl(number) }
            primaryButton.setOnClickListener { saveBlacklist(number) }
            callButton.setOnClickListener {
                // Calling needs the call-phone permission; SMS below is started without a
                // permission check.
                runWithCallPhonePermission {
                    startActivity(ActionIntent.callIntent(phoneNumber.originalNumber))
                }
            }
            smsButton.setOnClickListener { startActivity(ActionIntent.smsIntent(number.originalNumber)) }
            // Both lookups run only with call-log permission; without it, no contact details or
            // history are loaded.
            runWithCallLogPermission {
                callLogVm.searchContact(number.originalNumber)
                callLogVm.loadNumberCallLog(number.originalNumber)
            }
        }
    }

    private fun setupToolbar() = applyToViews {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Posting defers the listener until the app bar has been laid out, so totalScrollRange
        // holds its measured value.
        appBar.post {
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                val verticalValue = abs(abs(offset) - appBarLayout.totalScrollRange)
                val maxValue = (appBar.totalScrollRange * 0.15f).toInt()
                captionText.alpha = if (verticalValue < maxValue) abs((verticalValue.toFloat() / maxValue) - 1) else 0f
            })
        }
    }

    /**
     * Handle add blacklist state
     */
    private fun handleAddBlacklistState(state: AddBlacklistState) {
        // Success is rewrapped as a Success work state and sent through
        // handleBlacklistCommentState, so a number just added shows the same views as one loaded
        // from the blacklist.
        when (state) {
            is AddBlacklistState.AlreadyExists -> showToastRes(
                R.string.blacklist_number_already_added)
            is AddBlacklistState.Failure -> showToastRes(R.string.blacklist_add_failed)
            is AddBlacklistState.Success -> handleBlacklistCommentState(Success(state.blacklist))
            // Loading shows nothing here.
            is AddBlacklistState.Loading -> {}
        }
    }

    /**
     * Handle call log state
     */
    private fun handleCallLogState(state: WorkState<List<CallLogNumber>>) = applyToViews {
        // The progress bar shows only while loading. The history group is made visible only on a
        // non-empty Success and is never hidden again here.
        progress.visibility = if (state is Loading) View.VISIBLE else View.GONE
        if (state is Success && state.value.isNotEmpty()) {
            groupHistory.visibility = View.VISIBLE
            callHistoryAdapter.setNumbers(state.value)
        }
    }

    /**
     * Handle call detail state
     */
    private fun handleCallDetailState(state: WorkState<PhoneContact>) = applyToViews {
        // The app bar fades in once the contact search ends, whether it succeeded or failed; a
        // Loading state leaves it unchanged.
        if (state is Success) {
            appBar.fadeIn(300)
            showCallDetails(state.value)
        } else if (state is Failure) {
            appBar.fadeIn(300)
        }
    }

    /**
     * Handle result of a blacklist update
     */
    private fun handleBlacklistState(state: WorkState<Blacklist>) {
        // A blank comment falls back to the title of the entry's number type, matching
        // handleBlacklistCommentState.
        if (state is Success) {
            val blacklist = state.value
            viewBinding.myCommentText.text = if (blacklist.comment.isNotBlank()) blacklist.comment
            else getString(ExtendedNumberType.fromNumberType(blacklist.numberType).titleRes)
        } else if (state is Failure) {
            showToastRes(R.string.blacklist_load_failed)
        }
    }

    /**
     * Handle state of the blacklist item of the number
     */
    private fun handleBlacklistCommentState(state: WorkState<Blacklist>) = applyToViews {
        // Failure is treated as "not blacklisted" and shows the report section. Success shows the
        // comment, comments and name views instead. Any other state hides all of them.
        groupReportNumber.visibility = if (state is Failure) View.VISIBLE else View.GONE
        groupMyComment.visibility = if (state is Success) View.VISIBLE else View.GONE
        groupComments.visibility = if (state is Success) View.VISIBLE else View.GONE
        tvBlacklistName.visibility = if (state is Success) View.VISIBLE else View.GONE
        sortSpinner.adapter = numberTypeAdapter

        if (state is Success) {
            val blacklist = state.value
            tvBlacklistName.text = if (blacklist.name.isBlank()) getString(R.string.unknown)
            else blacklist.name
            myCommentText.text = if (blacklist.comment.isBlank())
                getString(ExtendedNumberType.fromNumberType(blacklist.numberType).titleRes)
            else blacklist.comment

            // The context menu gets a single item that edits the comment of this blacklist entry.
            contextMenu.setContextMenuItems(listOf(ContextMenu.ContextMenuItem(R.string.edit_comment) {
                editComment(blacklist)
            }))
            // For a negative national number, the header is built from the blacklist entry itself,
            // with category BLACKLIST and the entry's counts.
            if (blacklist.formattedNumber.nationalNumber < 0) {
                val contact = PhoneContact(-1, blacklist.name, "", "",
                    blacklist.numberType, NumberCategory.BLACKLIST,
                    blacklist.formattedNumber, blacklist.commentsCount, blacklist.reportsCount)
                showCallDetails(contact)
            }
        }
    }

    /**
     * Add number to blacklist with the selected number type
     */
    private fun saveBlacklist(formattedNumber: FormattedNumber) = applyToViews {
        // A null type, for example no valid selection, shows a toast and aborts the save.
        val numberType =
            numberTypeAdapter.getItem(sortSpinner.selectedItemPosition)?.numberType
        if (numberType == null) {
            showToastRes(R.string.blacklist_number_type_empty)
            return@applyToViews
        }

        logEvent("blacklist_number_detail")
        var number = formattedNumber
        // A negative country code is replaced by the launch extra when one was given. For example,
        // countryCode -1 with a default of 44 gives FormattedNumber(44, ...) with all other fields
        // copied unchanged.
        if (number.countryCode < 0 && intent.extras?.containsKey(
                "default_country_code") == true) {
            val code = intent.extras?.getInt("default_country_code")

            if (code != null)
                number = FormattedNumber(code, number.regionCode, number.nationalNumber,
                    number.originalNumber, number.formattedNumber)
        }

        // The outcome comes back through addStateView to handleAddBlacklistState.
        blacklistVm.addBlacklistFromFormatted(number, numberType.code,
            nameInput.getPlainText(), commentInput.getPlainText(), blockCheckBox.isChecked)
    }

    /**
     * Show call detailView of PhoneContact
     */
    private fun showCallDetails(contact: PhoneContact) {
        // The chosen type supplies the fallback title, the avatar placeholder and the color scheme
        // applied at the end.
        val background = BackgroundType.fromSource(contact.numberCategory, contact.numberType)
        // An empty contact name falls back to the background type's title.
        val title = if (contact.name.isNotEmpty()) contact.name
        else getString(background.titleRes)

        applyToViews {
            nameText.text = title
            captionText.text = title

            if (contact.location.isNotBlank()) {
                locationText.text = contact.location.uppercase(Locale.getDefault())
            }
            // The location icon is hidden when there is no location text.
            icLocation.visibility = if (contact.location.isNotBlank()) View.VISIBLE else View.GONE
            bindContact(contact)
            statusText.text =
                when {
                    // If either count is non-zero, both are shown through plurals. For example, 2
                    // comments and 0 reports still prints the zero reports form. Only when both
                    // are zero does the no-report text appear.
                    contact.commentsCount != 0 || contact.reportsCount != 0 -> {
                        val comments = resources.getQuantityString(R.plurals.comments,
                            contact.commentsCount, contact.commentsCount)
                        val reports = resources.getQuantityString(R.plurals.reports,
                            contact.reportsCount, contact.reportsCount)
                        getString(R.string.comments_and_reports_count, comments, reports)
                    }
                    else -> getString(R.string.no_report)
                }

            commentsText.apply {
                text = getString(R.string.have_comments_count, contact.commentsCount)
                // The underline marks the text as tappable; bindNumber makes it open the spam
                // report page.
                paint?.isUnderlineText = true
            }
            avatarImage.apply {
                // Without a photo, the background type's drawable is shown. Otherwise Coil loads
                // the URI into this view, with rounded corners and ic_contact_avatar on error.
                if (contact.photoUri.isEmpty()) {
                    setImageFromResource(background.drawableRes)
                } else {
                    setCornerRadius(getDimensionPx(R.dimen.comment_view_corner_radius))
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(contact.photoUri)
                        .target(this)
                        .error(R.drawable.ic_contact_avatar)
                        .build()

                    loader.enqueue(request)
                }
            }
        }
        // Runs after the texts are filled, so colors follow the same type used for the title and
        // avatar.
        applyBackground(background)
    }

    /**
     * The callback changes the comment on the passed entry in place before sending it for update;
     * the result returns through updateStateView to handleBlacklistState.
     */
    private fun editComment(blacklist: Blacklist) {
        EditCommentDialog.newInstance(blacklist.comment).apply {
            onCommentChanged = { comment ->
                blacklist.comment = comment
                blacklistVm.updateBlacklist(blacklist)
            }
        }.also { dialog ->
            showDialog(dialog, "edit_comment_dialog_tag")
        }
    }

    override fun onBackPressed() {
        if (fromService) {
            restartActivity(MainActivity::class.java)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters here: the binding is set before anything reads viewBinding, and the
     * observers are registered before bindNumber triggers loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        setViewBinding(DetailBinding.inflate(layoutInflater))

        observeData(callLogVm.searchResult) { handleCallDetailState(it) }
        observeData(callLogVm.callLogNumbers) { handleCallLogState(it) }
        observeData(blacklistVm.itemStateView) { handleBlacklistCommentState(it) }
        observeData(blacklistVm.addStateView) { handleAddBlacklistState(it) }
        observeData(blacklistVm.updateStateView) { handleBlacklistState(it) }
        applyToViews {

            setupToolbar()
            // Clears the action bar title, since the name is shown in nameText and captionText.
            title = null
            itemList.adapter = callHistoryAdapter

            //Set corners
            groupBackground.setCornerRadius(getDimensionPx(R.dimen.comment_view_corner_radius))
        }

        val extras = intent.extras
        if (extras == null) {
            bindNumber(null)
        } else {
            // The in-app review check runs only when "show_review" is present and true.
            if (extras.containsKey("show_review") && extras.getBoolean("show_review")) {
                inAppReviewVm.checkFeatureReview(this)
            }
            if (extras.containsKey("from_service")) {
                fromService = extras.getBoolean("from_service")
            }
            if (extras.containsKey("formatted_number")) {
                // A missing "formatted_number" is treated like a hidden number.
                bindNumber(extras.getParcelable("formatted_number"))
            } else {
                bindNumber(null)
            }
        }

        // The banner ad is inserted into adContainer above the call history header.
        val adView = adMobHelper.createBannerAd(this, R.string.banner_native_ad_unit_id)
        viewBinding.adContainer.addAbove(adView, viewBinding.tvCallHistory)
    }

    /**
     * The keys written here are the ones read in onCreate and saveBlacklist.
     * "default_country_code" is written only when given, so the containsKey check in saveBlacklist
     * can tell absence from a value.
     */
    companion object {
        /**
         * Create arguments with FormattedNumber class
         * @param formattedNumber The number to show.
         * @param showReview Determine whether the In app review should be shown.
         * @param fromService Determine whether the activity was launched out of the service.
         * @param defaultCountryCode The default country code of the number.
         */
        fun createArguments(
            formattedNumber: FormattedNumber,
            showReview: Boolean, fromService: Boolean,
            defaultCountryCode: Int? = null,
        ) = Bundle().apply {
            putParcelable("formatted_number", formattedNumber)
            putBoolean("show_review", showReview)
            putBoolean("from_service", fromService)
            defaultCountryCode?.let {
                putInt("default_country_code", it)
            }
        }
    }
}
