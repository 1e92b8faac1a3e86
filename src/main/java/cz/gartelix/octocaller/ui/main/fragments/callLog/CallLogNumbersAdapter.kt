/*
 * Shows call log entries in a RecyclerView and filters them by a search string. The adapter keeps
 * two lists: allNumbers holds every entry given to setCallLogNumbers, and visibleNumbers holds the
 * entries currently shown. Binding and item count read only visibleNumbers, so filterNumbers
 * changes what is displayed by rewriting that list and notifying the adapter. Each row shows a
 * name or number, a date, a photo and a call type arrow, and a tap passes the entry's
 * FormattedNumber to onCallLogClick.
 */
package cz.gartelix.octocaller.ui.main.fragments.callLog

import android.content.Context
import android.provider.CallLog.Calls.INCOMING_TYPE
import android.provider.CallLog.Calls.OUTGOING_TYPE
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.android.getDimensionPx
import app.ui.binding.BarrierCardBinding
import app.ui2.removeSpaces
import coil.load
import cz.gartelix.core.aPresentation.extensions.views.clearImage
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.core.aPresentation.extensions.views.setImageFromResource
import cz.gartelix.core.aPresentation.extensions.views.showEmptyText
import cz.gartelix.core.aPresentation.ui.callLog.BaseCallLogAdapter
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.octocaller.R

class CallLogNumbersAdapter(
    context: Context,
    private val onCallLogClick: (FormattedNumber) -> Unit
) : BaseCallLogAdapter<CallLogNumbersAdapter.CallLogViewHolder>(context) {

    /**
     * The unfiltered source for filterNumbers; it changes only through setCallLogNumbers.
     */
    private val allNumbers : MutableList<CallLogNumber> = ArrayList()
    private val visibleNumbers : MutableList<CallLogNumber> = ArrayList()

    // Resets the recycled item views before they are bound again.
    private fun BarrierCardBinding.resetViews() {
        number.showEmptyText()
        dateTime.showEmptyText()
        name.showEmptyText()
        contactImage.clearImage()
    }

    /**
     * Fills both lists with the same items, which clears any filter, then redraws every row.
     */
    fun setCallLogNumbers(items: List<CallLogNumber>) {
        allNumbers.clear()
        allNumbers.addAll(items)
        visibleNumbers.clear()
        visibleNumbers.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Names are compared case-insensitively after removeSpaces is applied to both the name and the
     * filter, while originalNumber is compared case-sensitively and as stored. For example, the
     * filter "jo hn" can match the name "John Smith".
     */
    fun filterNumbers(filter: String, action: (Boolean) -> Unit) {
        if (filter.isEmpty()) {
            visibleNumbers.clear()
            visibleNumbers.addAll(allNumbers)
            notifyDataSetChanged()
        } else {
            val filteredNumbers = ArrayList<CallLogNumber>()
            val preparedFilter = filter.removeSpaces()
            allNumbers.filterTo(filteredNumbers) { number ->
                number.name
                    .removeSpaces()
                    .contains(preparedFilter, true) || number.formattedNumber.originalNumber.contains(
                    preparedFilter
                )
            }

            // List equality compares the elements, so a keystroke that leaves the result unchanged
            // skips the full redraw.
            if (filteredNumbers != visibleNumbers) {
                visibleNumbers.clear()
                visibleNumbers.addAll(filteredNumbers)
                notifyDataSetChanged()
            }
        }
        // The callback runs on every call, even when nothing changed, and receives true when no
        // rows are visible.
        action(visibleNumbers.isEmpty())

    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        holder.bind(visibleNumbers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        val binding = BarrierCardBinding.inflate(inflater, parent, false)
        return CallLogViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return visibleNumbers.size
    }


    @DrawableRes
    private fun callTypeIcon(type: Int): Int {
        return when(type) {
            // Any type other than incoming or outgoing, including missed or rejected calls, gets
            // the missed arrow.
            INCOMING_TYPE -> R.drawable.ic_arrow_down_left
            OUTGOING_TYPE -> R.drawable.ic_arrow_up_right
            else -> R.drawable.ic_arrow_missed
        }
    }


    inner class CallLogViewHolder(private val binding: BarrierCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(callLogNumber: CallLogNumber) = with (binding) {
            // Recycled rows still hold the previous entry's text and image, so these are cleared
            // before the new entry is bound.
            resetViews()

            number.text = callLogNumber.formattedNumber.formattedNumber

            dateTime.text = formatDateTime(callLogNumber.date)

            // With no contact name, the formatted number moves into the name slot, and the number
            // line is hidden so the number does not appear twice.
            name.text = if(callLogNumber.name.isEmpty()) {
                number.visibility = View.GONE
                callLogNumber.formattedNumber.formattedNumber
            } else {
                callLogNumber.name
            }

            if(callLogNumber.photoUri.isEmpty()) {
                contactImage.load(R.drawable.ic_account_circle)
            } else {
                // Only real photos get rounded corners, and if a photo fails to load, the account
                // icon is shown instead.
                contactImage.setCornerRadius(contactImage.context.getDimensionPx(R.dimen.corner_radius))
                contactImage.load(callLogNumber.photoUri) {
                    error(R.drawable.ic_account_circle)
                }
            }

            logType.setImageFromResource(callTypeIcon(callLogNumber.type))
            overlay.setOnClickListener {
                onCallLogClick(callLogNumber.formattedNumber)
            }
        }
    }
}
