/*
 * Shows a list of message strings handed in through the fragment's arguments. newInstance turns
 * the list into JSON under "KEY_MESSAGES". onCreateView inflates the layout and binds
 * listAllMessages. onViewCreated then creates an empty adapter, parses the JSON back into a list
 * and appends it. The title, the list divider color and a confirmation dialog are wired through
 * the inherited base-fragment hooks.
 */
package com.normevo.greyocc.fragments.statements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.viewbinders.MessagesBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessagesDetailsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.listAllMessages)
    ScrollListenerListView listAllMessages;

    /**
     * Stays null until initViews runs in onViewCreated, and after that only grows through
     * loadMessages.
     */
    private ArrayListAdapter<String> adapter;
    View view;
    ArrayList<String> listMessages;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_details, container, false);
        // Fills listAllMessages from the inflated view; this has to happen before initViews sets
        // the adapter, or onViewCreated would hit a null list view.
        ButterKnife.bind(this, view);

        return view;
    }

    private void initViews() {
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<String>(), new MessagesBinder(getActivity(), this));
        listAllMessages.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String messages = getArguments().getString("KEY_MESSAGES");
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type at runtime,
        // which plain ArrayList.class would lose to erasure, so Gson yields String elements.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Must run before loadMessages, because loadMessages writes into the adapter created here.
        initViews();
        listMessages = gson.fromJson(messages, listType);
        loadMessages(listMessages);
    }

    private void loadMessages(ArrayList<String> listMessages) {
        // Skips null and empty lists, for example when newInstance got null, Gson wrote "null",
        // and parsing that gave back null.
        if (listMessages != null && listMessages.size() > 0) {
            adapter.addAll(listMessages);
        }
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyListDividerColor(listAllMessages);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MessagesDetailsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance(ArrayList<String> messagesList) {
        BaseFragment fragment = new MessagesDetailsFragment();
        Bundle args = new Bundle();
        // The list goes into the Bundle as one JSON string, for example ["a","b"] for two
        // messages, and onViewCreated reverses this with the same element type.
        args.putString("KEY_MESSAGES", new com.google.gson.Gson().toJson(messagesList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setTitle("Messages");
    }

    @Override
    public void onClick(View view) {
        // Only the view with id txtShowSideMenu reacts; clicks from any other view fall through
        // without effect.
        switch (view.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog is tagged with its class's simple name in the activity's support fragment
        // manager.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }
}
