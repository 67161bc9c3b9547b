/*
 * Describes one sale item tied to an event: ids, price, amount, discount, menu item name, quantity
 * counters and two flags. Values are only stored and returned, and no amount is computed here from
 * price, quantity or discount.
 */
package com.normevo.greyocc.model.event;

public class EventSaleItem {
    /**
     * The boxed Integer and Double fields without an initializer start out null. Unboxing one of
     * them, for example into a double, throws NullPointerException until its setter has run.
     */
    private Integer eventSalesItemId;
    private Integer menuItemId;
    private Double price;
    private Double amount;
    private Double discount;
    private String menuItemName;
    /**
     * Unlike price, amount and discount, the three quantity fields start at 0.0, so they read as
     * zero rather than null.
     */
    private Double quantity=0D;
    private Double usedQty=0D;
    private Double  qtyLimit=0D;
    private boolean isHeadCountItem=false;
    private boolean selected=false;

    public Integer getEventSalesItemId() {
        return eventSalesItemId;
    }

    public void setEventSalesItemId(Integer eventSalesItemId) {
        this.eventSalesItemId = eventSalesItemId;
    }

    public Integer getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(Integer menuItemId) {
        this.menuItemId = menuItemId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getUsedQty() {
        return usedQty;
    }

    public void setUsedQty(Double usedQty) {
        this.usedQty = usedQty;
    }

    public Double getQtyLimit() {
        return qtyLimit;
    }

    public void setQtyLimit(Double qtyLimit) {
        this.qtyLimit = qtyLimit;
    }

    /**
     * Named getIsHeadCountItem, so bean tools derive the property isHeadCountItem with its is
     * prefix, while isSelected below gives selected.
     */
    public boolean getIsHeadCountItem() {
        return isHeadCountItem;
    }

    public void setIsHeadCountItem(boolean isHeadCountItem) {
        this.isHeadCountItem = isHeadCountItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
