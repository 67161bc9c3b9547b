/*
 * Lists the user's stored clubs and lets them switch club, switch site, or delete a club.
 * onViewCreated reads the clients from ClientManager, and loadClients flattens them into
 * listClients, where each default club is followed by one row per allowed site of the current
 * member. initViews then hands that same list to SettingsBinder. Row clicks reach onClick with the
 * row's Client in the view tag. handleClient writes the choice to ClientManager and Configuration
 * and restarts at SplashActivityCC, while deleteClient removes the club and updates the adapter in
 * place.
 */
package com.normevo.greyocc.fragments.settings;

import android.content.Intent;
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

import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.SplashActivityCC;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberSite;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;
import com.normevo.greyocc.viewbinders.recyclerviews.SettingsBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClubSettingsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    View view;
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    private SettingsBinder adapterSettings;
    /**
     * Flat list that backs the adapter, holding club rows with the site rows of the default club
     * after it; the adapter keeps this instance, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<Client> listClients;
    ClientManager clientManager;
    MemberManager memberManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so loadClients and the adapter always get a
        // non-null list even when no clients are stored.
        listClients = new ArrayList<>();
        clientManager = new ClientManager(getActivity());
        memberManager = new MemberManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getClients runs before initViews so the adapter is built over an already filled list and
        // no change notification is needed for the first load.
        setEventListeners();
        getClients();
        initViews();
    }

    private void getClients() {
        ArrayList<Client> clients = clientManager.listClient();
        loadClients(clients);
    }

    /**
     * A null or empty client list leaves listClients untouched, so the screen shows whatever it
     * held before (empty on first load).
     */
    private void loadClients(ArrayList<Client> clients) {
        if(clients!=null && !clients.isEmpty()) {
            // Maps each club to the site rows that will be listed directly under it; every club
            // starts with an empty child list so non-default clubs still appear as single rows.
            HashMap<Client, ArrayList<Client>> clientArrayListHashMap = new HashMap<>();
            for (Client client : clients) {
                clientArrayListHashMap.put(client, new ArrayList<Client>());
            }
            if (clients.size() > 0) {
                for (Client client : clients) {
                    // Only the club with getIsDefault()==1 gets site rows, and only when a member
                    // with allowed sites exists; e.g. a default club at site 7 with allowed sites
                    // 5 and 7 gets two child rows, and only the site-7 row is marked default.
                    if (getMember() != null && getMember().getAllowedSites()!=null && client.getIsDefault()==1) {
                        for (MemberSite memberSite : getMember().getAllowedSites()) {
                            // Site rows are new Client objects that get only a site id, a name and
                            // possibly the default flag, so handleClient treats them differently
                            // from stored clubs by their client id.
                            Client client1 = new Client();
                            client1.setSiteId(memberSite.getSiteId());
                            client1.setClientName(memberSite.getSiteName());
                            if(memberSite.getSiteId()==client.getSiteId()) {
                                client1.setIsDefault(1);
                            }
                            clientArrayListHashMap.get(client).add(client1);
                        }
                    }
                }
                // Cleared right before the refill so a repeated load does not append duplicate
                // rows.
                listClients.clear();
                // Each key is followed immediately by its child rows, but the order among clubs
                // follows HashMap iteration, not the order returned by listClient.
                Iterator it = clientArrayListHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    listClients.add((Client) pair.getKey());
                    ArrayList<Client> clients1 = (ArrayList<Client>) pair.getValue();
                    for (Client client : clients1) {
                        listClients.add(client);
                    }
                }
            }
        }
    }

    private void initViews() {
        LinearLayoutManager lmTeeSheet = new LinearLayoutManager(getActivity());
        lmTeeSheet.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(lmTeeSheet);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
        adapterSettings = new SettingsBinder(listClients, this);
        listRecyclerSettings.setAdapter(adapterSettings);
    }

    /**
     * Deletes the club from storage, deletes the member that getDefaultMember returns for its
     * client id, then removes the row from the shared list.
     */
    private void deleteClient(Client client) {
         clientManager.deleteClient(client);
        memberManager.deleteMemberExtended(memberManager.getDefaultMember(client.getClientId()));
        // The position is read before removal because notifyItemRemoved needs the row's old index.
        int index = listClients.indexOf(client);
        listClients.remove(client);
        adapterSettings.notifyItemRemoved(index);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ClubSettingsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new ClubSettingsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Clubs");
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the interval checked by clickedAgain are ignored; the click time is
        // recorded only after a tap passes that check.
        if (clickedAgain()) return;
        setmLastClickTime(getSystemClockTime());
        switch (v.getId()) {
            case R.id.linParentB:
                 handleClient((Client) v.getTag());
                break;
            case R.id.linParentDeleteB:
                deleteClient((Client) v.getTag());
                break;
        }
    }

    /**
     * Shows a ConfirmationDialog through the activity's fragment manager, tagged with the dialog's
     * class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * A positive client id marks a stored club, which becomes the configured client; other rows
     * are site rows, whose site id is copied onto the configured client. Both paths restart the
     * app at SplashActivityCC and finish the main activity.
     */
    private void handleClient(Client client) {
        if(client.getClientId() > 0) {
            // Nothing happens when no client is configured or when the tapped club has the same
            // unique id as the configured one, compared ignoring case.
            if(Configuration.getInstance().getClient() != null && !Configuration.getInstance().getClient().getUniqueId().equalsIgnoreCase(client.getUniqueId())) {
                clientManager.setAsDefault(client);
                Configuration.getInstance().setClient(client);
                // The member is cleared so that the splash flow starts without a member carried
                // over from the previous club.
                Configuration.getInstance().setMember(null);
                startActivity(new Intent(getMainActivity(), SplashActivityCC.class));
                getMainActivity().finish();
            }
        } else {
            if (Configuration.getInstance().getClient() != null) {
                Configuration.getInstance().getClient().setSiteId(client.getSiteId());
                clientManager.setAsDefault(Configuration.getInstance().getClient());
                // The save callback is empty, so the splash screen starts at once, without waiting
                // for the save result.
                clientManager.saveClient(Configuration.getInstance().getClient(), new OnFetchData() {
                    @Override
                    public void receivedData(Response data) {
                    }
                });
                startActivity(new Intent(getMainActivity(), SplashActivityCC.class));
                getMainActivity().finish();
            }
        }
    }
}
