/*
 * Told whether a course sign-up from ProfileEditDialog succeeded or failed.
 */
package com.norbelix.midou.dialog;

public abstract interface SignUpListener {
    public abstract void onSuccess();

    public abstract void onFailure();
}
