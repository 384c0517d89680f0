/*
 * Holder pairing one item view with the pager adapter that owns it.
 */
package com.global.whitenoisefree;

import android.view.View;

class ItemViewHolder {
    View view;
   final SoundPagerAdapter owner;

    ItemViewHolder(SoundPagerAdapter owner2) {
        owner = owner2;
    }
}
