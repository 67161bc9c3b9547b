/*
 * Lets a member choose a spa service, a provider and a day from three rows that each open and
 * close a picker, loads the free time slots for that choice, and turns a chosen slot into a
 * reservation. When the view is created it builds the date list and loads the spa types of the
 * parent's first site. The first service is then selected automatically, which fetches its
 * providers, selects the first provider and today, and that starts the slot search. The services
 * and serviceTypes lists are filled together, so the same index in each refers to one service and
 * its spa type. The parent SpaDetailsFragment holds the shared provider list, the reservation
 * being edited and an optional edit callback.
 */
package com.normevo.greyocc.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.spa.Provider;
import com.normevo.greyocc.dao.spa.ProviderServiceSearchCriteria;
import com.normevo.greyocc.dao.spa.Service;
import com.normevo.greyocc.dao.spa.Site;
import com.normevo.greyocc.dao.spa.SlotSearchCriteria;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.dao.spa.SpaReservation;
import com.normevo.greyocc.dao.spa.SpaReservee;
import com.normevo.greyocc.dao.spa.SpaTimeSlot;
import com.normevo.greyocc.dao.spa.SpaType;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The service tab of SpaDetailsFragment: pick a service (of the spa types of the first spa site),
 * a provider and a day; the time wheel holds the free slots, and closing the date and time row
 * with a time on it opens SpaReservationFragment for that slot.
 */
public class SpaServiceTypeFragment extends BaseFragment implements View.OnClickListener {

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

    /**
     * Length of the date wheel, counted from today: dates and the date labels both get exactly
     * this many entries.
     */
    private static final int DAYS_AHEAD = 14;

    private SpaManager spaManager;
    private Site site;
    /** Every service of the site, each with the spa type it belongs to. */
    private ArrayList<Service> services = new ArrayList<>();
    /**
     * serviceTypes.get(i) is the spa type of services.get(i); the activity-id lookups through
     * services.indexOf(service) depend on the two lists staying the same length and order.
     */
    private ArrayList<SpaType> serviceTypes = new ArrayList<>();
    /**
     * Dates in MM/dd/yyyy form, sent to the server; index i matches position i of the date wheel.
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * What the time wheel currently shows: wheel position i is slots.get(i).
     */
    private ArrayList<SpaTimeSlot> slots = new ArrayList<>();
    /**
     * The current service and provider; searchSlots does nothing while either is still null.
     */
    private Service service;
    private Provider provider;
    /**
     * -1 until a day has been chosen; selectService checks this to pick today on the first load
     * and only to search again after that.
     */
    private int dateIndex = -1;
    /** The day when the date row was opened: a day scrolled to meanwhile only loads its times. */
    private int openedDateIndex = -1;

    public static BaseFragment newInstance() {
        return new SpaServiceTypeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spaManager = new SpaManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spa_service_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: i = 0 stores today and i = 13 the day 13 days later, each both as a server date
        // and as a label such as "Mon, Jan 05".
        Calendar day = Calendar.getInstance();
        String[] labels = new String[DAYS_AHEAD];
        for (int i = 0; i < DAYS_AHEAD; i++) {
            dates.add(Utilities.getFormattedDate(day.getTime(), "MM/dd/yyyy"));
            labels[i] = Utilities.getFormattedDate(day.getTime(), "EEE, MMM dd");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        fillPicker(pickerDate, labels);
        // The time wheel starts with a single blank entry, because fillPicker never leaves a
        // picker with an empty range.
        fillPicker(pickerTime, new String[0]);
        SpaDetailsFragment details = getDetails();
        // With no sites, site stays null and nothing loads, so service stays null and no slot
        // search can run.
        if (details.getSites() != null && !details.getSites().isEmpty()) {
            site = details.getSites().get(0);
            loadServices();
        }
    }

    @Override
    protected void setEventListeners() {
        linServices.setOnClickListener(this);
        linSelectProvider.setOnClickListener(this);
        linDateTime.setOnClickListener(this);
        // Scrolling the date wheel reloads the slots for each day it passes, so dateIndex follows
        // the wheel while openedDateIndex still holds the day the row was opened with.
        pickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectDate(newVal);
            }
        });
    }

    private SpaDetailsFragment getDetails() {
        return (SpaDetailsFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linServices:
                if (linServicePicker.getVisibility() == View.VISIBLE) {
                    linServicePicker.setVisibility(View.GONE);
                    // The bound check skips the blank entry shown when there are no services, and
                    // the reference comparison avoids a new provider fetch when the same service
                    // is closed again.
                    if (pickerService.getValue() < services.size() && services.get(pickerService.getValue()) != service) {
                        selectService(pickerService.getValue());
                    }
                } else {
                    linServicePicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.linSelectProvider:
                if (linProviderPicker.getVisibility() == View.VISIBLE) {
                    linProviderPicker.setVisibility(View.GONE);
                    List<Provider> providers = getDetails().getProviders();
                    // The provider list is null until the first provider fetch has finished.
                    if (providers != null && pickerProvider.getValue() < providers.size()
                            && providers.get(pickerProvider.getValue()) != provider) {
                        provider = providers.get(pickerProvider.getValue());
                        txtSelectProvider.setText(providerName(provider));
                        searchSlots();
                    }
                } else {
                    linProviderPicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.linDateTime:
                if (linDatePicker.getVisibility() == View.VISIBLE) {
                    linDatePicker.setVisibility(View.GONE);
                    // A closing day that differs from dateIndex is applied as a new day instead of
                    // choosing a slot. A slot is chosen only if the day is still the one the row
                    // was opened with. Example: the row opened on day 0 and was scrolled to day 3,
                    // so closing just keeps day 3; opening and closing it again then books the
                    // selected time.
                    if (pickerDate.getValue() != dateIndex) {
                        selectDate(pickerDate.getValue());
                    } else if (dateIndex == openedDateIndex && pickerTime.getValue() < slots.size()) {
                        slotChosen(slots.get(pickerTime.getValue()));
                    }
                } else {
                    openedDateIndex = dateIndex;
                    linDatePicker.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /** The services of every spa type of the site. */
    private void loadServices() {
        showLoader();
        spaManager.getSpaTypeBySiteId(site.getSiteId(), getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Skips all view and dialog work when the response arrives after the fragment has
                // left its activity.
                if (!isAdded()) {
                    return;
                }
                if (!response.isValid() || response.getResponse() == null) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                // Each service is appended together with its type, which keeps services and
                // serviceTypes aligned by index.
                for (SpaType type : (ArrayList<SpaType>) response.getResponse()) {
                    if (type.getServiceList() != null) {
                        for (Service item : type.getServiceList()) {
                            services.add(item);
                            serviceTypes.add(type);
                        }
                    }
                }
                String[] names = new String[services.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = services.get(i).getServiceName();
                }
                fillPicker(pickerService, names);
                // With no services nothing is selected, so the provider and time wheels stay
                // blank.
                if (!services.isEmpty()) {
                    selectService(0);
                }
            }
        });
    }

    private void selectService(int index) {
        // chosen is captured so the response can recognise that a later selectService call has
        // replaced it.
        final Service chosen = services.get(index);
        service = chosen;
        txtSelectService.setText(service.getServiceName());
        ProviderServiceSearchCriteria criteria = new ProviderServiceSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(site.getSiteId());
        criteria.setSpaActivityId(serviceTypes.get(index).getSpaActivityId());
        criteria.setServiceId(service.getServiceId());
        showLoader();
        spaManager.getAllProvidersBySearchCritera(criteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // A response for a service that is no longer selected is dropped, so a slow answer
                // cannot overwrite the providers of the newer choice.
                if (!isAdded() || chosen != service) {
                    return;
                }
                // A failed or empty response is stored as an empty list, so the parent never keeps
                // the previous service's providers.
                getDetails().setProviders(response.isValid() && response.getResponse() != null
                        ? (ArrayList<Provider>) response.getResponse() : new ArrayList<Provider>());
                List<Provider> providers = getDetails().getProviders();
                String[] names = new String[providers.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = providerName(providers.get(i));
                }
                fillPicker(pickerProvider, names);
                provider = providers.get(0);
                txtSelectProvider.setText(providerName(provider));
                // The first load picks today; later service changes keep the chosen day and only
                // search again.
                if (dateIndex < 0) {
                    selectDate(0);
                } else {
                    searchSlots();
                }
            }
        });
    }

    private void selectDate(int index) {
        dateIndex = index;
        // Turns the stored MM/dd/yyyy date into the same "EEE, MMM dd" form the date wheel shows.
        txtSelectDateTime.setText(Utilities.getFormattedDate(dates.get(index), "MM/dd/yyyy", "EEE, MMM dd"));
        searchSlots();
    }

    private static String providerName(Provider provider) {
        // A provider with id 0 is shown as "Any" rather than by name.
        return provider.getProviderId() == 0 ? "Any" : provider.getFirstName() + " " + provider.getLastName();
    }

    /** The free slots of the choice fill the time wheel. */
    private void searchSlots() {
        // All three choices are needed; calls made while services or providers are still loading
        // simply return.
        if (service == null || provider == null || dateIndex < 0) {
            return;
        }
        SlotSearchCriteria criteria = new SlotSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setSiteId(site.getSiteId());
        // The spa type is looked up by the service's position in services, which relies on both
        // lists being filled in lockstep.
        criteria.setSpaActivityId(serviceTypes.get(services.indexOf(service)).getSpaActivityId());
        criteria.setServiceId(service.getServiceId());
        criteria.setProviderId(provider.getProviderId());
        criteria.setDate(dates.get(dateIndex));
        getDetails().getTimeSlots(criteria, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if (!isAdded()) {
                    return;
                }
                // A null result is treated as no free slots.
                slots = object != null ? (ArrayList<SpaTimeSlot>) object : new ArrayList<SpaTimeSlot>();
                String[] times = new String[slots.size()];
                for (int i = 0; i < times.length; i++) {
                    // Each entry is the 24-hour start time shown in 12-hour form plus the
                    // provider, for example "14:30" becomes "02:30 PM" followed by the provider's
                    // name.
                    times[i] = Utilities.getFormattedDate(slots.get(i).getStartTime(), "HH:mm", "hh:mm a")
                            + " " + slots.get(i).getProviderName();
                }
                fillPicker(pickerTime, times);
                // The dialog appears on every search that comes back empty, including the
                // automatic one on first load.
                if (slots.isEmpty()) {
                    showInfoDialog("No time slots are available for " + service.getServiceName() + " on "
                            + txtSelectDateTime.getText() + ". Please choose another day or provider.");
                }
            }
        });
    }

    private void slotChosen(SpaTimeSlot slot) {
        SpaType spaType = serviceTypes.get(services.indexOf(service));
        SpaReservation reservation = new SpaReservation();
        // The id and comment of the parent's current reservation are carried over, so an edited
        // reservation keeps them.
        reservation.setReservationId(getDetails().getSpaReservation().getReservationId());
        reservation.setComment(getDetails().getSpaReservation().getComment());
        reservation.setSpaType(spaType);
        reservation.setSpaActivityId(spaType.getSpaActivityId());
        reservation.setServiceId(service.getServiceId());
        reservation.setServiceName(service.getServiceName());
        reservation.setDuration(service.getDuration());
        reservation.setReservationDate(dates.get(dateIndex));
        reservation.setReservationStartTime(slot.getStartTime());
        reservation.setReservationEndTime(slot.getEndTime());
        // A provider is attached unless the spa type shows a holding area and "Any" was chosen.
        // Otherwise it takes the provider from the parent's list whose id matches the slot's; the
        // last match wins, and with no match an empty Provider is attached.
        if (!(Boolean.TRUE.equals(spaType.getShowHoldingArea()) && provider.getProviderId() == 0)) {
            Provider chosen = new Provider();
            for (Provider known : getDetails().getProviders()) {
                if (known.getProviderId() == slot.getProviderId()) {
                    chosen = known;
                }
            }
            reservation.setProvider(chosen);
        }
        // The reservee is always the signed-in member.
        SpaReservee reservee = new SpaReservee();
        reservee.setReferenceId(getMemberId());
        reservee.setDisplayName(getMember().getFullName());
        reservation.setSpaReservee(reservee);
        OnItemClickCallback editCallback = getDetails().getCallBackEditReservation();
        // When the parent was opened to edit a reservation, this screen is popped and the new
        // reservation is handed back instead of opening a new form.
        if (editCallback != null) {
            getMainActivity().getSupportFragmentManager().popBackStackImmediate();
            editCallback.onItemClicked(reservation);
            return;
        }
        Bundle arguments = new Bundle();
        // The reservation is passed to the next screen as JSON under the SPA_RESERVATION argument.
        arguments.putString("SPA_RESERVATION", gson.toJson(reservation));
        arguments.putInt("KEY_FROM", 2);
        SpaReservationFragment fragment = new SpaReservationFragment();
        fragment.setArguments(arguments);
        replaceFragment(fragment);
    }

    private static void fillPicker(NumberPicker picker, String[] values) {
        // Displayed values are cleared before the range changes, so the old array is never checked
        // or drawn against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets a range of 0 to 0 with one blank entry, so callers tell real
        // entries apart by checking value < list size. Example: 3 values give a range of 0 to 2.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : new String[]{""});
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
