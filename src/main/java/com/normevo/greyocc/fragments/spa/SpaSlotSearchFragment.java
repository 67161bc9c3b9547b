/*
 * Drives a chain of dependent choices for booking a spa slot: the site fetches its spa types, the
 * spa type supplies its services, the service fetches its providers, and the provider and day then
 * ask the parent details fragment for free slots. Each select step refills the next picker, picks
 * a default (the booking's value where it matches, else the first), and calls the next step. The
 * current choice lives in the site, spaType, service, provider and date fields. Asynchronous
 * replies compare the choice they were made for with the current field and are dropped once the
 * user has moved on. The reservation being edited, the site list, the provider list and the slot
 * fetch all belong to the parent SpaDetailsFragment.
 */
package com.normevo.greyocc.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.spa.Provider;
import com.normevo.greyocc.dao.spa.ProviderServiceSearchCriteria;
import com.normevo.greyocc.dao.spa.Service;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dao.spa.SlotSearchCriteria;
import com.normevo.greyocc.dao.spa.SpaListWrapper;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.spa.SpaReservee;
import com.normevo.greyocc.dao.spa.SpaTimeSlot;
import com.normevo.greyocc.dao.spa.SpaType;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.SpaTimeSlotsBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The provider tab of SpaDetailsFragment: pick a spa site, spa type, service, provider and day;
 * the free time slots show four to a row, and a slot opens SpaReservationFragment to confirm (or,
 * when the details screen edits a reservation, goes back to it with the new choice).
 */
public class SpaSlotSearchFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txtSelectProvider)
    AnyTextView txtSelectProvider;
    @BindView(R.id.linSelectProvider)
    LinearLayout linSelectProvider;
    @BindView(R.id.picker_provider)
    CustomNumberPicker pickerProvider;
    @BindView(R.id.linProviderPicker)
    LinearLayout linProviderPicker;
    @BindView(R.id.txtSelectService)
    AnyTextView txtSelectService;
    @BindView(R.id.linServices)
    LinearLayout linServices;
    @BindView(R.id.picker_service)
    CustomNumberPicker pickerService;
    @BindView(R.id.linServicePicker)
    LinearLayout linServicePicker;
    @BindView(R.id.txtSelectDateTime)
    AnyTextView txtSelectDateTime;
    @BindView(R.id.linDateTime)
    LinearLayout linDateTime;
    @BindView(R.id.picker_date)
    CustomNumberPicker pickerDate;
    @BindView(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @BindView(R.id.picker_time)
    CustomNumberPicker pickerTime;
    @BindView(R.id.linRootProvider)
    LinearLayout linRootProvider;
    @BindView(R.id.linRootService)
    LinearLayout linRootService;
    @BindView(R.id.linRootDateTime)
    LinearLayout linRootDateTime;
    @BindView(R.id.listSpaTimeSlots)
    ScrollListenerListView listSpaTimeSlots;
    @BindView(R.id.recyclerSpaSites)
    RecyclerView recyclerSpaSites;
    @BindView(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;
    @BindView(R.id.txtSelectSpaType)
    AnyTextView txtSelectSpaType;
    @BindView(R.id.linSpaTypes)
    LinearLayout linSpaTypes;
    @BindView(R.id.picker_spa_types)
    CustomNumberPicker pickerSpaTypes;
    @BindView(R.id.linSpaTypesPicker)
    LinearLayout linSpaTypesPicker;
    @BindView(R.id.linRootSpaTypes)
    LinearLayout linRootSpaTypes;
    @BindView(R.id.txtLblSelectDateTime)
    AnyTextView txtLblSelectDateTime;
    @BindView(R.id.linDatePickerChild)
    LinearLayout linDatePickerChild;
    @BindView(R.id.txtLblSelectSpaType)
    AnyTextView txtLblSelectSpaType;
    @BindView(R.id.linSpaTypesPickerChild)
    LinearLayout linSpaTypesPickerChild;
    @BindView(R.id.txtLblServices)
    AnyTextView txtLblServices;
    @BindView(R.id.linServicePickerChild)
    LinearLayout linServicePickerChild;
    @BindView(R.id.txtLblProvider)
    AnyTextView txtLblProvider;
    @BindView(R.id.linProviderPickerChild)
    LinearLayout linProviderPickerChild;

    /** How many days ahead, from today, the date picker offers. */
    private static final int DAYS_AHEAD = 14;

    /**
     * Created in onCreate; used for the per-site spa type fetch and the per-service provider
     * fetch.
     */
    private SpaManager spaManager;
    /**
     * Contents of pickerSpaTypes in picker order, so picker value i is element i; replaced on
     * every site reply.
     */
    private ArrayList<SpaType> spaTypes = new ArrayList<>();
    /**
     * Contents of pickerService in picker order; taken from the chosen spa type's own list, not
     * fetched.
     */
    private ArrayList<Service> services = new ArrayList<>();
    /**
     * Day keys in MM/dd/yyyy form, parallel to the date picker's labels; index i is i days after
     * today.
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * The current choice. searchSlots runs only once site, spaType, service and provider are all
     * non-null.
     */
    private Site site;
    private SpaType spaType;
    private Service service;
    private Provider provider;
    private String date;
    /**
     * Rows of up to four slots; filled by showSlots and emptied whenever a choice upstream leaves
     * nothing to show.
     */
    private ArrayListAdapter<SpaListWrapper> adapter;

    public static BaseFragment newInstance() {
        return new SpaSlotSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spaManager = new SpaManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spa_slot_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder is given this fragment, so taps on slot views reach onClick, whose default
        // branch looks for a SpaTimeSlot tag.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<SpaListWrapper>(), new SpaTimeSlotsBinder(getActivity(), this));
        listSpaTimeSlots.setAdapter(adapter);
        // The free slots are the times to choose from, so the time wheel is not used here.
        pickerTime.setVisibility(View.GONE);
        Calendar day = Calendar.getInstance();
        String[] labels = new String[DAYS_AHEAD];
        // Builds the parallel key and label lists from one moving Calendar: i = 0 is today and i =
        // 13 is thirteen days later, each entry formatted twice.
        for (int i = 0; i < DAYS_AHEAD; i++) {
            dates.add(Utilities.getFormattedDate(day.getTime(), "MM/dd/yyyy"));
            labels[i] = Utilities.getFormattedDate(day.getTime(), "EEE, MMM dd");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        fillPicker(pickerDate, labels);
        // A booking being changed is the start: its day, site, spa type and service.
        SpaReservation booked = getDetails().getSpaReservation();
        // indexOf gives -1 when the booked day is outside the 14 days offered (for example 20 days
        // ahead), and Math.max turns that into 0, which is today.
        pickerDate.setValue(Math.max(dates.indexOf(booked.getReservationDate()), 0));
        // Only sets date; the first slot search happens later, once the chain started by
        // selectSite reaches a provider.
        selectDate(pickerDate.getValue());
        recyclerSpaSites.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSpaSites.setAdapter(new SitesAdapter(getDetails().getSites()));
        // With no sites the chain never starts, so no spa types, services or slots are ever
        // loaded.
        if (getDetails().getSites() != null && getDetails().getSites().size() > 0) {
            Site start = getDetails().getSites().get(0);
            // Prefers the site of the booked spa type. There is no break, so the last matching
            // site wins; a booking without a spa type keeps the first site.
            for (Site known : getDetails().getSites()) {
                if (booked.getSpaType() != null && Integer.valueOf(known.getSiteId()).equals(booked.getSpaType().getSiteId())) {
                    start = known;
                }
            }
            selectSite(start);
        }
    }

    @Override
    protected void setEventListeners() {
        linSpaTypes.setOnClickListener(this);
        linServices.setOnClickListener(this);
        linSelectProvider.setOnClickListener(this);
        linDateTime.setOnClickListener(this);
        // One listener serves all four pickers; pickerChosen tells them apart by identity.
        // pickerTime gets none because it stays hidden.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickerChosen(picker);
            }
        };
        pickerSpaTypes.setOnValueChangedListener(listener);
        pickerService.setOnValueChangedListener(listener);
        pickerProvider.setOnValueChangedListener(listener);
        pickerDate.setOnValueChangedListener(listener);
    }

    @Override
    protected void applyFragmentTheme() {
        // The labels take the secondary colour as a group; the chosen values below take the
        // primary colour.
        ArrayList<Object> labels = new ArrayList<>();
        labels.add(txtLblSelectSpaType);
        labels.add(txtLblServices);
        labels.add(txtLblProvider);
        labels.add(txtLblSelectDateTime);
        themeManager.applyGroupSecondaryFontColor(labels);
        themeManager.applyPrimaryFontColor(txtSelectSpaType);
        themeManager.applyPrimaryFontColor(txtSelectService);
        themeManager.applyPrimaryFontColor(txtSelectProvider);
        themeManager.applyPrimaryFontColor(txtSelectDateTime);
    }

    /**
     * The cast requires this fragment to be a child of SpaDetailsFragment; any other parent throws
     * ClassCastException on first use.
     */
    private SpaDetailsFragment getDetails() {
        return (SpaDetailsFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        // The four header rows open or close their pickers; any other view is treated as a
        // possible time slot.
        switch (v.getId()) {
            case R.id.linSpaTypes:
                togglePicker(linSpaTypesPicker, pickerSpaTypes);
                break;
            case R.id.linServices:
                togglePicker(linServicePicker, pickerService);
                break;
            case R.id.linSelectProvider:
                togglePicker(linProviderPicker, pickerProvider);
                break;
            case R.id.linDateTime:
                togglePicker(linDatePicker, pickerDate);
                break;
            default:
                if (v.getTag() instanceof SpaTimeSlot) {
                    slotChosen((SpaTimeSlot) v.getTag());
                }
        }
    }

    /** A row opens its picker; tapping the row again closes it and takes the value shown. */
    private void togglePicker(LinearLayout container, NumberPicker picker) {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            pickerChosen(picker);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the index falls inside the list behind the picker and names a different item
     * than the current one. Closing a picker on an unchanged value therefore starts no fetch, and
     * the blank placeholder that fillPicker puts in an empty picker is ignored.
     */
    private void pickerChosen(NumberPicker picker) {
        int index = picker.getValue();
        if (picker == pickerSpaTypes && index < spaTypes.size() && spaTypes.get(index) != spaType) {
            selectSpaType(spaTypes.get(index));
        } else if (picker == pickerService && index < services.size() && services.get(index) != service) {
            selectService(services.get(index));
        } else if (picker == pickerProvider && getDetails().getProviders() != null
                && index < getDetails().getProviders().size() && getDetails().getProviders().get(index) != provider) {
            // A new provider needs no further fetch, so the slot search runs straight away.
            provider = getDetails().getProviders().get(index);
            txtSelectProvider.setText(providerName(provider));
            searchSlots();
        } else if (picker == pickerDate && index < dates.size() && !dates.get(index).equals(date)) {
            selectDate(index);
            searchSlots();
        }
    }

    private void selectDate(int index) {
        date = dates.get(index);
        txtSelectDateTime.setText(Utilities.getFormattedDate(date, "MM/dd/yyyy", "EEE, MMM dd"));
    }

    /** A site's spa types; the booking's is taken, else the first. */
    private void selectSite(final Site chosen) {
        // Set before the fetch so the site row is marked at once and the reply can be checked
        // against it.
        site = chosen;
        recyclerSpaSites.getAdapter().notifyDataSetChanged();
        showLoader();
        spaManager.getSpaTypeBySiteId(site.getSiteId(), getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // A reply for a site that is no longer chosen, or one arriving after the fragment
                // has left, changes nothing. The loader is hidden first, so it is hidden in either
                // case.
                if (!isAdded() || chosen != site) {
                    return;
                }
                // An invalid or null reply is treated as an empty list, which clears the spa type
                // and slots below.
                spaTypes = response.isValid() && response.getResponse() != null
                        ? (ArrayList<SpaType>) response.getResponse() : new ArrayList<SpaType>();
                String[] names = new String[spaTypes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = spaTypes.get(i).getSpaActivityName();
                }
                fillPicker(pickerSpaTypes, names);
                // Without a spa type, searchSlots will not run. A valid empty reply says none were
                // found; an invalid one shows the server's message.
                if (spaTypes.isEmpty()) {
                    spaType = null;
                    txtSelectSpaType.setText("");
                    adapter.clearList();
                    showInfoDialog(response.isValid() ? "No spa types found at " + site.getSiteName() : response.getResponseMessage());
                } else {
                    // fillPicker has reset the value to 0. This loop moves it to the booked spa
                    // activity when the site offers it, so the default is the booking's spa type,
                    // else the first.
                    for (int i = 0; i < spaTypes.size(); i++) {
                        if (spaTypes.get(i).getSpaActivityId().equals(getDetails().getSpaReservation().getSpaActivityId())) {
                            pickerSpaTypes.setValue(i);
                        }
                    }
                    selectSpaType(spaTypes.get(pickerSpaTypes.getValue()));
                }
            }
        });
    }

    /** A spa type's services; the booking's is taken, else the first. */
    private void selectSpaType(SpaType chosen) {
        // No fetch: the services come from the spa type itself, and a null list is treated as
        // empty.
        spaType = chosen;
        txtSelectSpaType.setText(spaType.getSpaActivityName());
        services = spaType.getServiceList() != null ? spaType.getServiceList() : new ArrayList<Service>();
        String[] names = new String[services.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = services.get(i).getServiceName();
        }
        fillPicker(pickerService, names);
        // A null service stops searchSlots, and the old slots are cleared so they cannot be booked
        // under the new spa type.
        if (services.isEmpty()) {
            service = null;
            txtSelectService.setText("");
            adapter.clearList();
        } else {
            // Same pattern as for spa types: the value stays 0 unless a service matches the booked
            // service id; the last match wins.
            for (int i = 0; i < services.size(); i++) {
                if (Integer.valueOf(services.get(i).getServiceId()).equals(getDetails().getSpaReservation().getServiceId())) {
                    pickerService.setValue(i);
                }
            }
            selectService(services.get(pickerService.getValue()));
        }
    }

    /** The providers who give the service ("Any" first, and taken), then the free slots. */
    private void selectService(final Service chosen) {
        // The criteria read site and spaType, so this must only run after both are set, as
        // selectSite and selectSpaType ensure.
        service = chosen;
        txtSelectService.setText(service.getServiceName());
        ProviderServiceSearchCriteria criteria = new ProviderServiceSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(site.getSiteId());
        criteria.setSpaActivityId(spaType.getSpaActivityId());
        criteria.setServiceId(service.getServiceId());
        showLoader();
        spaManager.getAllProvidersBySearchCritera(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Replies for a superseded service are dropped, using the same identity test as
                // selectSite.
                if (!isAdded() || chosen != service) {
                    return;
                }
                // The list is stored on the parent, so pickerChosen and slotProvider read it from
                // there rather than from a local copy.
                getDetails().setProviders(response.isValid() && response.getResponse() != null
                        ? (ArrayList<Provider>) response.getResponse() : new ArrayList<Provider>());
                List<Provider> providers = getDetails().getProviders();
                String[] names = new String[providers.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = providerName(providers.get(i));
                }
                fillPicker(pickerProvider, names);
                // The first entry becomes the current provider, and the slot search follows at
                // once.
                provider = providers.get(0);
                txtSelectProvider.setText(providerName(provider));
                searchSlots();
            }
        });
    }

    private static String providerName(Provider provider) {
        // Provider id 0 is shown as "Any"; slotChosen tests the same 0 to decide whether to leave
        // the provider to the spa.
        return provider.getProviderId() == 0 ? "Any" : provider.getFirstName() + " " + provider.getLastName();
    }

    /** Asks the details screen for the free slots of the current choice. */
    private void searchSlots() {
        // date is not tested because onViewCreated always sets it before the first site is chosen.
        if (site == null || spaType == null || service == null || provider == null) {
            return;
        }
        SlotSearchCriteria criteria = new SlotSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(site.getSiteId());
        criteria.setSpaActivityId(spaType.getSpaActivityId());
        criteria.setServiceId(service.getServiceId());
        criteria.setProviderId(provider.getProviderId());
        criteria.setDate(date);
        // The slot fetch goes through the parent, which answers through the click callback with
        // the slot list; nothing is drawn once the fragment has left.
        getDetails().getTimeSlots(criteria, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if (isAdded()) {
                    showSlots((ArrayList<SpaTimeSlot>) object);
                }
            }
        });
    }

    /** Four slots to a row. */
    private void showSlots(ArrayList<SpaTimeSlot> slots) {
        // Cleared first so that an empty result leaves no slots from the previous choice on
        // screen.
        adapter.clearList();
        if (slots == null || slots.isEmpty()) {
            showInfoDialog("No time slots are available for " + service.getServiceName() + " on "
                    + Utilities.getFormattedDate(date, "MM/dd/yyyy", "EEE, MMM dd") + ". Please choose another day or provider.");
            return;
        }
        ArrayList<SpaListWrapper> rows = new ArrayList<>();
        // Steps four at a time and pads the last row with nulls. With 10 slots, rows start at i =
        // 0, 4 and 8, and the third row holds slots 8 and 9 with time3 and time4 null.
        for (int i = 0; i < slots.size(); i += 4) {
            SpaListWrapper row = new SpaListWrapper();
            row.setTime1(slots.get(i));
            row.setTime2(i + 1 < slots.size() ? slots.get(i + 1) : null);
            row.setTime3(i + 2 < slots.size() ? slots.get(i + 2) : null);
            row.setTime4(i + 3 < slots.size() ? slots.get(i + 3) : null);
            rows.add(row);
        }
        adapter.addAll(rows);
    }

    /**
     * The reservation for the slot. With a holding area and "Any" provider, the provider is left
     * to the spa (by the gender preference chosen on the next screen).
     */
    private void slotChosen(SpaTimeSlot slot) {
        // Only the id and comment carry over from the current reservation, so an edit keeps its
        // id. Everything else comes from the current choice and the tapped slot.
        SpaReservation current = getDetails().getSpaReservation();
        SpaReservation reservation = new SpaReservation();
        reservation.setReservationId(current.getReservationId());
        reservation.setComment(current.getComment());
        reservation.setSpaType(spaType);
        reservation.setSpaActivityId(spaType.getSpaActivityId());
        reservation.setServiceId(service.getServiceId());
        reservation.setServiceName(service.getServiceName());
        reservation.setDuration(service.getDuration());
        reservation.setReservationDate(date);
        reservation.setReservationStartTime(slot.getStartTime());
        reservation.setReservationEndTime(slot.getEndTime());
        // Boolean.TRUE.equals treats a null holding-area flag as false, so the provider is set in
        // that case.
        if (!(Boolean.TRUE.equals(spaType.getShowHoldingArea()) && provider.getProviderId() == 0)) {
            reservation.setProvider(slotProvider(slot));
        }
        SpaReservee reservee = new SpaReservee();
        // The reservee is always the signed-in member.
        reservee.setReferenceId(getMemberId());
        reservee.setDisplayName(getMember().getFullName());
        reservation.setSpaReservee(reservee);

        // A non-null callback means the details screen is editing a reservation, so the choice is
        // handed back instead of opening a confirmation.
        OnItemClickCallback editCallback = getDetails().getCallBackEditReservation();
        if (editCallback != null) {
            // Back to the reservation first, so it redraws the edited choice on its new view.
            getMainActivity().getSupportFragmentManager().popBackStackImmediate();
            editCallback.onItemClicked(reservation);
            return;
        }
        Bundle arguments = new Bundle();
        // The reservation travels as a JSON string under SPA_RESERVATION.
        arguments.putString("SPA_RESERVATION", gson.toJson(reservation));
        arguments.putInt("KEY_FROM", 2);
        SpaReservationFragment fragment = new SpaReservationFragment();
        fragment.setArguments(arguments);
        replaceFragment(fragment);
    }

    /**
     * With "Any" chosen, the slot names the provider who is actually free. The full Provider is
     * looked up by id in the parent's list; when it is not there, one is built with the slot's id
     * and its name as first name, leaving the last name unset.
     */
    private Provider slotProvider(SpaTimeSlot slot) {
        for (Provider known : getDetails().getProviders()) {
            if (known.getProviderId() == slot.getProviderId()) {
                return known;
            }
        }
        Provider named = new Provider();
        named.setProviderId(slot.getProviderId());
        named.setFirstName(slot.getProviderName());
        return named;
    }

    private static void fillPicker(NumberPicker picker, String[] values) {
        // Clearing the displayed values before changing the range keeps the old array, possibly
        // shorter than the new range, from being indexed with it.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        // An empty list still gets one blank entry on the 0..0 range, so the picker has something
        // to draw; pickerChosen's size checks ignore that entry.
        picker.setDisplayedValues(values.length > 0 ? values : new String[]{""});
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /** The spa sites as a row of names; the chosen one is marked. */
    private class SitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Site> sites;

        SitesAdapter(List<Site> sites) {
            // A null site list is shown as an empty row.
            this.sites = sites != null ? sites : new ArrayList<Site>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_spa_site, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the
            // inflated item is itself the TextView cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Site item = sites.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(item.getSiteName());
            // Marking uses identity with the current site. The unselected branch resets the
            // background because recycled views may last have shown the selected site.
            text.setSelected(item == site);
            if (item == site) {
                themeManager.applyAccentColor(text);
            } else {
                text.setBackgroundColor(0);
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the site already chosen does nothing, so it does not refetch spa
                    // types or reset the choices below it.
                    if (item != site) {
                        selectSite(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return sites.size();
        }
    }
}
