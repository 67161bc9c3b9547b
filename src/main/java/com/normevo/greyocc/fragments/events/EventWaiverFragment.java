/*
 * Shows a list of event waivers one at a time, with Previous and Next buttons and an "N of M" page
 * label. onCreate parses the JSON list passed under the "event_waivers" argument and starts at the
 * first waiver. inflateUI then draws whichever waiver currentWaiverIndex points at: the top bar
 * title, the HTML body, the label and the button visibility, all in one pass. It runs when the top
 * bar is attached and after each button press. A goBack request is only recorded as a flag and
 * carried out in the next onPause.
 */
package com.normevo.greyocc.fragments.events;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.event.Waiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class EventWaiverFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txtHtmlContent)
    WebView txtHtmlContent;

    @BindView(R.id.txtPageNumber)
    AnyTextView txtPageNumber;

    @BindView(R.id.btnPrevious)
    AnyTextView btnPrevious;

    @BindView(R.id.btnNext)
    AnyTextView btnNext;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.linBackground)
    LinearLayout linBackground;

    /**
     * Root view returned from onCreateView; ButterKnife binds the fields above against it.
     */
    View view;
    private boolean goBack;


    /**
     * Zero-based position into waiverList. onNext and onPrevious never move it below 0, and never
     * above waiverCount - 1 once the list has items.
     */
    private int currentWaiverIndex;
    /**
     * Taken once in onCreate; later calls to setWaiverList do not update it.
     */
    private int waiverCount;

    private List<Waiver> waiverList = null;
    private Waiver currentWaiver = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle must exist and hold a JSON array of Waiver objects under this key.
        // newInstance sets no arguments, so the caller has to supply them.
        String listInStr = bundle.getString("event_waivers");
        // The anonymous TypeToken subclass keeps the generic element type, so gson builds Waiver
        // objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<Waiver>>() {}.getType();
        setWaiverList(gson.fromJson(listInStr, listType));
        waiverCount = waiverList.size();
        currentWaiverIndex = 0;
    }

    private void inflateUI() {
        try {

            // A null or empty list leaves currentWaiver null. The title and WebView then keep what
            // they showed, but the label and buttons are still updated.
            if (waiverList != null && waiverList.size() > 0) {
                currentWaiver = waiverList.get(currentWaiverIndex);
            }else{
                currentWaiver = null;
            }

            if (currentWaiver != null) {

                if (getCustomTopBar() != null) {
                    getCustomTopBar().setTitle(currentWaiver.getWaiverName());
                }
                // Renders the waiver's note as an HTML page encoded as UTF-8, with no base URL and
                // no history URL.
                txtHtmlContent.loadDataWithBaseURL(null, currentWaiver.getNote(),
                        "text/html", "utf-8", null);
            }
            updatePageNumberLabel();
            displayNext();
            displayPrevious();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onNext() {
        // Example: with 3 waivers, index 2 is the last one, so a further Next leaves it at 2 and
        // only redraws.
        if (currentWaiverIndex < waiverCount-1) {
            currentWaiverIndex++;
        }
        inflateUI();
    }

    public void displayNext(){
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on the
        // last page.
        boolean showNextButton = currentWaiverIndex<waiverCount-1?true:false;
        if(showNextButton){
            btnNext.setVisibility(View.VISIBLE);
        }else{
            btnNext.setVisibility(View.INVISIBLE);
        }
    }

    public void onPrevious() {
        if (currentWaiverIndex > 0) {
            currentWaiverIndex--;
        }
        inflateUI();
    }

    public void displayPrevious(){
        // Hidden on the first waiver; with 3 waivers it shows at indexes 1 and 2.
        boolean showPreviousButton = (currentWaiverIndex>0)?true:false;
        if(showPreviousButton){
            btnPrevious.setVisibility(View.VISIBLE);
        }else{
            btnPrevious.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePageNumberLabel(){
        // Converts to one-based numbering: index 0 of 3 waivers shows "1 of 3". With no waivers
        // the label is blank.
        String pageNumberLabel = waiverCount>0?(currentWaiverIndex+1) + " of "+waiverCount:"";
        txtPageNumber.setText(pageNumberLabel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_waiver, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fully transparent background lets whatever lies behind the WebView show through.
        txtHtmlContent.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void setEventListeners() {
        // Both buttons share this fragment's onClick, which dispatches on the view id.
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyDividerColor(viewDivider);
        themeManager.applyB1TextStyle(txtPageNumber);
        themeManager.applyB1TextStyle(btnPrevious);
        themeManager.applyB1TextStyle(btnNext);
        themeManager.applyH2ViewStyle(linBackground);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns a fragment with no arguments. Because onCreate reads "event_waivers" from
     * getArguments(), arguments must be set before the fragment is created.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new EventWaiverFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        try {
            topBar.showRightButton();
            topBar.hideRightIcon();
            inflateUI();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                onNext();
                break;
            case R.id.btnPrevious:
                onPrevious();
                break;
            default:
                break;

        }
    }

    /**
     * Needs the fragment to be attached, since it uses the activity's fragment manager. The dialog
     * is tagged with its class's simple name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public List<Waiver> getWaiverList() {
        return waiverList;
    }

    public void setWaiverList(List<Waiver> waiverList) {
        this.waiverList = waiverList;
    }

    /**
     * Only records the request; the back navigation itself happens in onPause.
     */
    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carries out the back navigation requested through goBack at the moment the fragment
        // pauses.
        if(isGoBack()){
            onBackPressed();
        }
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }
}
