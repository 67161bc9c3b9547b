/*
 * Chat screen that talks to an api.ai agent and also polls a buddy or group for shared events,
 * showing both in one list. onCreate reads the group or participant from the arguments into a
 * Socializable. onViewCreated builds the agent configuration, mic button and data service, sends
 * the member-number query and starts polling. Typed text goes into chats and through sendRequest,
 * whose background task hands replies to onResult, which appends the spoken reply. Polling fetches
 * events one second after each valid answer, appends them and marks them unshared; onPause ends
 * the loop and onResume starts it again. Each append to chats is followed by an insert
 * notification to the adapter.
 */
package com.normevo.greyocc.fragments.apiai;

import ai.api.AIServiceException;
import ai.api.android.AIConfiguration;
import ai.api.android.AIDataService;
import ai.api.android.GsonFactory;
import ai.api.model.AIError;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;
import ai.api.model.Metadata;
import ai.api.model.Result;
import ai.api.model.Status;
import ai.api.ui.AIButton;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AiChatAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.buddy.BuddyManager;
import com.normevo.greyocc.dao.buddy.Socializable;
import com.normevo.greyocc.dao.calendar.Publishable;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.ai.AIChat;
import com.normevo.greyocc.utils.TTS;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class ApiAiChatFragment extends BaseFragment implements View.OnClickListener, AIButton.AIButtonListener {

    /**
     * Delay in milliseconds between a valid poll answer and the next poll, so each poll runs one
     * second after the previous reply rather than on a fixed clock.
     */
    private static final long WAIT_TIME = 1000;
    View view;
    private static final String TAG = ApiAiChatFragment.class.getSimpleName();
    /**
     * Set in onViewCreated from the number on getMember(), and may be replaced by the number the
     * agent returns for the first query.
     */
    String MEMBER_NUMBER;
    /**
     * Created in onViewCreated; sendRequest uses it on a background thread, so it must exist
     * before any request is sent.
     */
    AIDataService aiDataService;

    @BindView(R.id.resultTextView)
    TextView resultTextView;
    @BindView(R.id.micButton)
    AIButton micButton;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    @BindView(R.id.recyclerChat)
    RecyclerView recyclerChat;
    @BindView(R.id.edtChat)
    AnyEditTextView edtChat;
    @BindView(R.id.imgSend)
    Button imgSend;
    private AiChatAdapter adapter;
    private Gson gson = GsonFactory.getGson();
    BuddyManager buddyManager;
    private BuddyGroup buddyGroup;
    private MemberBuddy participant;
    /**
     * Sent as the first query. The reply to any query equal to this, ignoring case, only updates
     * MEMBER_NUMBER and never reaches the chat list, and that includes a member typing the same
     * words.
     */
    private final String NEW_MEMBER_NUMBER_INTENT = "New Number";
    private boolean pollingEnabled;
    /**
     * Set to null in onPause. The polling callback checks for null before rescheduling, which
     * stops the poll loop after a pause; startPolling makes a new one, and onResume starts the
     * loop again.
     */
    private Handler handler = new Handler();
    /**
     * The current poll task; it stays non-null once startPolling has run, which is how onResume
     * tells that polling had been started.
     */
    private Runnable runnable;

    public ApiAiChatFragment() {
    }

    /**
     * Names the group or participant together with the current member; both the event poll and
     * markUnshared send it.
     */
    Socializable socializable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_GROUP holds JSON in both cases: KEY_TYPE 1 means a BuddyGroup, any other value a
        // MemberBuddy. Arguments must be set, or this throws NullPointerException.
        String group = getArguments().getString("KEY_GROUP");
        if (getArguments().getInt("KEY_TYPE") == 1) {
            setBuddyGroup(gson.fromJson(group, BuddyGroup.class));
            socializable = new Socializable(getBuddyGroup().getReferenceId(), getBuddyGroup().getReferenceType(), getMemberId());
        } else {
            setParticipant(gson.fromJson(group, MemberBuddy.class));
            socializable = new Socializable(getParticipant().getReferenceId(), getParticipant().getReferenceType(), getMemberId());
        }

        TTS.init(getActivity());
        buddyManager = new BuddyManager(getActivity());
    }

    /**
     * Holds both AIChat messages and Publishable events, hence the Object type; the adapter is
     * given this list, so every add here is followed by a notify call on the adapter.
     */
    private ArrayList<Object> chats = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_api_ai_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        MEMBER_NUMBER = getMember().getMemberNumber();
        // Any failure during setup shows a dialog and skips the first query and polling; runnable
        // then stays null, so onResume will not start polling either.
        try {
            final AIConfiguration config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);


            // The assistant's address can be set for this machine; without the setting the SDK's own.
            if (System.getProperty("greyocc.assistantServer") != null) {
                config.setServiceUrl(System.getProperty("greyocc.assistantServer"));
            }
            config.setRecognizerStartSound(getResources().openRawResourceFd(R.raw.test_start));
            config.setRecognizerStopSound(getResources().openRawResourceFd(R.raw.test_stop));
            config.setRecognizerCancelSound(getResources().openRawResourceFd(R.raw.test_cancel));
            micButton.initialize(config);
            micButton.setResultsListener(this);

            // The data service must exist before sendRequest runs; polling starts only after the
            // first query has been queued.
            aiDataService = new AIDataService(getActivity(), config);
            sendRequest(NEW_MEMBER_NUMBER_INTENT);
            startPolling();
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Something went wrong");
        }

    }

    private void markUnshared() {
        buddyManager.markUnShared(socializable, new OnFetchData() {
            @Override
            public void receivedData(Response response) {

            }
        });
    }

    private void initViews() {
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerChat.setLayoutManager(horizontalLayoutManagaer);
        adapter = new AiChatAdapter(getActivity(), getChats(), this);
        recyclerChat.setAdapter(adapter);
        recyclerChat.setHasFixedSize(true);
        resultTextView.setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
    }

    /**
     * Runs the agent request off the main thread and handles the answer back on it; the query is
     * captured in queryString, so the task's params are never read.
     */
    final void sendRequest(String query) {
        final String queryString = query;
        AsyncTask<String, Void, AIResponse> task = new AsyncTask<String, Void, AIResponse>() {
            // Set only when the request throws; onPostExecute then passes it to onError because
            // the response is null.
            AIError aiError;

            @Override
            protected AIResponse doInBackground(String... params) {
                final AIRequest request = new AIRequest();

                request.setQuery(queryString);

                try {
                    return aiDataService.request(request);
                } catch (final AIServiceException e) {
                    aiError = new AIError(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final AIResponse response) {
                // If the fragment was detached while the request ran, the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    // The reply to the member-number query reads the "number-member" parameter.
                    // Without it, the member's own number is kept.
                    if (queryString.equalsIgnoreCase(NEW_MEMBER_NUMBER_INTENT)) {
                        // Keeps the old number when the reply has no parameters or no
                        // "number-member" entry.
                        MEMBER_NUMBER = response.getResult().getParameters() != null && response.getResult().getParameters().get("number-member") != null ? response.getResult().getParameters().get("number-member").getAsString() : MEMBER_NUMBER;
                    } else {
                        onResult(response);
                    }
                } else {
                    onError(aiError);
                }
            }
        };
        // task is always an AsyncTask, so the instrumented branch is the one that runs; the two
        // null entries after the query are not read.
        String[] ss = new String[]{queryString, null, null};
        if (!(task instanceof AsyncTask)) {
            task.execute(ss);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, (Object[]) ss);
        }
    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        imgSend.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment newInstance() {
        return new ApiAiChatFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getCustomTopBar() != null) {
            getCustomTopBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setVisibility(View.VISIBLE);
        customTopBar.setTitle("Chat");
        customTopBar.hideRightIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCross:
                onBackPressed();
                break;
            case R.id.imgSend:

                // Blank input is ignored. The text is read for the chat entry and for the request
                // before the field is cleared, so both see the same message.
                if (!getText(edtChat).equals("")) {
                    Utilities.hideKeyboard(getActivity());
                    chats.add(new AIChat(true, getText(edtChat)));
                    adapter.notifyItemInserted(chats.size() - 1);
                    sendRequest(getText(edtChat));
                    edtChat.setText("");
                }

                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    @Override
    public void onResult(final AIResponse response) {
        // Goes through runOnUiThread because it touches chats, the adapter and the RecyclerView;
        // when already on the main thread, as from onPostExecute, the Runnable runs at once.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "onResult");

                Log.i(TAG, "Received success response");

                // this is example how to get different parts of result object
                final Status status = response.getStatus();
                Log.i(TAG, "Status code: " + status.getCode());
                Log.i(TAG, "Status type: " + status.getErrorType());

                final Result result = response.getResult();
                Log.i(TAG, "Resolved query: " + result.getResolvedQuery());

                Log.i(TAG, "Action: " + result.getAction());
                final String speech = result.getFulfillment().getSpeech();
                Log.i(TAG, "Speech: " + speech);

                // Only the fulfillment speech is shown in the chat; the other result fields are
                // just logged.
                chats.add(new AIChat(false, speech));
                adapter.notifyItemInserted(chats.size() - 1);
                recyclerChat.smoothScrollToPosition(chats.size() - 1);


                final Metadata metadata = result.getMetadata();
                if (metadata != null) {
                    Log.i(TAG, "Intent id: " + metadata.getIntentId());
                    Log.i(TAG, "Intent name: " + metadata.getIntentName());
                }

                final HashMap<String, JsonElement> params = result.getParameters();
                if (params != null && !params.isEmpty()) {
                    Log.i(TAG, "Parameters: ");
                    for (final Map.Entry<String, JsonElement> entry : params.entrySet()) {
                        Log.i(TAG, String.format("%s: %s", entry.getKey(), entry.getValue().toString()));
                    }
                }
            }

        });
        applyFragmentTheme();
    }


    @Override
    public void onError(final AIError error) {
        // Errors are only logged; nothing is added to the chat.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "onError");
            }

        });
    }


    @Override
    public void onCancelled() {

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "onCancelled");
            }

        });
    }


    @Override
    public void onPause() {
        super.onPause();
        micButton.pause();

        if (handler != null) {
            // Drops any pending poll and nulls the handler, so an in-flight response does not
            // reschedule. onResume restarts polling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        micButton.resume();
        // Restarts only when onPause cleared the handler and polling had run before. A loop that
        // stopped on an invalid answer is not restarted here while the handler still exists.
        if (handler == null && runnable != null) {
            startPolling();
        }
    }

    public ArrayList<Object> getChats() {
        return chats;
    }

    public void setChats(ArrayList<Object> chats) {
        this.chats = chats;
    }

    public void startPolling() {
        // Each run fetches on the main thread and reschedules itself only from a valid answer that
        // arrives while the handler exists, so an invalid answer or a pause ends the loop.
        runnable = new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buddyManager.getEventShareable(socializable, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid() && handler != null) {
                                    pushEvents((ArrayList<Publishable>) response.getResponse());
                                    handler.postDelayed(runnable, WAIT_TIME);
                                }
                            }
                        });
                    }
                });
            }
        };
        // onPause leaves handler null, so a fresh one is made here.
        if (handler == null) {
            handler = new Handler();
        }
        // Removes any poll already posted on this handler before the new one is queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, WAIT_TIME);
    }

    private void pushEvents(ArrayList<Publishable> events) {
        // No events means nothing is appended and nothing is marked.
        if (events == null || events.isEmpty()) {
            return;
        }
        chats.addAll(events);
        // The range starts where the new events begin: five entries after adding two gives start
        // 3, count 2.
        adapter.notifyItemRangeInserted(chats.size() - events.size(), events.size());
        recyclerChat.smoothScrollToPosition(chats.size() - 1);
        // Shown events are marked, so the next poll does not bring them again.
        markUnshared();

    }


    public MemberBuddy getParticipant() {
        return participant;
    }

    public void setParticipant(MemberBuddy participant) {
        this.participant = participant;
    }

    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }
}
