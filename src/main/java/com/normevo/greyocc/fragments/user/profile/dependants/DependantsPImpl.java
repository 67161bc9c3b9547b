/*
 * Presenter that loads and deletes a member's dependants through MemberManager and reports the
 * outcome to the view interface. It holds the context, view and manager it was given at
 * construction. Each operation shows the loaders before calling the manager and then, in the
 * OnFetchData callback, picks a view call based on whether the response is valid.
 */
package com.normevo.greyocc.fragments.user.profile.dependants;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DependantsPImpl implements DependantsPOperations {

    private final Context context;
    private final DependantsVOperations vOperations;
    private final MemberManager memberManager;

    public DependantsPImpl(Context context, DependantsVOperations vOperations, MemberManager memberManager) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager = memberManager;
    }

    @Override
    public void getMemberDependants(int memberId, boolean fromRoster) {
        // Loaders are shown; the success callbacks below do not hide them, only the invalid
        // response path does.
        vOperations.showLoaders();
        // For example, fromRoster true requests MEMBER_ROASTER and false requests MEMBER_PROFILE.
        int source = fromRoster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
        memberManager.loadDependents(memberId, source, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // An invalid response hides the loaders and shows the server message, if any.
                if (response.isValid()) {
                    // The payload must be an ArrayList; its element type is not checked by this
                    // cast.
                    ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                    // Both a null list and an empty list go to hideDependants; only a non-empty
                    // list is shown.
                    if (members != null && !members.isEmpty()) {
                        vOperations.showDependants(members);
                    } else {
                        vOperations.hideDependants();
                    }
                } else {
                    vOperations.hideLoaders();
                    if (response.getResponseMessage() != null) {
                        vOperations.showMessage(response.getResponseMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deleteDependant(@NotNull final Member member) {
        // Catches exceptions thrown while showing the loaders or starting the request, hiding the
        // loaders and otherwise staying silent.
        try {
            vOperations.showLoaders();
            memberManager.deleteDependant(member, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        // The view drops the same Member object that was passed in. On this valid
                        // path hideLoaders is not called, and a message is shown only if the
                        // server sent one.
                        vOperations.removeMember(member);
                        if (response.getResponseMessage() != null) {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    } else {
                        vOperations.hideLoaders();
                        if (response.getResponseMessage() != null) {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            vOperations.hideLoaders();
        }
    }
}
