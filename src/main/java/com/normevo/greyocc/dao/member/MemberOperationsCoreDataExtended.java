/*
 * Stores the smaller MemberCD record in the local SQLite store that DbOperations<MemberCD> wraps.
 * Its logic mirrors MemberOperationsCoreData. getDefaultMember returns the first stored row whose
 * clientId matches, or null. saveMember reports the existing record instead of saving when any
 * stored row has the same clientId. deleteMember removes rows by memberId.
 */
package com.normevo.greyocc.dao.member;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.dao.sqlitedb.DbOperations;

import java.util.ArrayList;

public class MemberOperationsCoreDataExtended extends DbOperations<MemberCD> implements MemberOperationsProtocolExtended {
    /**
     * Used to show the duplicate Toast in saveMember and also passed to DbOperations.
     */
    Context context;

    public MemberOperationsCoreDataExtended(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MemberCD getDefaultMember(int clientId) {
        MemberCD memberCD = null;
        ArrayList<MemberCD> memberArrayList = new ArrayList<MemberCD>();
        Cursor cursor = (Cursor) read(new MemberCD());
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (getMember(cursor).getClientId() == clientId) {
                        memberArrayList.add(getMember(cursor));
                    }
                }
            }
            cursor.close();
        }

        if (memberArrayList.size() > 0) {
            memberCD = memberArrayList.get(0);
        }
        return memberCD;
    }

    @Override
    public void saveMember(MemberRequest memberRequest, final OnFetchData callback) {
        // The record checked and saved is the MemberCD nested in the request's Member, so its
        // clientId is the one compared against stored rows.
        MemberCD member = memberRequest.getMember().getMemberCd();
        boolean isFound = false;
        Cursor cursor = (Cursor) read(new MemberCD());
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int clientId = cursor.getInt(cursor.getColumnIndex("clientId"));
                    if (clientId == member.getClientId()) {
                        // Like the Member version, this Toast needs a Looper thread, and it
                        // repeats once for each stored row with the same clientId.
                        Toast.makeText(context, "Already exist", Toast.LENGTH_LONG).show();
                        isFound = true;
                        Response response = new Response();
                        response.setResponse(member);
                        callback.receivedData(response);
                    }

                }
                if (!isFound) {
                    save(member);
                }
            } else {
                save(member);
            }
            cursor.close();
        } else {
            save(member);
        }
    }

    @Override
    public void deleteMember(MemberCD member, final OnFetchData callback) {
        // Deletes from DBHelper.TABLE_MEMBER_NAME, the same table name the Member version uses,
        // and never calls the callback.
        delete(DBHelper.TABLE_MEMBER_NAME, "memberId", Integer.toString(member.getMemberId()));
    }

    /**
     * Reads only six columns. The numeric ones go through Integer.valueOf, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private MemberCD getMember(Cursor cursor) {
        MemberCD member = new MemberCD();
        member.setMemberId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("memberId"))));
        member.setClientId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("clientId"))));
        member.setMemberNumber(cursor.getString(cursor.getColumnIndex("memberNumber")));
        member.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        member.setPrimaryEmail(cursor.getString(cursor.getColumnIndex("primaryEmail")));
        // The key column name is built as "MemberCDUK" from the class's simple name.
        member.setMemberCDUK(Integer.valueOf(cursor.getString(cursor.getColumnIndex(MemberCD.class.getSimpleName()+"UK"))));
        return member;
    }


}
