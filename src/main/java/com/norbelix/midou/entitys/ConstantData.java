/*
 * Serializable constants payload with two lookups: a credit-icon URL by id and an invoice type
 * code by title.
 */
package com.norbelix.midou.entitys;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * @Description:常量服务协议返回
 */
public class ConstantData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    public List creditIcon;

    /**
     * Returns the icon_url of the first element whose id equals the argument, or null if
     * creditIcon is null or nothing matches.
     */
    public String getCreditUrl(String id) {
        if (creditIcon != null) {
            Iterator iterator = creditIcon.iterator();
            while (iterator.hasNext()) {
                CreditIconData data = (CreditIconData) iterator.next();
                if (data.id != null && data.id.equals(id)) {
                    return data.icon_url;
                }
            }
        }
        return null;
    }

    /**
     * "普通发票" gives 1, "增值税" gives 2, and anything else gives 0; a null title throws
     * NullPointerException.
     */
    public Integer getBillType(String invoiceTitle) {
        int type=0;//默认无发票
        if(!invoiceTitle.equals("无")){
            if(invoiceTitle.equals("普通发票")){
                type=1;
            }else if(invoiceTitle.equals("增值税")){
                type=2;
            }
        }
        return type;
    }

}
