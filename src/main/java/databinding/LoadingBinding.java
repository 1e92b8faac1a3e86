package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.gartelix.octocaller.R;

/**
 * The loading overlay (layout loading, included by the screens that show progress). bind takes the
 * screen's root and finds the overlay in it by its id; BaseActivity and BaseFragment show and hide
 * the overlay.
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loading;

    private LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        int id = R.id.loading;
        // findChildViewById looks only below the root; the overlay inflated on its own is the root.
        FrameLayout loading = rootView.getId() == id ? (FrameLayout) rootView
                : ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LoadingBinding(loading, loading);
    }
}
