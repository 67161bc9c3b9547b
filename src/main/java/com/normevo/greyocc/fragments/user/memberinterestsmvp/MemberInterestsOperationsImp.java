/*
 * Presenter for the member interests screen, sitting between the view interface and MemberManager.
 * Fetches and updates run asynchronously: loaders are shown before the MemberManager call and
 * hidden when its callback arrives, and then the view either gets the result or is reset.
 * manageMemberInterests walks each interest and its attributes and picks a widget for each
 * attribute from its data type code and how many values it has. The last non-empty list handled
 * there is kept in the interests field.
 */
package com.normevo.greyocc.fragments.user.memberinterestsmvp;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.model.member.memberinterests.Interest;
import com.normevo.greyocc.model.member.memberinterests.InterestAttribute;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;

import java.util.ArrayList;

public class MemberInterestsOperationsImp implements MemberInterestPresenterOperations {

    private Context context;
    private MemberInterestsViewOperations viewOperations;
    private final MemberManager memberManager;
    /**
     * Null until manageMemberInterests gets a non-empty list; a null or empty list later does not
     * clear it.
     */
    private ArrayList<Interest> interests;

    public MemberInterestsOperationsImp(Context context, MemberInterestsViewOperations viewOperations, MemberManager memberManager) {
        this.context = context;
        this.viewOperations = viewOperations;
        this.memberManager = memberManager;
    }

    @Override
    public void getMemberInterests(int memberId) {
        viewOperations.showLoaders();
        memberManager.getMemberInterests(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response result) {
                viewOperations.hideLoaders();
                if (result.isValid()) {
                    // The unchecked cast assumes a valid response carries an ArrayList of
                    // Interest; any other type throws ClassCastException here.
                    viewOperations.loadInterests((ArrayList<Interest>) result.getResponse());
                    return;
                }
                // An invalid response clears the view instead of leaving earlier interests on
                // screen.
                viewOperations.resetInterests();
            }
        });
    }

    @Override
    public void manageMemberInterests(ArrayList<Interest> interests) {

        // Nothing is stored or drawn for null or empty input; the view is only reset.
        if (interests == null || interests.isEmpty()) {
            viewOperations.resetInterests();
        } else {
            // Stores the caller's list reference, so later changes to that list are visible
            // through getInterests.
            setInterests(interests);
            for (Interest interest : interests) {
                // The name is shown before the attribute widgets, so each interest's header comes
                // before its inputs.
                viewOperations.showInterestName(interest);

                // Interests with null or empty attributes get only their name row.
                if (interest.getAttributes() != null && !interest.getAttributes().isEmpty()) {
                    for (InterestAttribute attribute : interest.getAttributes()) {
                        // data type codes: 2 = date, 3..5 = text-like values, 6 = choice only
                        switch (attribute.getDataType()) {
                            case 2:
                                viewOperations.showDateInterest(interest, attribute);
                                break;
                            case 3:
                                if (attribute.getValues().size() == 1) {
                                    viewOperations.showSingleText(interest, attribute, 3);
                                } else if (attribute.getValues().size() == 2) {
                                    viewOperations.showRadioButtonInterest(interest, attribute);
                                } else {
                                    if (attribute.getValues().size() > 2) {
                                        viewOperations.showPickerInterest(interest, attribute);
                                    } else {
                                        // Only reached with zero values, which falls back to
                                        // single text with type 3.
                                        viewOperations.showSingleText(interest, attribute, 3);

                                    }
                                }
                                break;
                            case 4:
                                if (attribute.getValues().size() == 1) {
                                    viewOperations.showSingleText(interest, attribute, 4);
                                } else if (attribute.getValues().size() == 2) {
                                    viewOperations.showRadioButtonInterest(interest, attribute);
                                } else {
                                    if (attribute.getValues().size() > 2) {
                                        viewOperations.showPickerInterest(interest, attribute);
                                    } else {
                                        viewOperations.showSingleText(interest, attribute, 4);
                                    }
                                }
                                break;
                            case 5:
                                if (attribute.getValues().size() == 1) {
                                    viewOperations.showSingleText(interest, attribute, 5);
                                } else if (attribute.getValues().size() == 2) {
                                    viewOperations.showRadioButtonInterest(interest, attribute);
                                } else if (attribute.getValues().size() > 2) {
                                    viewOperations.showPickerInterest(interest, attribute);
                                } else {
                                    // Zero values reach this branch, and getDataType() is 5 here,
                                    // so this matches the other cases' fallback.
                                    viewOperations.showSingleText(interest, attribute, attribute.getDataType());
                                }
                                break;
                            case 6:
                                // Code 6 has no text fallback, so an attribute with zero or one
                                // value draws no widget.
                                if (attribute.getValues().size() == 2) {
                                    viewOperations.showRadioButtonInterest(interest, attribute);
                                } else {
                                    if (attribute.getValues().size() > 2) {
                                        viewOperations.showPickerInterest(interest, attribute);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateMemberInterest(InterestGroup interestGroup) {

        viewOperations.showLoaders();
        // Only the server's message is shown on success; the interest list is not reloaded.
        memberManager.updateMemberInterests(interestGroup, new OnFetchData() {
            @Override
            public void receivedData(Response result) {
                viewOperations.hideLoaders();
                if (result.isValid()) {
                    viewOperations.showMessage(result.getResponseMessage());
                    return;
                }
                viewOperations.resetInterests();
            }
        });
    }

    @Override
    public void markInterestAsUsed(Interest interest) {
        // Any exception from setBeingUsed, including a NullPointerException for a null interest,
        // is printed and swallowed.
        try {
            interest.setBeingUsed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }
}
