/*
 * Formats a call's epoch-millisecond timestamp as two lines for call-log rows: an abbreviated
 * month and day, then the time. The time pattern is picked once, when the companion object loads,
 * from the default locale at that moment.
 */
package cz.gartelix.core.aPresentation.ui.callLog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cz.gartelix.core.aPresentation.ui.BaseAdapter
import java.util.Locale
import org.joda.time.format.DateTimeFormat

abstract class BaseCallLogAdapter<Holder : RecyclerView.ViewHolder>(context: Context) : BaseAdapter<Holder>(context) {
    private companion object {
        // English locales use a 12-hour pattern, others the locale's short time style.
        private val timePattern = when (val locale = Locale.getDefault()) {
            // Locale equality compares language, country and variant, so only these exact locales
            // get the 12-hour pattern; for example, en_AU falls to the else branch.
            Locale.CANADA,
            Locale.ENGLISH,
            Locale.UK,
            Locale.US,
            -> "hh:mm a"

            else -> DateTimeFormat.patternForStyle("-S", locale)
        }

        private val dateFormatter = DateTimeFormat.forPattern("MMM dd")

        /**
         * "-S" in patternForStyle means no date part and a short time style.
         */
        private val timeFormatter = DateTimeFormat.forPattern(timePattern)
    }

    protected fun formatDateTime(d: Long): String {
        val date = dateFormatter.withLocale(Locale.getDefault()).print(d)
        val time = timeFormatter.print(d)
        return "$date\n$time"
    }
}
