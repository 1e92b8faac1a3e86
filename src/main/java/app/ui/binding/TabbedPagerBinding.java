/*
 * Binds the tabbed pager layout to its three required views. There are two inflate entry points:
 * the parentless one delegates to inflateWithParent, and both end in bind. bind resolves each view
 * by id and either returns a complete binding or throws, naming the first view that is absent. The
 * root must be a ConstraintLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.gartelix.octocaller.R;

/**
 * Holds the tabbed pager layout's views. groupTabs, tabLayout and viewPager are all required, so
 * bind never returns a binding with one of them absent.
 */
public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.groupView.
     */
    @NonNull
    public final Group groupTabs;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private so that only bind creates instances, after all three lookups have
     * succeeded.
     */
    private TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.groupTabs = groupView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is never
     * attached.
     */
    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TabbedPagerBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Attachment, if requested, is
        // done explicitly afterwards.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be named in the error.
        int id;
        // A null lookup breaks out of this block, leaving id set to the missing view's id. The
        // lookups run in the order groupView, tabLayout, viewPager.
        missingId: {
            id = R.id.groupView;
            Group groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new TabbedPagerBinding((ConstraintLayout) rootView, groupView, tabLayout,
                    viewPager);
        }
        // Reached only after a break; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
