/*
 * Implements MarkerInterface and holds the owning InformationFragment; it adds no methods.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.MarkerInterface;

class TypeSelectListener implements MarkerInterface
{
    final InformationFragment fragment;
    
    TypeSelectListener(InformationFragment fragment)
    {
        this.fragment = fragment;
    }

}
