/*
 * Lists every ExtendedNumberType as a clickable text row and reports the tapped type through
 * onClick. Rows are created from one inflater and bound by position into the types array.
 */
package cz.gartelix.octocaller.ui.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import cz.gartelix.octocaller.models.ExtendedNumberType
import app.ui.binding.TextViewBinding

class NumberTypeAdapter(context: Context, private val onClick: (ExtendedNumberType) -> Unit) :
    RecyclerView.Adapter<NumberTypeAdapter.NumberTypeViewHolder>() {

    /**
     * The order of the enum constants sets the order of the rows.
     */
    private val types = ExtendedNumberType.values()
    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: NumberTypeViewHolder, position: Int) =
        holder.bind(types[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberTypeViewHolder =
        NumberTypeViewHolder(TextViewBinding.inflate(inflater))

    override fun getItemCount(): Int = types.size

    inner class NumberTypeViewHolder(private val views: TextViewBinding) :
        ViewHolder(views.root) {

        fun bind(extendedNumberType: ExtendedNumberType) {
            views.textView.apply {
                setText(extendedNumberType.titleRes)
                // The listener is replaced on every bind, so a recycled row always reports the
                // type it currently shows.
                setOnClickListener { onClick(extendedNumberType) }
            }
        }

    }
}
