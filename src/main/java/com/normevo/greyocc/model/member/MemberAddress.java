/*
 * Pairs an address with a request header to be sent together. Both stay null unless they are
 * passed to the constructor or set later.
 */
package com.normevo.greyocc.model.member;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class MemberAddress {
    private Address address=null;
    private RequestHeader requestHeader=null;

    public MemberAddress(){

    }
    public MemberAddress(Address address,RequestHeader requestHeader){
        // The delegated constructor does nothing, so the fields keep their null initialisers until
        // assigned below.
        this();
        this.address=address;
        this.requestHeader=requestHeader;
    }


    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
