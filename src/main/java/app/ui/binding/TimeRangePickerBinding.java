/*
 * Binds layout_time_range_picker, exposing a title label, a FrameLayout container, a TabLayout and
 * a TimeRangePickerViewPager. inflate inflates the layout and passes it to bind. bind finds the
 * four children in order and throws a NullPointerException naming the first missing id. The
 * binding holds tabs and pager only as references and does not connect them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;
import cz.gartelix.octocaller.ui.view.timePicker.TimeRangePickerViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * The root here is a CardView, so getRoot() returns a CardView rather than a ConstraintLayout.
 */
public final class TimeRangePickerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Filled from R.id.picker_title.
     */
    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TimeRangePickerViewPager pager;

    private TimeRangePickerBinding(@NonNull final CardView rootView,
            @NonNull final MaterialTextView label, @NonNull final FrameLayout container,
            @NonNull final TabLayout tabs,
            @NonNull final TimeRangePickerViewPager pager) {
        this.rootView = rootView;
        this.label = label;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeRangePickerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_time_range_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeRangePickerBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.picker_title;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.container;
            final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.tabs;
            final TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.pager;
            final TimeRangePickerViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // The root must be a CardView here. A tree with a different root type throws
            // ClassCastException at this cast, and only after all four lookups have succeeded.
            return new TimeRangePickerBinding((CardView) rootView, label, container, tabs, pager);
        }
        // id still holds the lookup that returned null. For example, it is R.id.tabs when
        // picker_title and container were found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
