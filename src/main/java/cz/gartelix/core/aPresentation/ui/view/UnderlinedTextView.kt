/*
 * Underlines whatever text is set and gives the view a click background once a click listener is
 * assigned. That background comes from the clickBackground attribute when one is present,
 * otherwise from the theme's defaultClickBackground attribute.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textview.MaterialTextView
import cz.gartelix.core.R
import timber.log.Timber

class UnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    private var backgroundRes = -1


    init {
        context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, 0, 0).run {
            try {
                // A value of -1 means the attribute is unset. A read error is logged and leaves
                // -1, and the finally block always recycles the TypedArray.
                backgroundRes = getResourceId(R.styleable.UnderlinedTextView_clickBackground, -1)
            } catch (exception: Exception) {
                Timber.w(exception)
            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The background is applied even when the listener passed in is null.
        super.setOnClickListener(onClickListener)
        val background:Int
        TypedValue().also {
            // Valid resource ids are positive, so both -1 and 0 fall back to the theme attribute.
            if(backgroundRes > 0) background = backgroundRes
            else{
                context.theme.resolveAttribute(R.attr.defaultClickBackground,it, true )
                // If the theme lacks the attribute, this stays 0, and setBackgroundResource(0)
                // removes the background.
                background = it.resourceId
            }
            setBackgroundResource(background)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        var string: CharSequence? = text
        // Null text passes through unchanged. Any other text is copied into a SpannableString
        // underlined across its full length, so "Hello" gets a span from 0 to 5.
        string?.let {
            string = SpannableString(it)
            (string as SpannableString).setSpan(UnderlineSpan(), 0, it.length, 0)
        }
        super.setText(string, type)
    }
}
