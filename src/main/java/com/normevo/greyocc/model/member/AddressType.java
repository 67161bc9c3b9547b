/*
 * Pairs an address type id with its name. Both start null, and the no-argument constructor leaves
 * them that way, while the two-argument constructor sets both.
 */
package com.normevo.greyocc.model.member;

public class AddressType {

    private Integer addressTypeId=null;
    private String addressTypeName=null;
    public  AddressType(){

    }
    public AddressType(Integer addressTypeId,String addressTypeName){
        // The delegated constructor has an empty body, so this adds nothing beyond the field
        // initialisers.
        this();
        this.addressTypeId=addressTypeId;
        this.addressTypeName=addressTypeName;
    }
    public String getAddressTypeName() {
        return addressTypeName;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public Integer getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(Integer addressTypeId) {
        this.addressTypeId = addressTypeId;
    }
}
