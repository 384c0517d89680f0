/*
 * Stand-in for the maker's store and ads helper, which is not to be had here. It shows no ads,
 * opens no store and sells nothing: the app stays unpaid.
 */
package com.global.purchase;

import android.app.Activity;
import android.view.View;

public class PurchaseHelper {
    /** The real helper fills a page with its ads; there are none here. */
    public static void setupView(Activity activity, View view) {
    }

    /** The real helper ends its store connection; there is none here. */
    public static void close() {
    }

    /** The real helper opens the store for the chosen button; there is no store here. */
    public static void handleChoice(int choice, Activity activity) {
    }
}
