/*
 * Receives the zero-based position of the row tapped in a PopupMenu list.
 */
package com.norbelix.midou.dialog;

public abstract interface PopupItemListener {
    public abstract void onItemSelected(int position);
}
