/*
 * Receives the name and id of a picked type.
 */
package com.norbelix.midou.dialog;

public interface TypePickListener {
    public void select(String typeName, int typeId);
}
