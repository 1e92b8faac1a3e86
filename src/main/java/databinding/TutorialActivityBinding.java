/*
 * Holds the tutorial layout's FrameLayout root and its ViewPager2, built from a fresh inflation or
 * an existing root. bind finds the pager below the root by id and throws, naming that id, when it
 * is missing. The three-argument inflate never attaches during inflation and adds the root to
 * parent only when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.gartelix.octocaller.R;

/**
 * The tutorial screen (layout tutorial_activity): a pager of the tutorial pages
 * (BaseTutorialActivity).
 */
public final class TutorialActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    private TutorialActivityBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialActivityBinding bind(@NonNull View rootView) {
        int id = R.id.viewPager;
        // Only the root's descendants are searched, so a root whose own id is viewPager would not
        // be found.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; any other type fails the cast.
        return new TutorialActivityBinding((FrameLayout) rootView, viewPager);
    }
}
