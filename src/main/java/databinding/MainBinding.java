/*
 * Holds the views of the home tab layout and builds them by inflating the layout or by binding an
 * existing root. inflate never attaches during inflation and adds the root itself when asked, so
 * bind always receives the layout's own root. bind looks up each required view by id in a fixed
 * order and stops at the first one missing, throwing with that id's resource name; the root must
 * be a ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

/**
 * The home tab (layout main, MainFragment): an animation, the count of numbers in the online
 * database with its progress indicator, and the buttons to the app's screens.
 */
public final class MainBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; the other fields are views below it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView databaseCount;

    @NonNull
    public final ProgressBar progressDatabase;

    @NonNull
    public final MaterialButton doNotDisturb;

    @NonNull
    public final MaterialButton searchNumber;

    @NonNull
    public final MaterialButton donate;

    @NonNull
    public final MaterialButton loginNow;

    @NonNull
    public final MaterialButton rateUs;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private MainBinding(@NonNull ScrollView rootView, @NonNull LottieAnimationView animationView,
            @NonNull MaterialTextView databaseCount, @NonNull ProgressBar progressDatabase,
            @NonNull MaterialButton doNotDisturb, @NonNull MaterialButton searchNumber,
            @NonNull MaterialButton donate, @NonNull MaterialButton loginNow,
            @NonNull MaterialButton rateUs) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.databaseCount = databaseCount;
        this.progressDatabase = progressDatabase;
        this.doNotDisturb = doNotDisturb;
        this.searchNumber = searchNumber;
        this.donate = donate;
        this.loginNow = loginNow;
        this.rateUs = rateUs;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's root rather than parent, which
        // bind needs; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id;
        // A labelled block: any missing view breaks out to the throw below, skipping the return.
        missingId:
        {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.databaseCount;
            MaterialTextView databaseCount = ViewBindings.findChildViewById(rootView, id);
            if (databaseCount == null) {
                break missingId;
            }
            id = R.id.progressDatabase;
            ProgressBar progressDatabase = ViewBindings.findChildViewById(rootView, id);
            if (progressDatabase == null) {
                break missingId;
            }
            id = R.id.doNotDisturb;
            MaterialButton doNotDisturb = ViewBindings.findChildViewById(rootView, id);
            if (doNotDisturb == null) {
                break missingId;
            }
            id = R.id.searchNumber;
            MaterialButton searchNumber = ViewBindings.findChildViewById(rootView, id);
            if (searchNumber == null) {
                break missingId;
            }
            id = R.id.donate;
            MaterialButton donate = ViewBindings.findChildViewById(rootView, id);
            if (donate == null) {
                break missingId;
            }
            id = R.id.loginNow;
            MaterialButton loginNow = ViewBindings.findChildViewById(rootView, id);
            if (loginNow == null) {
                break missingId;
            }
            id = R.id.rateUs;
            MaterialButton rateUs = ViewBindings.findChildViewById(rootView, id);
            if (rateUs == null) {
                break missingId;
            }
            // Reached only when all eight views were found; a root that is not a ScrollView fails
            // the cast with ClassCastException.
            return new MainBinding((ScrollView) rootView, animationView, databaseCount,
                    progressDatabase, doNotDisturb, searchNumber, donate, loginNow, rateUs);
        }
        // getResourceName turns the id into its full name in package:id/name form, for example
        // ending in id/donate, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
