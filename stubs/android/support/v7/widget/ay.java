/*
 * Stand-in for the support library's image button, which this app's build knows under the renamed
 * class ay and no registry serves: the framework's ImageButton, as the layouts inflate it.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ay extends ImageButton {
    public ay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
