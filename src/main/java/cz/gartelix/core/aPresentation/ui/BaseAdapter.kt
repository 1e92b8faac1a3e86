/*
 * Base RecyclerView adapter that creates one LayoutInflater from the given context for subclasses
 * to inflate item views.
 */
package cz.gartelix.core.aPresentation.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<Holder : RecyclerView.ViewHolder>(context: Context) :
    RecyclerView.Adapter<Holder>() {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
