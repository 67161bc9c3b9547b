/*
 * Declares the member data-access operations layered on the generic MemberCD contract: deleting
 * and saving report back through an OnFetchData listener, while the default-member lookup returns
 * its MemberCD directly.
 */
package com.normevo.greyocc.dao.member;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.sqlitedb.GenericDao;

public interface MemberOperationsProtocolExtended extends GenericDao<MemberCD>
{
    public void deleteMember(MemberCD member, OnFetchData listener);
    public void saveMember(MemberRequest request,OnFetchData listener);
    public MemberCD getDefaultMember(int defaultMemberId);
}
