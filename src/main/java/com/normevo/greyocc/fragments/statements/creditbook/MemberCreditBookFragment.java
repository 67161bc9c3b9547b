/*
 * Shows a member's credit books as one scrolling list. In onCreate it parses the member credit
 * books from a JSON fragment argument. In onViewCreated it creates a MemberCreditPOpsImpl and
 * hands it that list. The presenter flattens the list into header and book rows and calls back
 * showCreditBooks on this fragment in the same call. That callback copies the rows into
 * creditBooks and builds the RecyclerView, so the views must already be bound.
 */
package com.normevo.greyocc.fragments.statements.creditbook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.statement.CreditBook;
import com.normevo.greyocc.dao.statement.MemberCreditBook;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;
import com.normevo.greyocc.viewbinders.recyclerviews.CreditBookRecyclerBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class MemberCreditBookFragment extends BaseFragment implements CreditBookVOps,View.OnClickListener {
    View view;
    String memberCreditBooksJSON;

    @BindView(R.id.listData)
    RecyclerView listData;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;


    /**
     * The rows the adapter shows; the adapter is built over this same list instance, so it only
     * ever grows by appending.
     */
    ArrayList<CreditBook> creditBooks=new ArrayList<>();
    ArrayList<MemberCreditBook> memberCreditBooks =new ArrayList<>();

    /*adapters*/
    private CreditBookRecyclerBinder adapterCreditBooks;

    /*presenters*/
    private MemberCreditPOpsImpl presenter;


    /**
     * Inflating and binding here makes listData available before onViewCreated starts the
     * presenter, whose callback uses it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_member_credit_books, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Credit Book");
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    /**
     * Needs an arguments bundle and a JSON string under KEY_CREDITBOOKS. The TypeToken keeps the
     * generic element type, so Gson builds MemberCreditBook objects and not plain maps.
     */
    @Override
    public void getArgumentsData() {
        Type memberCBS = new TypeToken<ArrayList<MemberCreditBook>>() {
        }.getType();
        memberCreditBooksJSON = getArguments().getString("KEY_CREDITBOOKS");
        memberCreditBooks = gson.fromJson(memberCreditBooksJSON, memberCBS);
        setMemberCreditBooks(memberCreditBooks);
    }

    @Override
    public void initPresenters() {
        presenter=new MemberCreditPOpsImpl(getMainActivity(), this);
        presenter.handleCreditBooks(getMemberCreditBooks());

    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCreditBooks(ArrayList<CreditBook> creditBooks) {
        try
        {
            if(creditBooks !=null && !creditBooks.isEmpty())
            {
                this.creditBooks.addAll(creditBooks);
                initRecyclerView();

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }



    /**
     * Starting the presenter here, after onCreateView has bound the views, lets its callback reach
     * listData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenters();
    }

    /**
     * The arguments are parsed before any view exists, so the member list is ready when
     * initPresenters reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();
    }

    @Override
    public void onClick(View view) {

    }

    public ArrayList<MemberCreditBook> getMemberCreditBooks() {
        return memberCreditBooks;
    }

    public void setMemberCreditBooks(ArrayList<MemberCreditBook> memberCreditBooks) {
        this.memberCreditBooks = memberCreditBooks;
    }
    /**
     * Sets up a vertical linear list with a 1-unit spacing decoration and a fresh adapter over
     * creditBooks. notifyDataSetChanged then redraws it. Failures are printed and leave the list
     * as it was.
     */
    private void initRecyclerView() {
        try {
            LinearLayoutManager lmTeeSheet = new LinearLayoutManager(getActivity());
            lmTeeSheet.setOrientation(LinearLayoutManager.VERTICAL);
            listData.setLayoutManager(lmTeeSheet);
            listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
            adapterCreditBooks = new CreditBookRecyclerBinder(getActivity(), creditBooks);
            listData.setAdapter(adapterCreditBooks);
            adapterCreditBooks.notifyDataSetChanged();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
