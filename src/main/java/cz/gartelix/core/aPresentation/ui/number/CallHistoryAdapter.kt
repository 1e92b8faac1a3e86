/*
 * Shows a list of call-log entries as RecyclerView rows. Data enters only through setNumbers,
 * which replaces the whole list and rebinds every row. When a row is bound, its child views are
 * looked up by tag, so the item layout decides which fields appear. The entry's date is printed
 * with a pattern picked once from the default locale, and its duration with a period formatter.
 * The call type picks both the icon and the icon's background colour.
 */
package cz.gartelix.core.aPresentation.ui.number

import android.content.Context
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.core.aPresentation.extensions.views.setImageFromResource
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import app.android.getDimensionPx

class CallHistoryAdapter(
  context: Context,
  @LayoutRes private val itemLayoutRes: Int,
  @ColorRes private val incomingColor: Int,
  @ColorRes private val outgoingColor: Int,
  @ColorRes private val defaultColor: Int
) : RecyclerView.Adapter<CallHistoryAdapter.CallLogViewHolder>() {

  /**
   * Inflates item views. It is created from the constructor context once, so that the view holder
   * factory does not need a context.
   */
  private val inflater = LayoutInflater.from(context)
  /**
   * The adapter's own list, filled only by setNumbers. Elements are copied in, so later changes to
   * the caller's list do not reach the rows.
   */
  private val numbers = mutableListOf<CallLogNumber>()
  /**
   * Prints hours, minutes and seconds, each followed by its suffix string and separated by spaces.
   * With the builder's default zero handling, zero fields are left out, so 75 seconds prints only
   * the minutes and seconds parts.
   */
  private val durationFormatter = PeriodFormatterBuilder()
    .appendHours()
    .appendSuffix(context.getString(R.string.f))
    .appendSeparator(" ")
    .appendMinutes()
    .appendSuffix(context.getString(R.string.j))
    .appendSeparator(" ")
    .appendSeconds()
    .appendSuffix(context.getString(R.string.u))
    .toFormatter()

  private fun formatDate(date: Long): String {
    // print(Long) treats the value as epoch milliseconds and renders it in the default time zone.
    return DATE_TIME_FORMAT.print(date)
  }

  private fun formatDuration(duration: Long): String {
    // The call-log duration is in seconds, so it is turned into milliseconds and split into
    // fields. For example, 3725 s becomes 1 hour, 2 minutes and 5 seconds.
    val period = Period(TimeUnit.SECONDS.toMillis(duration), PeriodType.dayTime())
    // The digits are always formatted with the US locale, whatever the device locale is.
    return durationFormatter.withLocale(Locale.US).print(period)
  }

  /**
   * Incoming and outgoing calls get their own colours. Every other type uses the default colour.
   */
  private fun colorForType(type: Int): Int {
    return when (type) {
      CallLog.Calls.INCOMING_TYPE -> incomingColor
      CallLog.Calls.OUTGOING_TYPE -> outgoingColor
      else -> defaultColor
    }
  }

  @DrawableRes
  private fun iconForType(type: Int): Int {
    // Mirrors colorForType: incoming and outgoing calls each get their own drawable, and every
    // other type falls back to a shared one.
    return when (type) {
      CallLog.Calls.INCOMING_TYPE -> R.drawable.a
      CallLog.Calls.OUTGOING_TYPE -> R.drawable.c
      else -> R.drawable.b
    }
  }

  fun setNumbers(numbers: List<CallLogNumber>) {
    this.numbers.clear()
    this.numbers.addAll(numbers)
    // Every row is redrawn with no item-level diff, which matches the whole list being swapped.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
    val view = inflater.inflate(itemLayoutRes, parent, false)
    return CallLogViewHolder(view)
  }

  override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
    // The entry is read through the holder's bindingAdapterPosition, not the position parameter.
    val number = numbers[holder.bindingAdapterPosition]

    // If a layout has no view with this tag, the field is skipped and nothing fails.
    holder.itemView.findViewWithTag<TextView>("date_time")?.let {
      it.text = formatDate(number.date)
    }

    holder.itemView.findViewWithTag<TextView>("duration")?.let {
      it.text = formatDuration(number.duration)
    }

    // The corner radius is applied again on every bind, so recycled views always end up with the
    // same shape.
    holder.itemView.findViewWithTag<ShapeableImageView>("log_type")?.let { imageView ->
      imageView.setCornerRadius(imageView.context.getDimensionPx(R.dimen.a))
      imageView.setImageFromResource(iconForType(number.type))
      imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, colorForType(number.type)))
    }
  }

  override fun getItemCount(): Int = numbers.size

  class CallLogViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView)

  companion object {
    /**
     * Chosen once, when the companion object is first used. Only exact matches with these four
     * locales get the 12-hour pattern with AM/PM; every other locale gets 24-hour time with
     * seconds. A locale change after that point is not picked up.
     */
    private val DATE_TIME_FORMAT = run {
      when (Locale.getDefault()) {
        Locale.CANADA, Locale.ENGLISH, Locale.UK, Locale.US -> DateTimeFormat.forPattern("MM/dd/yyyy hh:mm a")
        else -> DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss")
      }
    }
  }
}
