/*
 * Holds typed references to the views of the fab_list layout, whose root is a ConstraintLayout.
 * inflate builds the tree and passes its root to bind. bind looks up seven required children by ID
 * in a fixed order and calls the private constructor only when all of them are found. Otherwise it
 * throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class FabListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout containerLayout;

    public final FloatingActionButton fabButton;

    /**
     * Filled from the view whose ID is listIcon.
     */
    public final AppCompatImageView iconImage;

    public final RecyclerView itemList;

    /**
     * A ConstraintLayout Group: a helper that draws nothing itself and applies its visibility to
     * the views it references.
     */
    public final Group contentGroup;

    public final LottieAnimationView loadingAnimation;

    public final MaterialTextView titleText;

    private FabListBinding(
        @NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabButton,
        @NonNull Group contentGroup, @NonNull LottieAnimationView loadingAnimation,
        @NonNull AppCompatImageView iconImage, @NonNull RecyclerView itemList,
        @NonNull ConstraintLayout containerLayout, @NonNull MaterialTextView titleText
    ) {
        this.rootView = rootView;
        this.fabButton = fabButton;
        this.contentGroup = contentGroup;
        this.loadingAnimation = loadingAnimation;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FabListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabListBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot is false because attaching through the inflater would return the parent
        // instead of the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fab_list, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so leaving this block early leaves it holding the ID that
        // was not found.
        missingId:
        {
            id = R.id.fabButton;
            // findChildViewById searches the children of rootView and their descendants, but not
            // rootView itself, and returns null when nothing matches.
            FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
            if (fabButton == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.listIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FabListBinding((ConstraintLayout) rootView, fabButton, contentGroup,
                    loadingAnimation, iconImage, itemList, containerLayout, titleText);
        }
        // The resource name, not the bare integer, goes into the message, so a failure names the
        // view, such as a name ending in id/listIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
