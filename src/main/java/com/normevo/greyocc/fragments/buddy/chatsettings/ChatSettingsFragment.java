/*
 * Shows one of two chat settings screens, picked by a boolean argument: the preferences screen
 * (flag true) with two switches for others-see-online and notifications, or the sounds screen
 * (flag false) listing the device's notification tones. onViewCreated must read the arguments
 * before building the presenter and the views, because initViews branches on the flag. Switch
 * changes go to ChatSettingsPOpsImpl, which sends them over the socket and later calls
 * updateOthersOnlineProperty or updateNotificationsProperty to write the confirmed value into the
 * main activity's chat configuration. On the sounds screen, tapping a row saves and plays that
 * tone, then rebuilds the list so the saved tone shows as selected.
 */
package com.normevo.greyocc.fragments.buddy.chatsettings;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.ChatToneSettingsAdapter;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.buddy.ChatRingTone;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatSettingsFragment extends BaseFragment implements View.OnClickListener, ChatSettingsVOps {

    /**
     * Argument key for the mode flag; true gives the preferences screen and false the tone list,
     * as initViews and setCustomTopBar show.
     */
    public static final String KEY_IS_TONE_SETTINGS_ENABLED = "key_is_tone_settings_enabled";
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.txtToneSettings)
    AnyTextView txtToneSettings;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.txtImage)
    AnyTextView txtImage;
    @BindView(R.id.switchDisableOffline)
    SwitchPlus switchDisableOffline;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.txtNotificationsAllowed)
    AnyTextView txtNotificationsAllowed;
    @BindView(R.id.switchNotifications)
    SwitchPlus switchNotifications;


    /**
     * Defaults to false, so a fragment created without arguments shows the tone list.
     */
    private boolean tonesettingsEnabled;
    View view;
    /**
     * Shared by getTones, manageRingTone and the adapter setup; it is reassigned on each refresh
     * rather than edited in place.
     */
    private ArrayList<ChatRingTone> ringTones;
    private ChatToneSettingsAdapter adapterSettings;
    private ChatSettingsPOpsImpl presenter;
    /**
     * Index of the tone whose URI matches the stored preference; it stays 0 when nothing matches.
     */
    private int selection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Order matters: getArgumentsData sets the mode flag that initViews reads.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        initPresenters();
        initViews();
    }

    /**
     * Loads the notification tones and flags only the one matching the stored tone URI, ignoring
     * case. For example, with tones A, B and C and a stored URI equal to B's, selection becomes 1,
     * B is selected and A and C are not. With no match, every tone stays unselected. Exceptions
     * are swallowed, and the field is returned as it stands, which may be null.
     */
    private ArrayList<ChatRingTone> getTones() {
        try {
            ringTones = getNotificationTones();
            String defaultRingTone = prefHelper.getChatNotificationTone();
            // With a null or empty list or no stored tone, flags are left as built, which
            // getNotificationTones sets to false.
            if (ringTones != null && !ringTones.isEmpty() && defaultRingTone != null) {
                int index = 0;
                selection = 0;
                for (ChatRingTone tone : ringTones) {
                    if (tone.getUri().equalsIgnoreCase(defaultRingTone)) {
                        selection = index;
                        tone.setSelected(true);
                    } else {
                        tone.setSelected(false);
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ringTones;
    }

    /**
     * Builds one of the two modes; on the preferences screen the switches start from the main
     * activity's chat configuration and are left unchanged when that configuration is null.
     */
    private void initViews() {
        try {
            txtToneSettings.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            if (isTonesettingsEnabled()) {
                listRecyclerSettings.setVisibility(View.GONE);
                listRecyclerSettings.setVisibility(View.VISIBLE);
                if(getMainActivity().getChatConfigurations()!=null) {
                    switchDisableOffline.setChecked(getMainActivity().getChatConfigurations().isOthersShowOnline());
                }
                if(getMainActivity().getChatConfigurations()!=null) {
                    switchNotifications.setChecked(getMainActivity().getChatConfigurations().isAllowNotifications());
                }
            } else {

                // Tone list branch: fill ringTones first so the adapter is built over the
                // already-marked list; the switch section is hidden here.
                getTones();
                linContainerSection.setVisibility(View.GONE);
                listRecyclerSettings.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                listRecyclerSettings.setLayoutManager(linearLayoutManager);
                // Adds a 1-unit vertical gap between tone rows.
                listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
                adapterSettings = new ChatToneSettingsAdapter(getActivity(), ringTones, this);
                listRecyclerSettings.setAdapter(adapterSettings);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each switch forwards its new checked state to the presenter; any exception is logged and the
     * switch keeps its new position.
     */
    @Override
    protected void setEventListeners() {

        txtToneSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a new instance of this fragment in tone-list mode.
                replaceFragment(ChatSettingsFragment.newInstance(false));
            }
        });

        switchDisableOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    presenter.updateShowOthersOnlineStatus(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    presenter.updateShowNotifications(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        Drawable drawableChecked = getDrawable(R.drawable.ic_tick_checked);
        themeManager.getColoredDrawable(drawableChecked, theme.getAccentColor());
        Drawable drawableUnChecked = getDrawable(R.drawable.ic_tick_un_checked);
        themeManager.getColoredDrawable(drawableUnChecked, theme.getFontDisabledColor());
        themeManager.applyCustomFontColor(txtToneSettings, "#000000");
        themeManager.applyCustomFontColor(txtImage, "#000000");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Factory that stores the mode flag in the arguments so getArgumentsData can read it back once
     * the view is created.
     */
    public static BaseFragment newInstance(boolean isToneSettingsRequired) {
        ChatSettingsFragment chatSettingsFragment = new ChatSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_TONE_SETTINGS_ENABLED, isToneSettingsRequired);
        chatSettingsFragment.setArguments(bundle);
        return chatSettingsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        // The title follows the mode flag: "Preferences" for the switch screen and "Sounds" for
        // the tone list.
        if (isTonesettingsEnabled()) {
            customTopBar.setTitle("Preferences");
        } else {
            customTopBar.setTitle("Sounds");
        }
    }


    /**
     * Handles tone-row clicks passed from the adapter; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linParentB:
                try {
                    // Expects the row's tag to be a ChatRingTone; a tag of another type throws
                    // ClassCastException, which is caught and logged.
                    ChatRingTone curent = (ChatRingTone) v.getTag();
                    manageRingTone(curent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }




    /**
     * Saving the URI before calling getTones matters, because getTones marks selection against the
     * stored preference. A null tone skips saving and playback, but the list is still refreshed.
     */
    private void manageRingTone(ChatRingTone ringTone) {
        try {
            if (ringTone != null) {
                prefHelper.putChatNotificationTone(ringTone.getUri());
                Utilities.playTone(getMainActivity(), Uri.parse(ringTone.getUri()));
            }
            // Replaces the adapter's contents with the reloaded list; if loading failed and
            // returned null, the old rows stay.
            ringTones = getTones();
            if (ringTones != null) {
                adapterSettings.clear();
                adapterSettings.addAll(ringTones);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the system for notification-type ringtones and turns each one into an unselected
     * ChatRingTone. Returns an empty list when there are none and null if anything throws.
     */
    private ArrayList<ChatRingTone> getNotificationTones() {
        ArrayList<ChatRingTone> ringTones = null;
        try {
            ringTones = new ArrayList<>();
            RingtoneManager manager = new RingtoneManager(getActivity());
            manager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = manager.getCursor();
            // Keyed by title, so two tones with the same title keep only the last URI read, and
            // the result comes out in hash order, not cursor order.
            Map<String, String> list = new HashMap<String, String>();
            while (cursor.moveToNext()) {
                String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                String notificationUri = manager.getRingtoneUri(cursor.getPosition()).toString();
                list.put(notificationTitle, notificationUri);
            }
            for (Iterator<Map.Entry<String, String>> it = list.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> pair = it.next();
                System.out.println(pair.getKey() + " = " + pair.getValue());
                it.remove(); // avoids a ConcurrentModificationException
                // Each entry is removed as it is read, so the map is empty once the loop ends.
                ChatRingTone ringTone = new ChatRingTone(pair.getKey(), pair.getValue(), false);
                ringTones.add(ringTone);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ringTones = null;
        }
        return ringTones;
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

    public boolean isTonesettingsEnabled() {
        return tonesettingsEnabled;
    }

    public void setTonesettingsEnabled(boolean tonesettingsEnabled) {
        this.tonesettingsEnabled = tonesettingsEnabled;
    }

    /**
     * Reads the mode flag only when the arguments and key are both present; otherwise the default
     * false stays.
     */
    @Override
    public void getArgumentsData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_IS_TONE_SETTINGS_ENABLED)) {
                setTonesettingsEnabled(getArguments().getBoolean(KEY_IS_TONE_SETTINGS_ENABLED));
            }
        }

    }


    /**
     * Builds the presenter with the main activity as its context and this fragment as its view
     * callbacks.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new ChatSettingsPOpsImpl(getMainActivity(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the presenter once the socket confirms the show-online action; a null
     * configuration throws and is logged, so the value is dropped.
     */
    @Override
    public void updateOthersOnlineProperty(boolean status) {
        try
        {
            getMainActivity().getChatConfigurations().setOthersShowOnline(status);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Called by the presenter once the notifications action is confirmed; it writes the value the
     * same way, and a failure is only logged.
     */
    @Override
    public void updateNotificationsProperty(boolean status) {
        try
        {
            getMainActivity().getChatConfigurations().setAllowNotifications(status);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


}
