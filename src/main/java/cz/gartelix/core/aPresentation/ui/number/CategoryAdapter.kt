package cz.gartelix.core.aPresentation.ui.number

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import models.Category

/**
 * Spinner adapter for [Category] items.
 *
 * @param categories List of [Category]
 */
class CategoryAdapter(
  context: Context,
  @LayoutRes resource: Int,
  @LayoutRes dropDownResource: Int,
  private val categories: List<Category>
) : ArrayAdapter<Category>(context, resource, categories) {

  /**
   * The closed spinner uses resource, and the opened list uses this separate layout.
   */
  init {
    setDropDownViewResource(dropDownResource)
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    // The cast requires the root view of the drop-down layout to be a TextView.
    val view: TextView = super.getDropDownView(position, convertView, parent) as TextView

    // The first entry is shown greyed out in the drop-down
    if (position == 0) {
      view.setTextColor(Color.GRAY)
    }

    return view
  }
}
