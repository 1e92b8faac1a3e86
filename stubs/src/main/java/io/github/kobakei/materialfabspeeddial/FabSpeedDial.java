/*
 * Small working replacement for the speed-dial floating action button (the original library is not
 * served here): a main button that opens and closes a list of labelled mini buttons made from the
 * menu resource named by the layout's app:fab_menu attribute. Only the members the app calls.
 */
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FabSpeedDial extends FrameLayout {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(FloatingActionButton miniFab, TextView label, int itemId);
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean open);
    }

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final List<OnMenuItemClickListener> menuItemClickListeners = new ArrayList<>();
    private final List<OnStateChangeListener> stateChangeListeners = new ArrayList<>();
    private final LinearLayout menuContainer;
    private boolean open;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        menuContainer.setId(getResources().getIdentifier("menuContainer", "id", context.getPackageName()));
        menuContainer.setVisibility(GONE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        menuParams.bottomMargin = (int) (72 * getResources().getDisplayMetrics().density);
        addView(menuContainer, menuParams);

        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NAMESPACE, "fab_menu", 0);
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                addMenuItem(context, menu.getItem(i));
            }
        }

        // The main button gets only a "+" content description and no drawable or colours; the
        // library's FabSpeedDial reads those from its other app:fab_ layout attributes, which this
        // stub ignores.
        FloatingActionButton mainFab = new FloatingActionButton(context);
        mainFab.setContentDescription("+");
        mainFab.setOnClickListener(v -> setOpen(!open));
        addView(mainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    private void addMenuItem(Context context, MenuItem item) {
        LinearLayout card = new LinearLayout(context);
        card.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        TextView label = new TextView(context);
        label.setText(item.getTitle());
        FloatingActionButton miniFab = new FloatingActionButton(context);
        miniFab.setSize(FloatingActionButton.SIZE_MINI);
        miniFab.setImageDrawable(item.getIcon());
        View.OnClickListener click = v -> {
            setOpen(false);
            for (OnMenuItemClickListener listener : menuItemClickListeners) {
                listener.onMenuItemClick(miniFab, label, item.getItemId());
            }
        };
        label.setOnClickListener(click);
        miniFab.setOnClickListener(click);
        card.addView(label);
        card.addView(miniFab);
        menuContainer.addView(card);
    }

    private void setOpen(boolean open) {
        if (this.open == open) return;
        this.open = open;
        // Opening and closing here only switch the menu's visibility, with no animation, unlike
        // the library, which animates the mini buttons in and out.
        menuContainer.setVisibility(open ? VISIBLE : GONE);
        for (OnStateChangeListener listener : stateChangeListeners) {
            listener.onStateChange(open);
        }
    }

    public void addOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListeners.add(listener);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    public void closeMenu() {
        setOpen(false);
    }

    public boolean isMenuOpen() {
        return open;
    }
}
