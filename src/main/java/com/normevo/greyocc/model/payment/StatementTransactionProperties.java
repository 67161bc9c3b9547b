/*
 * Holds one statement transaction display flag, showQuantityForOneItem, which starts false and is
 * carried by StatementProperties.
 */
package com.normevo.greyocc.model.payment;

public class StatementTransactionProperties {
    private boolean showQuantityForOneItem;

    public boolean isShowQuantityForOneItem() {
        return showQuantityForOneItem;
    }

    public void setShowQuantityForOneItem(boolean showQuantityForOneItem) {
        this.showQuantityForOneItem = showQuantityForOneItem;
    }
}
