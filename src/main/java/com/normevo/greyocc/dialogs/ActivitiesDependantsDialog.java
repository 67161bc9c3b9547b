/*
 * Shows Member records in a dialog and lets the user pick one. onCreate parses the list from a
 * JSON argument, and onViewCreated then hands it to an ActivitiesDependantsBinder in the
 * RecyclerView. A tap on a linPanel view carries its Member in the view tag to manageMember.
 * manageMember marks that member, clears the others, reports a new choice through the
 * OnItemClickCallback set by the caller, and redraws the list.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.viewbinders.recyclerviews.ActivitiesDependantsBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class ActivitiesDependantsDialog extends BaseDialog implements View.OnClickListener
{
    View view;
    /**
     * Argument key under which the caller must store the members as a JSON array before the dialog
     * is created.
     */
    public static final String KEY_DEPENDANTS_LIST = "key_dependants_list";
    private OnItemClickCallback callback;
    @BindView(R.id.txtTitle)
    AnyTextView txtTitle;
    @BindView(R.id.listDependants)
    RecyclerView listDependants;
    @BindView(R.id.linH2Bg)
    LinearLayout linH2Bg;
    private ArrayListAdapter<ReservationTeeTimeExtended> adapter;
    private ActivitiesDependantsBinder dependantsAdapter;
    private ArrayList<Member> members;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // The title feature must be dropped here, before the dialog's content is set, because a
        // window refuses feature requests after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_activities_dependants, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // Any failure here, such as absent arguments or malformed JSON, is only printed.
            // members then keeps whatever value it had, and initViews passes that value to the
            // binder.
            String listInStr = getArguments().getString(KEY_DEPENDANTS_LIST);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Member
            // objects rather than generic maps.
            Type type = new TypeToken<ArrayList<Member>>(){}.getType();

            setMembers(gson.fromJson(listInStr, type));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try
        {
            BaseApplication.themeManager.applySecondaryColor(linH2Bg);

            LinearLayoutManager lmDependants = new LinearLayoutManager(getActivity());
            lmDependants.setOrientation(LinearLayoutManager.VERTICAL);
            listDependants.setLayoutManager(lmDependants);
            dependantsAdapter = new ActivitiesDependantsBinder(members, this, getActivity());
            listDependants.setAdapter(dependantsAdapter);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        applyTheme();
    }


    private void setEventListeners() {
    }

    private void applyTheme() {

        BaseApplication.themeManager.applyH2TextStyle(txtTitle);
        BaseApplication.themeManager.applyPrimaryColor(txtTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {

            case R.id.linPanel:
            {
                // Any tag that is not a Member makes this cast throw, and onClick does not catch
                // it.
                Member member = (Member)v.getTag();
                manageMember(member);
            }
            break;

            default:
            break;


        }
    }

    private void manageMember(Member member) {
        try
        {
            if(member!=null)
            {
                boolean foundMember = false;
                // Example: members A, B and C, with B selected. Tapping A marks A, clears B and C,
                // and reports A. Tapping A again finds it already selected, so foundMember stays
                // false, B and C are cleared again, no callback fires, and A stays selected.
                for(Member iterationMember:members)
                {
                    if (iterationMember != null && iterationMember.equals(member))
                    {
                        if (!member.isSelected()) {
                            // The tagged object is marked, not the list element. The two are the
                            // same only when the tag holds the list's own instance.
                            member.setSelected(true);
                            foundMember = true;
                        }
                    }
                    else
                    {
                        iterationMember.setSelected(false);
                    }
                }
                if (foundMember && getCallback() != null)
                {
                    getCallback().onItemClicked(member);
                }

                // Redraws every row so the cleared and newly set selection flags show.
                dependantsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public OnItemClickCallback getCallback() {
        return callback;
    }


    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }


    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }
}
