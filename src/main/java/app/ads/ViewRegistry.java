/*
 * Static map from views to registries, whose entries drop once a view is collected.
 */
package app.ads;

import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewRegistry {

    public static final WeakHashMap<View, ViewRegistry> registry = new WeakHashMap<>();
}
