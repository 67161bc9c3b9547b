/*
 * Turns member credit books into one flat list of typed rows and passes it to the view.
 */
package com.normevo.greyocc.fragments.statements.creditbook;

import android.content.Context;

import com.normevo.greyocc.dao.statement.CreditBook;
import com.normevo.greyocc.dao.statement.MemberCreditBook;

import java.util.ArrayList;

public class MemberCreditPOpsImpl implements CreditBookPOps {

    private final Context context;
    private final CreditBookVOps vOps;

    /**
     * Built up across the loop and then handed to the view as is.
     */
    ArrayList<CreditBook> creditBooks=new ArrayList<>();

    public MemberCreditPOpsImpl(Context context, CreditBookVOps vOps) {
        this.context = context;
        this.vOps = vOps;
    }
    /**
     * Each member adds a header row built from the member's name with type 1, then each of that
     * member's books, retyped to 2 in place. For example, member A with two books and member B
     * with one book give [A, a1, a2, B, b1], five rows. A null or empty input sends nothing to the
     * view. Any exception, such as a member whose book list is null, is printed and stops the
     * update.
     */
    @Override
    public void handleCreditBooks(ArrayList<MemberCreditBook> memberCreditBooks)
    {
        try {
            if(memberCreditBooks !=null && !memberCreditBooks.isEmpty())
            {
                for(MemberCreditBook memberCreditBook : memberCreditBooks)
                {
                    // type 1: member header row, type 2: credit book row
                    creditBooks.add(new CreditBook(memberCreditBook.getMemberName(),1));

                    for(CreditBook creditBook: memberCreditBook.getCreditBooks())
                    {
                        creditBook.setType(2);
                        creditBooks.add(creditBook);
                    }
                }
                vOps.showCreditBooks(creditBooks);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
