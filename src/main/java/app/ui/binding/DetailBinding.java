/*
 * Connects the views of the detail layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate builds the tree and calls bind. bind looks up each required child by ID in a fixed order
 * and throws with the resource name of the first one missing; otherwise it passes every view, by
 * position, to the private constructor. The root itself is not searched for: it is cast and
 * exposed both through getRoot() and through the mainLayout field. Many fields have names that
 * differ from the layout IDs they are bound to, so the constructor's assignments are the only link
 * between the two.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.ContextMenu;

import cz.gartelix.octocaller.R;

/**
 * Only bind creates instances. If any required child is missing, bind throws before construction,
 * so no field of a returned binding is null.
 */
public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Refers to the same object as mainLayout, because bind assigns the root to both.
     */
    private final CoordinatorLayout rootView;



    /**
     * Bound from the view with the same ID.
     */
    public final  ConstraintLayout bottomPanel;


    /**
     * Bound from the view with ID appBarLayout.
     */
    public final  AppBarLayout appBar;


    /**
     * Bound from the view with ID appIcon.
     */
    public final  AppCompatImageView logoImage;


    /**
     * Bound from the view with ID bottomConstraintLayout.
     */
    public final  ConstraintLayout adContainer;


    /**
     * Bound from the view with ID customerNameText.
     */
    public final  MaterialTextView nameText;


    /**
     * Bound from the view with ID collapsingToolbarLayout.
     */
    public final  CollapsingToolbarLayout collapsingToolbar;


    /**
     * Bound from the view with ID customerDetailEditText.
     */
    public final  TextInputEditText nameInput;


    public final  TextInputLayout customerDetailLayout;


    /**
     * Bound from the view with ID dateSeparatorView; bind looks it up as a plain View.
     */
    public final  View toolbarGradient;


    public final  Space detailSpace;


    /**
     * Bound from the view with ID circleImageView.
     */
    public final  ShapeableImageView avatarImage;


    /**
     * Not found by ID: bind casts the root itself into this field, so it is the same object
     * getRoot() returns.
     */
    public final  CoordinatorLayout mainLayout;


    /**
     * Bound from the view with the same ID, looked up as this project's ContextMenu type.
     */
    public final  ContextMenu contextMenu;


    /**
     * Bound from the view with ID exitIconView.
     */
    public final  AppCompatImageView closeImage;


    public final  ConstraintLayout footerConstraintLayout;


    /**
     * Bound from the view with ID lastUpdatedText.
     */
    public final  MaterialTextView tvCallHistory;


    /**
     * Bound from the view with ID productImageView.
     */
    public final  ShapeableImageView groupBackground;


    /**
     * Bound from the view with ID badgeReceivedPaymentGroup. Like the other Group fields, it is a
     * ConstraintLayout helper: setting its visibility changes the visibility of every view it
     * references in the layout.
     */
    public final  Group groupReportNumber;


    /**
     * Bound from the view with ID barrierBottomGroup.
     */
    public final  Group groupHistory;


    /**
     * Bound from the view with ID actionIconsGroup.
     */
    public final  Group groupComments;


    /**
     * Bound from the view with ID detailGroup.
     */
    public final  Group groupMyComment;


    /**
     * Bound from the view with ID shareIconView.
     */
    public final  AppCompatImageView smsButton;


    /**
     * Bound from the view with ID backIconView.
     */
    public final  AppCompatImageView backImage;


    /**
     * Bound from the view with ID changedIconView.
     */
    public final  AppCompatImageView ivGroup8;


    /**
     * Bound from the view with ID detailRightText.
     */
    public final  MaterialTextView detailText;


    /**
     * Bound from the view with ID detailLeftText.
     */
    public final  MaterialTextView subtitleText;


    /**
     * Bound from the view with ID dividerView, looked up as a plain View.
     */
    public final  View reportNumberBackground;


    /**
     * Bound from the view with ID fieldLabelText.
     */
    public final  MaterialTextView titleText;


    /**
     * Bound from the view with ID dialogEditText; the layout field below keeps that ID's
     * dialogEditTextLayout name.
     */
    public final  TextInputEditText commentInput;


    public final  TextInputLayout dialogEditTextLayout;


    public final  NestedScrollView nestedScrollView;


    /**
     * Bound from the view with ID filterSpinner.
     */
    public final  AppCompatSpinner sortSpinner;


    public final  View overlayView;




    /**
     * Bound from the view with ID noRecordsText.
     */
    public final  MaterialTextView noteText;


    /**
     * Bound from the view with ID productLoadingIndicator.
     */
    public final  ProgressBar progress;


    /**
     * Bound from the view with ID productsRecyclerView.
     */
    public final  RecyclerView itemList;


    public final  View productsDividerView;


    public final  MaterialButton primaryButton;


    /**
     * Bound from the view with ID secondaryButton.
     */
    public final  MaterialButton contactButton;




    /**
     * Bound from the view with ID backToRootImageView.
     */
    public final  AppCompatImageView icLocation;


    public final  ConstraintLayout fragmentFooterLayout;


    /**
     * Bound from the view with ID hintTermsText.
     */
    public final  MaterialTextView captionText;


    /**
     * Bound from the view with ID termsCheckBox.
     */
    public final  MaterialCheckBox blockCheckBox;


    public final  Space termsSpace;




    public final  Space termsSmallSpace;


    /**
     * Bound from the view with ID appBarToolBar. Its type is the androidx.appcompat Toolbar, not
     * the platform one.
     */
    public final  Toolbar toolbar;


    /**
     * Bound from the view with ID menuIcon.
     */
    public final  AppCompatImageView callButton;


    public final  ConstraintLayout relatedRecordConstraintLayout;




    /**
     * Bound from the view with ID relatedRecordStartText.
     */
    public final  MaterialTextView numberText;


    /**
     * Bound from the view with ID relatedRecordText.
     */
    public final  MaterialTextView myCommentText;


    /**
     * Bound from the view with ID relatedRecordLabelText.
     */
    public final  MaterialTextView tvBlacklistName;


    /**
     * Bound from the view with ID participantStatusText.
     */
    public final  MaterialTextView statusText;


    /**
     * Bound from the view with ID productQuantityText.
     */
    public final  MaterialTextView commentsText;


    /**
     * Bound from the view with ID resultText.
     */
    public final  MaterialTextView locationText;

    /**
     * Parameters keep the names of the layout IDs, and each is stored in the field at the same
     * position. The call in bind must list its arguments in exactly this order. Long runs share a
     * type, such as the four Group parameters or the final MaterialTextView ones, so a swap there
     * would compile and quietly bind the wrong view.
     */
    private DetailBinding(CoordinatorLayout rootView, ConstraintLayout bottomPanel,
                          AppBarLayout appBarLayout, AppCompatImageView appIcon,
                          ConstraintLayout bottomConstraintLayout, MaterialTextView customerNameText,
                          CollapsingToolbarLayout collapsingToolbarLayout,
                          TextInputEditText customerDetailEditText,
                          TextInputLayout customerDetailLayout, View dateSeparatorView,
                          Space detailSpace, ShapeableImageView circleImageView,
                          CoordinatorLayout mainLayout, ContextMenu contextMenu,
                          AppCompatImageView exitIconView, ConstraintLayout footerConstraintLayout,
                          MaterialTextView lastUpdatedText, ShapeableImageView productImageView,
                          Group badgeReceivedPaymentGroup,
                          Group barrierBottomGroup, Group actionIconsGroup,
                          Group detailGroup, AppCompatImageView shareIconView,
                          AppCompatImageView backIconView, AppCompatImageView changedIconView,
                          MaterialTextView detailRightText, MaterialTextView detailLeftText,
                          View dividerView, MaterialTextView fieldLabelText,
                          TextInputEditText dialogEditText, TextInputLayout dialogEditTextLayout,
                          NestedScrollView nestedScrollView,
                          AppCompatSpinner filterSpinner, View overlayView,
                          MaterialTextView noRecordsText, ProgressBar productLoadingIndicator,
                          RecyclerView productsRecyclerView, View productsDividerView,
                          MaterialButton primaryButton, MaterialButton secondaryButton,
                          AppCompatImageView backToRootImageView,
                          ConstraintLayout fragmentFooterLayout, MaterialTextView hintTermsText,
                          MaterialCheckBox termsCheckBox, Space termsSpace,
                          Space termsSmallSpace, Toolbar appBarToolBar,
                          AppCompatImageView menuIcon, ConstraintLayout relatedRecordConstraintLayout,
                          MaterialTextView relatedRecordStartText,
                          MaterialTextView relatedRecordText, MaterialTextView relatedRecordLabelText,
                          MaterialTextView participantStatusText,
                          MaterialTextView productQuantityText, MaterialTextView resultText) {
        // The root is stored here and again as mainLayout a few lines down, because bind passes
        // the same object twice.
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.appBar = appBarLayout;
        this.logoImage = appIcon;
        this.adContainer = bottomConstraintLayout;
        this.nameText = customerNameText;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.nameInput = customerDetailEditText;
        this.customerDetailLayout = customerDetailLayout;
        this.toolbarGradient = dateSeparatorView;
        this.detailSpace = detailSpace;
        this.avatarImage = circleImageView;
        this.mainLayout = mainLayout;
        this.contextMenu = contextMenu;
        this.closeImage = exitIconView;
        this.footerConstraintLayout = footerConstraintLayout;
        this.tvCallHistory = lastUpdatedText;
        this.groupBackground = productImageView;
        this.groupReportNumber = badgeReceivedPaymentGroup;
        this.groupHistory = barrierBottomGroup;
        this.groupComments = actionIconsGroup;
        this.groupMyComment = detailGroup;
        this.smsButton = shareIconView;
        this.backImage = backIconView;
        this.ivGroup8 = changedIconView;
        this.detailText = detailRightText;
        this.subtitleText = detailLeftText;
        this.reportNumberBackground = dividerView;
        this.titleText = fieldLabelText;
        this.commentInput = dialogEditText;
        this.dialogEditTextLayout = dialogEditTextLayout;
        this.nestedScrollView = nestedScrollView;
        this.sortSpinner = filterSpinner;
        this.overlayView = overlayView;
        this.noteText = noRecordsText;
        this.progress = productLoadingIndicator;
        this.itemList = productsRecyclerView;
        this.productsDividerView = productsDividerView;
        this.primaryButton = primaryButton;
        this.contactButton = secondaryButton;
        this.icLocation = backToRootImageView;
        this.fragmentFooterLayout = fragmentFooterLayout;
        this.captionText = hintTermsText;
        this.blockCheckBox = termsCheckBox;
        this.termsSpace = termsSpace;
        this.termsSmallSpace = termsSmallSpace;
        this.toolbar = appBarToolBar;
        this.callButton = menuIcon;
        this.relatedRecordConstraintLayout = relatedRecordConstraintLayout;
        // These last six text views are bound in a row from the relatedRecord, participantStatus,
        // productQuantity and result IDs. Their field names follow a different scheme, so check
        // this block when matching a field to the layout.
        this.numberText = relatedRecordStartText;
        this.myCommentText = relatedRecordText;
        this.tvBlacklistName = relatedRecordLabelText;
        this.statusText = participantStatusText;
        this.commentsText = productQuantityText;
        this.locationText = resultText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root stays unattached and the inflater has no parent to build
     * layout parameters from.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates without attaching, so the call returns the layout's root rather than the
        // parent; bind needs that root to look up children and to cast it to CoordinatorLayout.
        View root = inflater.inflate(R.layout.detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailBinding bind(View rootView) {
        int id;
        // id is assigned before every lookup, so after any break it still names the view that
        // could not be found, for the message built after this block.
        missingId: {
            id = R.id.bottomPanel;
            // findChildViewById searches only the root's descendants and returns null when none
            // has this ID. That is why the root is never looked up and is cast directly further
            // down.
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.appIcon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.bottomConstraintLayout;
            ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomConstraintLayout == null) {
                break missingId;
            }

            id = R.id.customerNameText;
            MaterialTextView customerNameText = ViewBindings.findChildViewById(rootView, id);
            if (customerNameText == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.customerDetailEditText;
            TextInputEditText customerDetailEditText = ViewBindings.findChildViewById(rootView, id);
            if (customerDetailEditText == null) {
                break missingId;
            }

            id = R.id.customerDetailLayout;
            TextInputLayout customerDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (customerDetailLayout == null) {
                break missingId;
            }

            id = R.id.dateSeparatorView;
            View dateSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (dateSeparatorView == null) {
                break missingId;
            }

            id = R.id.detailSpace;
            Space detailSpace = ViewBindings.findChildViewById(rootView, id);
            if (detailSpace == null) {
                break missingId;
            }

            id = R.id.circleImageView;
            ShapeableImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
            if (circleImageView == null) {
                break missingId;
            }

            // The cast runs in the middle of the lookups. A root that is not a CoordinatorLayout
            // therefore fails here with ClassCastException, even if a later ID would also have
            // been missing.
            CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

            id = R.id.contextMenu;
            ContextMenu contextMenu = ViewBindings.findChildViewById(rootView, id);
            if (contextMenu == null) {
                break missingId;
            }

            id = R.id.exitIconView;
            AppCompatImageView exitIconView = ViewBindings.findChildViewById(rootView, id);
            if (exitIconView == null) {
                break missingId;
            }

            id = R.id.footerConstraintLayout;
            ConstraintLayout footerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.lastUpdatedText;
            MaterialTextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdatedText == null) {
                break missingId;
            }

            id = R.id.productImageView;
            ShapeableImageView productImageView = ViewBindings.findChildViewById(rootView, id);
            if (productImageView == null) {
                break missingId;
            }

            // The four Group lookups run one after another; a missing group stops the search
            // before any later view is checked.
            id = R.id.badgeReceivedPaymentGroup;
            Group badgeReceivedPaymentGroup = ViewBindings.findChildViewById(rootView, id);
            if (badgeReceivedPaymentGroup == null) {
                break missingId;
            }

            id = R.id.barrierBottomGroup;
            Group barrierBottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottomGroup == null) {
                break missingId;
            }

            id = R.id.actionIconsGroup;
            Group actionIconsGroup = ViewBindings.findChildViewById(rootView, id);
            if (actionIconsGroup == null) {
                break missingId;
            }

            id = R.id.detailGroup;
            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailGroup == null) {
                break missingId;
            }

            id = R.id.shareIconView;
            AppCompatImageView shareIconView = ViewBindings.findChildViewById(rootView, id);
            if (shareIconView == null) {
                break missingId;
            }

            id = R.id.backIconView;
            AppCompatImageView backIconView = ViewBindings.findChildViewById(rootView, id);
            if (backIconView == null) {
                break missingId;
            }

            id = R.id.changedIconView;
            AppCompatImageView changedIconView = ViewBindings.findChildViewById(rootView, id);
            if (changedIconView == null) {
                break missingId;
            }

            id = R.id.detailRightText;
            MaterialTextView detailRightText = ViewBindings.findChildViewById(rootView, id);
            if (detailRightText == null) {
                break missingId;
            }

            id = R.id.detailLeftText;
            MaterialTextView detailLeftText = ViewBindings.findChildViewById(rootView, id);
            if (detailLeftText == null) {
                break missingId;
            }

            // The view found under this ID is stored in reportNumberBackground, not in a field
            // named after the ID.
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.fieldLabelText;
            MaterialTextView fieldLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fieldLabelText == null) {
                break missingId;
            }

            id = R.id.dialogEditText;
            TextInputEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditText == null) {
                break missingId;
            }

            id = R.id.dialogEditTextLayout;
            TextInputLayout dialogEditTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditTextLayout == null) {
                break missingId;
            }

            // A missing scroll container is reported like any other view, not treated as optional.
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.filterSpinner;
            AppCompatSpinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
            if (filterSpinner == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.noRecordsText;
            MaterialTextView noRecordsText = ViewBindings.findChildViewById(rootView, id);
            if (noRecordsText == null) {
                break missingId;
            }

            id = R.id.productLoadingIndicator;
            ProgressBar productLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (productLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.productsRecyclerView;
            RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productsRecyclerView == null) {
                break missingId;
            }

            id = R.id.productsDividerView;
            View productsDividerView = ViewBindings.findChildViewById(rootView, id);
            if (productsDividerView == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.backToRootImageView;
            AppCompatImageView backToRootImageView = ViewBindings.findChildViewById(rootView, id);
            if (backToRootImageView == null) {
                break missingId;
            }

            id = R.id.fragmentFooterLayout;
            ConstraintLayout fragmentFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFooterLayout == null) {
                break missingId;
            }

            id = R.id.hintTermsText;
            MaterialTextView hintTermsText = ViewBindings.findChildViewById(rootView, id);
            if (hintTermsText == null) {
                break missingId;
            }

            id = R.id.termsCheckBox;
            MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.termsSpace;
            Space termsSpace = ViewBindings.findChildViewById(rootView, id);
            if (termsSpace == null) {
                break missingId;
            }

            id = R.id.termsSmallSpace;
            Space termsSmallSpace = ViewBindings.findChildViewById(rootView, id);
            if (termsSmallSpace == null) {
                break missingId;
            }

            id = R.id.appBarToolBar;
            Toolbar appBarToolBar = ViewBindings.findChildViewById(rootView, id);
            if (appBarToolBar == null) {
                break missingId;
            }

            id = R.id.menuIcon;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.relatedRecordConstraintLayout;
            ConstraintLayout relatedRecordConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordConstraintLayout == null) {
                break missingId;
            }

            id = R.id.relatedRecordStartText;
            MaterialTextView relatedRecordStartText = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordStartText == null) {
                break missingId;
            }

            id = R.id.relatedRecordText;
            MaterialTextView relatedRecordText = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordText == null) {
                break missingId;
            }

            id = R.id.relatedRecordLabelText;
            MaterialTextView relatedRecordLabelText = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordLabelText == null) {
                break missingId;
            }

            id = R.id.participantStatusText;
            MaterialTextView participantStatusText = ViewBindings.findChildViewById(rootView, id);
            if (participantStatusText == null) {
                break missingId;
            }

            id = R.id.productQuantityText;
            MaterialTextView productQuantityText = ViewBindings.findChildViewById(rootView, id);
            if (productQuantityText == null) {
                break missingId;
            }

            id = R.id.resultText;
            MaterialTextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            // All lookups succeeded, so every argument is non-null. The cast repeats the earlier
            // one and cannot fail once that one has passed.
            return new DetailBinding((CoordinatorLayout) rootView, bottomPanel, appBarLayout, appIcon,
                    bottomConstraintLayout, customerNameText, collapsingToolbarLayout, customerDetailEditText,
                    customerDetailLayout, dateSeparatorView, detailSpace, circleImageView, mainLayout, contextMenu,
                    exitIconView, footerConstraintLayout, lastUpdatedText, productImageView, badgeReceivedPaymentGroup,
                    barrierBottomGroup, actionIconsGroup, detailGroup, shareIconView, backIconView, changedIconView,
                    detailRightText, detailLeftText, dividerView, fieldLabelText, dialogEditText, dialogEditTextLayout,
                    nestedScrollView, filterSpinner, overlayView, noRecordsText, productLoadingIndicator,
                    productsRecyclerView, productsDividerView, primaryButton, secondaryButton, backToRootImageView,
                    fragmentFooterLayout, hintTermsText, termsCheckBox, termsSpace, termsSmallSpace, appBarToolBar,
                    menuIcon, relatedRecordConstraintLayout, relatedRecordStartText, relatedRecordText,
                    relatedRecordLabelText, participantStatusText, productQuantityText, resultText);
        }
        // Only the first missing view in lookup order is reported. For example, if the layout
        // lacks termsCheckBox but has every view before it, id holds R.id.termsCheckBox and the
        // message ends with the name in the form package:id/termsCheckBox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
