/*
 * Hosts a chat with an ai.api agent: typed or spoken queries go in, and the agent's replies are
 * shown and read aloud. onViewCreated builds one AIConfiguration from the stored client access
 * token and gives it to both the mic button and an AIDataService. It then sends a first query that
 * carries the member number. Replies come back through the AIButtonListener callbacks, either from
 * the mic button or from the background task in sendRequest. onResult adds the resolved query and
 * the agent's speech to the shared chats list, notifies the adapter, scrolls to the end and speaks
 * the reply with TTS.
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
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AiAdapter;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.ai.AIChat;
import com.normevo.greyocc.utils.TTS;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements AIButtonListener so that voice input from micButton and queries from sendRequest both
 * end in the same onResult, onError and onCancelled handlers.
 */
@Instrumented
public class ApiAiFragment extends BaseFragment implements View.OnClickListener, AIButton.AIButtonListener {
    View view;
    private static final String TAG = ApiAiFragment.class.getSimpleName();
    private AiAdapter adapter;
    @BindView(R.id.resultTextView)
    TextView resultTextView;
    @BindView(R.id.micButton)
    AIButton micButton;
    @BindView(R.id.bottom_container)
    RelativeLayout bottomContainer;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    @BindView(R.id.recyclerChat)
    RecyclerView recyclerChat;

    AIDataService aiDataService;
    /**
     * Set in onViewCreated before the first request; doInBackground puts it into the known-params
     * string only for the NEW_MEMBER_NUMBER_INTENT query.
     */
    String MEMBER_NUMBER;

    private Gson gson = GsonFactory.getGson();
    /**
     * Sent as the first query when the view is created; doInBackground compares each query to it
     * with equals, so only an exact match attaches the member number.
     */
    private final String NEW_MEMBER_NUMBER_INTENT = "New Number";
    /**
     * Chat rows in display order; each result adds two rows, the user's resolved query and then
     * the agent's speech, and the adapter is notified by index.
     */
    private ArrayList<AIChat> chats = new ArrayList<>();

    public ApiAiFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any request can be made, because onResult speaks every reply through
        // TTS.
        TTS.init(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_api_ai, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before sendRequest, since a result writes to adapter and recyclerChat.
        initViews();
        // Read before the try block, so it is set before the background task builds its known
        // params.
        MEMBER_NUMBER = getMember().getMemberNumber();

        try {
            // The same config drives the mic button and the data service, so both use one access
            // token, English, and the system recognition engine.
            final AIConfiguration config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);
            config.setRecognizerStartSound(getResources().openRawResourceFd(R.raw.test_start));
            config.setRecognizerStopSound(getResources().openRawResourceFd(R.raw.test_stop));
            config.setRecognizerCancelSound(getResources().openRawResourceFd(R.raw.test_cancel));
            micButton.initialize(config);
            micButton.setResultsListener(this);
            // aiDataService has to be assigned before sendRequest, because doInBackground calls
            // it; if anything in this block throws first, the user sees a "Something went wrong"
            // dialog and no request is sent.
            aiDataService = new AIDataService(getActivity(), config);
            sendRequest(NEW_MEMBER_NUMBER_INTENT);

        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    private void initViews() {
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerChat.setLayoutManager(horizontalLayoutManagaer);
        // The adapter receives this fragment's own chats list, which onResult appends to before
        // each notifyItemInserted call.
        adapter = new AiAdapter(getActivity(), getChats(), this);
        recyclerChat.setAdapter(adapter);
        recyclerChat.setHasFixedSize(true);
        // The header text shows the current date in the pattern "MMM dd yyyy".
        resultTextView.setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
    }


    /**
     * Runs the query on an AsyncTask so the network call happens off the main thread, and handles
     * the reply in onPostExecute on the main thread. Only params[0] is read, so the two nulls
     * passed to execute are ignored.
     */
    final void sendRequest(String query) {
        AsyncTask<String, Void, AIResponse> aiTask = new AsyncTask<String, Void, AIResponse>() {
            // Set only when the request throws AIServiceException; onPostExecute passes it to
            // onError.
            private AIError aiError;

            @Override
            protected AIResponse doInBackground(final String... params) {
                final AIRequest request = new AIRequest();
                String query = params[0];
                request.setQuery(query);
                // Stays empty for every query except the first. For member number 123, the string
                // becomes knownParams={"member-num":"123"}.
                String knownParams = "";
                if (query.equals(NEW_MEMBER_NUMBER_INTENT)) {
                    knownParams = "knownParams={\"member-num\":\"" + MEMBER_NUMBER + "\"}";
                }
                try {
                    return aiDataService.request(request, knownParams);
                } catch (final AIServiceException e) {
                    aiError = new AIError(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final AIResponse response) {
                // The fragment may have been detached while the request ran; the handlers call
                // getActivity().runOnUiThread and need an attached activity.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    // Any exception raised while handling a successful response goes to onError
                    // and is not propagated.
                    try {
                        ApiAiFragment.this.onResult(response);
                    } catch (Exception e) {
                        ApiAiFragment.this.onError(aiError);
                    }
                } else {
                    onError(aiError);
                }
            }
        };
        aiTask.execute(query, null, null);
    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Both icons take the theme's font background colour.
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(micButton, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new ApiAiFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shows the top bar again on leaving; the null check covers the case where no top bar was
        // ever set.
        if (getCustomTopBar() != null)
            getCustomTopBar().setVisibility(View.VISIBLE);

    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // The top bar stays visible with the title "Say it" and no right-hand icons.
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("Say it");
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(View view) {
        // Only imgCross is handled, and it acts as a back press.
        switch (view.getId()) {
            case R.id.imgCross:
                onBackPressed();
                break;
        }
    }

    /**
     * Needs an attached activity, since it uses the activity's support fragment manager.
     */
    public void showDialog() {
        final ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    @Override
    public void onResult(final AIResponse response) {
        // Runs the updates through runOnUiThread so the list, adapter and RecyclerView are changed
        // on the main thread; when called from onPostExecute, which is already on it, the runnable
        // runs straight away.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onResult");
                Log.i(TAG, "Received success response");
                final Status status = response.getStatus();
                Log.i(TAG, "Status code: " + status.getCode());
                Log.i(TAG, "Status type: " + status.getErrorType());
                final Result result = response.getResult();
                Log.i(TAG, "Resolved query: " + result.getResolvedQuery());
                Log.i(TAG, "Action: " + result.getAction());
                final String speech = result.getFulfillment().getSpeech();
                Log.i(TAG, "Speech: " + speech);
                // With 4 rows already present, the query goes in at index 4 and the speech at 5,
                // each insert is notified separately, and the list scrolls to 5.
                chats.add(new AIChat(true, result.getResolvedQuery()));
                adapter.notifyItemInserted(chats.size() - 1);
                chats.add(new AIChat(false, speech));
                adapter.notifyItemInserted(chats.size() - 1);
                recyclerChat.smoothScrollToPosition(chats.size() - 1);
                TTS.speak(speech);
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
        // Re-applies the icon tint after every result.
        applyFragmentTheme();
    }

    @Override
    public void onError(final AIError error) {
        // Only logs; the user sees no message for a failed request.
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
        // Keeps the mic button's recognition in step with the fragment lifecycle; it is resumed in
        // onResume.
        micButton.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        micButton.resume();
    }

    public ArrayList<AIChat> getChats() {
        return chats;
    }

    /**
     * Replaces only the field reference and does not notify the adapter.
     */
    public void setChats(ArrayList<AIChat> chats) {
        this.chats = chats;
    }


}
