/*
 * Stand-in for the support library's alert dialog builder, which this app's build knows under the
 * renamed class ad and no registry serves: the framework's AlertDialog.Builder, with only the
 * members that EmptyNameChecker calls.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ad {
    private final AlertDialog.Builder builder;

    public ad(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    /** Sets the icon. */
    public ad b(int icon) {
        builder.setIcon(icon);
        return this;
    }

    /** Sets the title. */
    public ad a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the message from a string resource. */
    public ad a(int message) {
        builder.setMessage(message);
        return this;
    }

    /** Sets the positive button. */
    public ad a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
