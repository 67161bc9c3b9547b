/*
 * Wraps a member setting value with a request header so the two can be sent together. Both fields
 * are null until set.
 */
package com.normevo.greyocc.model.member;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class MemberSettingRequest {
    private MemberSettingValue memberSettingValue;
    private RequestHeader requestHeader;

    public MemberSettingValue getMemberSettingValue() {
        return memberSettingValue;
    }

    public void setMemberSettingValue(MemberSettingValue memberSettingValue) {
        this.memberSettingValue = memberSettingValue;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
