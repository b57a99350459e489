/*
 * Opens the goods screen for a tapped boutique row.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Boutique;

class BoutiqueItemClickListener implements AdapterView.OnItemClickListener {

    final GiftFragment host;

    BoutiqueItemClickListener(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Positions 0 and 1 are skipped, and position 2 maps to adapter item 0, so adapter items
        // start two rows down. The id is passed as a string.
        if (position > 1) {
            Boutique cb = (Boutique) host.boutiqueAdapter2.getItem(position - 2);//得到每行索引处的单元项
            GoodsActivity.start(host.context, cb.getId() + "");
        }
    }
}
