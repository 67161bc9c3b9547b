/*
 * Drives a member profile screen: it fetches member details through MemberManager, keeps them in a
 * field and hands them to the view interface, which also gets loader, message and edit-enable
 * calls. Lookup lists for genders, prefixes, suffixes, marital statuses, occupations and employers
 * are requested through LookUpManager only while the matching field is null, so a stored list is
 * reused on later calls. New employers and occupations are saved remotely and then prepended to
 * their stored lists. Saving the profile sends a MemberRequest and then fetches the member again,
 * so the view and the stored member reflect the saved data.
 */
package com.normevo.greyocc.fragments.user.profile.memberprofile;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.MaritalStatus;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ProfilePImpl implements ProfilePOperations {

    private final Context context;
    private final ProfileVOperations vOperations;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;
    /**
     * Visibility flags read by getSupportedResources to decide which lookups to request; also
     * passed to the view with every member shown.
     */
    private final MemberProfileProperties profileProperties;
    private BasePreferenceHelper prefHelper;
    /**
     * Set only by a successful getMemberInfo(int) callback; the overload below reuses it, and
     * updateMemberProfile reads its id to refetch after a save.
     */
    private MemberDetails member;

    //region lookups declaration
    private ArrayList<Employer> employersList;
    /**
     * Each lookup list stays null until its first successful fetch returns a non-null list; the
     * getX methods treat null as "not loaded yet" and request it again.
     */
    private ArrayList<MemberPart> gendersList;
    private ArrayList<MemberPart> prefixesList;
    private ArrayList<MemberPart> suffixesList;
    private ArrayList<Occupation> occupationsList;
    private ArrayList<MaritalStatus> maritalStatuses;
    //endregion

    public ProfilePImpl(Context context, ProfileVOperations vOperations, MemberManager memberManager, LookUpManager lookUpManager, MemberProfileProperties profileProperties) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
        this.profileProperties = profileProperties;
        prefHelper = new BasePreferenceHelper(context);
    }

    @Override
    public void getMemberInfo(int memberId) {
        try {
            // Loaders are shown before the request and hidden first thing in the callback,
            // whatever the outcome.
            vOperations.showLoaders();
            memberManager.getMember(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        // The details are stored before they are shown, so a later call to the
                        // MemberDetails overload can skip the network.
                        setMember((MemberDetails) response.getResponse(), getProfileProperties());
                        vOperations.showMember((MemberDetails) response.getResponse(), getProfileProperties());
                    } else {
                        // On an invalid response the screen shows a fixed message and hides every
                        // view instead of showing partial data.
                        vOperations.showMessage("Unable to get member info");
                        vOperations.hideAllViews();
                    }
                }
            });

        } catch (Exception e) {
            // This catch only covers setting up the request; it reports a generic error string and
            // hides the views, like the invalid-response branch.
            e.printStackTrace();
            vOperations.showMessage(context.getString(R.string.str_some_thing_went_wrong));
            vOperations.hideAllViews();
        }
    }

    public MemberProfileProperties getProfileProperties() {
        return profileProperties;
    }

    public LookUpManager getLookUpManager() {
        return lookUpManager;
    }

    public MemberManager getMemberManager() {
        return memberManager;
    }

    @Override
    public void getEditProfile(@NotNull MemberDetails member, @NotNull MemberProfileProperties memberProfileProperties) {
        vOperations.showEditProfile(member, memberProfileProperties);
    }

    @Override
    public void getMemberInfo(@NotNull MemberDetails member, @NotNull MemberProfileProperties memberProfileProperties) {
        // If both the stored member and properties are present they are shown directly; the passed
        // member is then ignored, and otherwise only its id is used to fetch fresh details.
        if (getMember() != null && getProfileProperties() != null) {
            vOperations.showMember(getMember(), getProfileProperties());
        } else {
            getMemberInfo(member.getMemberId());

        }
    }

    public MemberDetails getMember() {
        return member;
    }

    /**
     * Only the member is stored here.
     */
    public void setMember(MemberDetails member, MemberProfileProperties properties) {
        this.member = member;
    }

    @Override
    public void addNewEmployer(@NotNull Employer employer) {
        try {
            vOperations.showLoaders();
            memberManager.addNewEmployer(employer, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        // The saved employer from the response, not the argument, is inserted at
                        // index 0 so it appears first; if the employer list has not been loaded
                        // yet nothing is added and the view is not notified.
                        Employer employer = (Employer) response.getResponse();
                        if (employer != null && getEmployersList() != null) {
                            getEmployersList().add(0, employer);
                            vOperations.showNewEmployerAdded(getEmployersList());
                        }
                    } else if (response != null && response.getResponseCode().equals("00") &&
                            !response.getResponseMessage().isEmpty() &&
                            response.getResponseMessage().toLowerCase().contains("already exists")) {
                        vOperations.showMessage("Member Company with same name already exists,try a different name or ask the club to make it Active.");

                    }
                }
            });
        } catch (Exception e) {
            // Failures during request setup are only logged, so no message reaches the user.
            e.printStackTrace();
        }
    }

    @Override
    public void addNewOccupation(@NotNull Occupation occupation) {
        try {
            vOperations.showLoaders();
            memberManager.addNewOccupation(occupation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        // Like the employer case, the returned occupation is prepended only when
                        // the occupation list is already loaded.
                        Occupation occupation = (Occupation) response.getResponse();
                        if (occupation != null && getOccupationsList() != null && getOccupationsList() != null) {
                            getOccupationsList().add(0, occupation);
                            vOperations.showNewOccupationAdded(getOccupationsList());

                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEmployers(int memberId) {
        try {
            // Editing is disabled while employers load and re-enabled only when a non-empty list
            // arrives; an empty list is still stored, so later calls take the cached branch and
            // never enable editing through this path.
            if (getEmployersList() == null) {
                vOperations.disableEditProfile();
                lookUpManager.getEmployers(memberId, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {

                            // Assigned to the field directly rather than through setEmployersList;
                            // the effect is the same.
                            employersList = (ArrayList<Employer>) response.getResponse();
                            if (employersList != null && !employersList.isEmpty()) {
                                vOperations.loadEmployers(employersList);
                                vOperations.enableEditProfile();
                            }
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                // The cached path only reloads the view's employer list and leaves the edit-enable
                // state as it is.
                vOperations.loadEmployers(employersList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPrefixes() {
        try {
            // A null response body leaves prefixesList null, so the next call requests prefixes
            // again.
            if (getPrefixesList() == null) {
                vOperations.showLoaders();
                lookUpManager.getPrefixes(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setPrefixesList((ArrayList<MemberPart>) response.getResponse());
                            if (getPrefixesList() != null) {
                                vOperations.loadPrefixes(getPrefixesList());
                            }
                        } else {
                            // Invalid responses show the server's message as is.
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                vOperations.loadPrefixes(getPrefixesList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSuffixes() {
        try {
            // Same fetch-once pattern as prefixes: loaders only around a network fetch, none for
            // the cached path.
            if (getSuffixesList() == null) {
                vOperations.showLoaders();
                lookUpManager.getSuffixes(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setSuffixesList((ArrayList<MemberPart>) response.getResponse());
                            if (getSuffixesList() != null) {
                                vOperations.loadSuffixes(getSuffixesList());
                            }
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                vOperations.loadSuffixes(getSuffixesList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOccupations() {
        try {
            // Occupations loaded here are the same list addNewOccupation prepends to, so a new
            // occupation shows only after this has succeeded once.
            if (getOccupationsList() == null) {
                vOperations.showLoaders();
                lookUpManager.getOccupations(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setOccupationsList((ArrayList<Occupation>) response.getResponse());
                            if (getOccupationsList() != null) {
                                vOperations.loadOccupations(getOccupationsList());
                            }
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                vOperations.loadOccupations(getOccupationsList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGenders() {
        try {
            // Genders follow the same fetch-once rule; a failed request leaves the list null so it
            // can be retried.
            if (getGendersList() == null) {
                vOperations.showLoaders();
                lookUpManager.getGenders(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setGendersList((ArrayList<MemberPart>) response.getResponse());
                            if (getGendersList() != null) {
                                vOperations.loadGenders(getGendersList());
                            }
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                vOperations.loadGenders(getGendersList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMaritalStatus() {
        try {
            // The lookup manager's method is called getMarialStatuses; the result is stored
            // through setMaritalStatuses.
            if (getMaritalStatuses() == null) {
                vOperations.showLoaders();
                lookUpManager.getMarialStatuses(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setMaritalStatuses((ArrayList<MaritalStatus>) response.getResponse());
                            if (getMaritalStatuses() != null) {
                                vOperations.loadMaritalStatus(getMaritalStatuses());
                            }
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });
            } else {
                vOperations.loadMaritalStatus(getMaritalStatuses());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Employer> getEmployersList() {
        return employersList;
    }

    public void setEmployersList(ArrayList<Employer> employersList) {
        this.employersList = employersList;
    }

    /**
     * Requests every lookup whose profileProperties flag is set; each runs independently and may
     * overlap, sharing the same show/hide loader calls.
     */
    @Override
    public void getSupportedResources(int memberId) {
        try {
            if (profileProperties.isShowGender()) {
                getGenders();
            }
            if (profileProperties.isShowPrefix()) {
                getPrefixes();
            }
            if (profileProperties.isShowSuffix()) {
                getSuffixes();
            }
            if (profileProperties.isShowMaritalStatus()) {
                getMaritalStatus();
            }
            if (profileProperties.isShowOccupation()) {
                getOccupations();
            }
            // Employers come last because they decide when editing becomes available; when the
            // employer field is hidden, editing is enabled at once without waiting for the other
            // lookups.
            if (profileProperties.isShowEmployer()) {
                getEmployers(memberId);
            } else {
                vOperations.enableEditProfile();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MemberPart> getGendersList() {
        return gendersList;
    }

    public void setGendersList(ArrayList<MemberPart> gendersList) {
        this.gendersList = gendersList;
    }

    public ArrayList<MemberPart> getPrefixesList() {
        return prefixesList;
    }

    public void setPrefixesList(ArrayList<MemberPart> prefixesList) {
        this.prefixesList = prefixesList;
    }

    public ArrayList<MemberPart> getSuffixesList() {
        return suffixesList;
    }

    public void setSuffixesList(ArrayList<MemberPart> suffixesList) {
        this.suffixesList = suffixesList;
    }

    public ArrayList<Occupation> getOccupationsList() {
        return occupationsList;
    }

    public void setOccupationsList(ArrayList<Occupation> occupationsList) {
        this.occupationsList = occupationsList;
    }

    public ArrayList<MaritalStatus> getMaritalStatuses() {
        return maritalStatuses;
    }

    public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }

    @Override
    public void updateMemberProfile(@NotNull Member member) {
        try {
            // The request header carries the id of the member held by the Configuration singleton,
            // not the id of the member being edited; the second argument, 2, is passed as is.
            RequestHeader header = new RequestHeader(Configuration.getInstance().getMember().getMemberId(), 2);
            vOperations.showLoaders();
            memberManager.saveMember(new MemberRequest(member, header), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        // On success a server message is shown only when it is non-null and
                        // non-empty.
                        if (response.getResponseMessage() != null && !response.getResponseMessage().isEmpty()) {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                        // After a successful save the member is fetched again by the stored
                        // member's id, which refreshes both the view and the stored details.
                        getMemberInfo(getMember().getMemberId());
                    } else {
                        // A null server message falls back to a fixed text so the user always sees
                        // a reason on failure.
                        vOperations.showMessage(response.getResponseMessage() != null ? response.getResponseMessage() : "Unable to update Member.");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the lookup methods, a setup exception here also asks the user to try again.
            vOperations.showMessage("Please try again");
        }
    }
}
