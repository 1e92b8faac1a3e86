/*
 * A final RelativeLayout subclass whose only addition is a constructor taking a context.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainerView extends RelativeLayout {

    public RelativeContainerView(Context context) {
        super(context);
    }
}
