package contactform

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import model.Topic

/**
 * The contact form's topics in a spinner: it shows their labels and gives back the id of a label.
 */
class TopicAdapter(
    context: Context,
    @LayoutRes layout: Int,
    @LayoutRes dropDownLayout: Int,
    private val topics: List<Topic>
) : ArrayAdapter<String>(context, layout, topics.map { it.label }) {

    init {
        setDropDownViewResource(dropDownLayout)
    }

    /** The id of the topic with this label; -1, the id of "select a topic", for none. */
    fun idOf(label: String): Int = topics.firstOrNull { it.label == label }?.id ?: -1
}
