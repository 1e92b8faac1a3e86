/*
 * Holds typed references to the seventeen required views of the scroll_dialog layout, under a
 * ScrollView root. inflate builds the tree from the layout and passes the root to bind. bind finds
 * each child by ID in a fixed order, stops at the first one missing and throws with its resource
 * name. Only a complete set reaches the private constructor. Several fields take their views from
 * IDs with other names, as noted on those fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class ScrollDialogBinding implements ViewBinding {

    private final ScrollView rootView;

    /**
     * Filled from the LinearLayout whose ID is buttonRow.
     */
    public final LinearLayout donations;

    public final MaterialButton actionButton;

    public final LottieAnimationView animationView;

    /**
     * Filled from the view with ID firstButton; donationTier2 and donationTier3 come from
     * secondButton and thirdButton in the same way.
     */
    public final Button donationTier1;

    public final MaterialTextView firstLabel;

    public final MaterialTextView footnoteText;

    /**
     * Filled from the view whose ID is helperText.
     */
    public final MaterialTextView successfulDonation;

    public final TextView detailText;

    public final TextView footerText;

    /**
     * Filled from the view whose ID is dialogIcon; titleText likewise comes from dialogTitle.
     */
    public final AppCompatImageView iconImage;

    /**
     * Filled from the MaterialTextView whose ID is messageText.
     */
    public final MaterialTextView error;

    /**
     * Filled from the view whose ID is progressBar.
     */
    public final ProgressBar progress;

    public final Button donationTier2;

    public final MaterialTextView secondLabel;

    public final Button donationTier3;

    public final TextView subtitleText;

    public final MaterialTextView titleText;

    /**
     * Arguments are matched by position and many share a type, among them three Buttons and
     * several MaterialTextViews. A swapped pair in bind's call would still compile and put views
     * into the wrong fields.
     */
    private ScrollDialogBinding(
        @NonNull ScrollView rootView, @NonNull Button firstButton, @NonNull Button secondButton,
        @NonNull Button thirdButton, @NonNull LinearLayout buttonRow,
        @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconImage,
        @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView footerText,
        @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
        @NonNull LottieAnimationView animationView, @NonNull MaterialTextView messageText,
        @NonNull ProgressBar progressBar, @NonNull MaterialButton actionButton,
        @NonNull MaterialTextView helperText, @NonNull MaterialTextView footnoteText
    ) {
        this.rootView = rootView;
        this.donationTier1 = firstButton;
        this.donationTier2 = secondButton;
        this.donationTier3 = thirdButton;
        this.donations = buttonRow;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.animationView = animationView;
        this.error = messageText;
        this.progress = progressBar;
        this.actionButton = actionButton;
        this.successfulDonation = helperText;
        this.footnoteText = footnoteText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot stays false, so the returned view is the ScrollView root that bind casts;
        // attaching through the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.scroll_dialog, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before looking it up, so breaking out of this block
        // leaves id naming the view that was not found.
        missingId:
        {
            id = R.id.firstButton;
            // The result takes the declared type, so a view of an unrelated class throws
            // ClassCastException, while an absent one gives null and ends the block.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dialogIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.helperText;
            MaterialTextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.footnoteText;
            MaterialTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ScrollView.
            return new ScrollDialogBinding((ScrollView) rootView, firstButton, secondButton,
                    thirdButton, buttonRow, titleText, iconImage, subtitleText, detailText,
                    footerText, firstLabel, secondLabel, animationView, messageText, progressBar,
                    actionButton, helperText, footnoteText);
        }
        // The full resource name, not the integer ID, goes into the message, so a missing
        // footnoteText produces a name ending in id/footnoteText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
