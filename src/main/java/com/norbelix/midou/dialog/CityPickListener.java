/*
 * Receives the picked area's display name and id from the city picker.
 */
package com.norbelix.midou.dialog;

public interface CityPickListener {
    public void select(String city, int cityId);
}
