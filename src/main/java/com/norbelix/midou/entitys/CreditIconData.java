/*
 * Public id and icon_url pair, matched by id in ConstantData.getCreditUrl.
 */
package com.norbelix.midou.entitys;

public class CreditIconData {
    public String id;

    /**
     * 信誉图的url
     */
    public String icon_url;
}
