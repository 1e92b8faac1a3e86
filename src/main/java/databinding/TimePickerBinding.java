/*
 * Wraps the time picker layout, whose root is the TimePicker itself, so there are no child views
 * to look up. bind only casts the root and fails with ClassCastException for another view type,
 * rather than with a missing-id error. inflate inflates unattached and adds the root to parent
 * only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * One page of the time-range picker (layout time_picker): the root is the TimePicker itself, as
 * TimePickerFragment reads its view.
 */
public final class TimePickerBinding implements ViewBinding {
    @NonNull
    private final TimePicker rootView;

    private TimePickerBinding(@NonNull TimePicker rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TimePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimePickerBinding bind(@NonNull View rootView) {
        return new TimePickerBinding((TimePicker) rootView);
    }
}
