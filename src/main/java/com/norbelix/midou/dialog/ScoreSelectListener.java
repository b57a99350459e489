/*
 * Receives the score chosen in GiftSearchDialog: either the typed text or "0".
 */
package com.norbelix.midou.dialog;

public interface ScoreSelectListener {
    public void onScoreSelected(String score);
}
