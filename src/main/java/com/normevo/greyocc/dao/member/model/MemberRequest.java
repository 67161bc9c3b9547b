/*
 * Pairs a Member with the RequestHeader sent alongside it; saveMember in the member operations
 * interface takes this type.
 */
package com.normevo.greyocc.dao.member.model;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class MemberRequest
{
    Member member;
    RequestHeader requestHeader;

    /**
     * The header is built from the member id of the Configuration singleton's current member, not
     * from the member passed in; if getMember() returns null, the chained getMemberId() call
     * throws a NullPointerException.
     */
    public MemberRequest(Member member)
    {
        this(member,new RequestHeader(Configuration.getInstance().getMember().getMemberId()));
    }
    public MemberRequest(Member member, RequestHeader requestHeader)
    {
        this.member = member;
        this.requestHeader = requestHeader;
    }

    public Member getMember()
    {
        return member;
    }

    public void setMember(Member member)
    {
        this.member = member;
    }

    public RequestHeader getRequestHeader()
    {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader)
    {
        this.requestHeader = requestHeader;
    }
}
