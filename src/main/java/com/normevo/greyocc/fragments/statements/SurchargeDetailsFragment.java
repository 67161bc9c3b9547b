/*
 * Builds a surcharge breakdown screen. newInstance stores a payment group, surcharges wrapper and
 * payment instrument as JSON strings in the fragment's arguments. onViewCreated decodes them and,
 * only when all three come back non-null, creates a SurchargePImpl presenter and hands it the
 * group and surcharges through handleSurcharge. The presenter talks back through the
 * SurchargeVOperations callbacks; the row-building ones inflate a layout and append it to
 * linTransactionDetailsRoot, so rows appear in the order they are requested. The Approve button
 * disables itself before passing the payment group to the presenter's processPayments.
 */
package com.normevo.greyocc.fragments.statements;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.statement.SurchargeHolder;
import com.normevo.greyocc.dao.statement.SurchargesWrapper;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.statements.surcharge.SurchargePImpl;
import com.normevo.greyocc.fragments.statements.surcharge.SurchargeVOperations;
import com.normevo.greyocc.model.payment.PaymentGroup;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.utils.Utilities;

@Instrumented
public class SurchargeDetailsFragment extends BaseFragment implements View.OnClickListener, SurchargeVOperations {

    /**
     * Used only as both the log tag and the message when showSummary fails.
     */
    private final String TAG = SurchargeDetailsFragment.class.getCanonicalName();
    /**
     * Decodes the argument strings in getArgumentsData; newInstance is static and so builds its
     * own Gson.
     */
    Gson gson = new Gson();

    /**
     * Every row added by the show callbacks and the payment button is appended to this container,
     * which ButterKnife fills in onCreateView.
     */
    @BindView(R.id.linTransactionDetailsRoot)
    LinearLayout linTransactionDetailsRoot;
    @BindView(R.id.scrollRoot)
    ScrollView scrollRoot;

    private PaymentGroup paymentGroup;
    private SurchargesWrapper surchargesWrapper;
    private PaymentInstrument paymentInstrument;
    private SurchargePImpl presenter;
    /**
     * Holds the root inflated in onCreateView; enablePaymentButton searches it for the button.
     */
    View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be decoded first, because the presenter's constructor takes the
        // instrument and handleSurcharge takes the other two objects.
        getArgumentsData();
        // If any object is absent or fails to decode, presenter stays null and the presenter never
        // gets a chance to request rows.
        if (getPaymentGroup() != null && getSurchargesWrapper() != null && getPaymentInstrument() != null) {
            initPresenters();
        }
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
    }

    /**
     * The keys written here must match those read in getArgumentsData. Gson writes a null object
     * as the text "null", which reads back as null and so trips the guard in onViewCreated.
     */
    public static BaseFragment newInstance(PaymentGroup paymentGroup, SurchargesWrapper surchargesWrapper, PaymentInstrument paymentInstrument) {
        SurchargeDetailsFragment myFragment = new SurchargeDetailsFragment();
        Gson gson=new Gson();
        Bundle args = new Bundle();
        args.putString("KEY_PAYMENT_GROUP", gson.toJson(paymentGroup));
        args.putString("KEY_PAYMENT_SURCHARGES", gson.toJson(surchargesWrapper));
        args.putString("KEY_PAYMENT_INSTRUMENT", gson.toJson(paymentInstrument));
        myFragment.setArguments(args);
        return myFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Errors from the top bar are only printed, so the screen still opens if hiding the icons or
     * setting the title fails.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        try {
            topBar.hideRightIcons();
            topBar.setTitle("Surcharge Breakdown");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    @Override
    public void getArgumentsData() {
        try {
            // With no arguments this throws before any setter runs, so all three fields stay null.
            // If one string fails to parse, the fields set before it keep their values and the
            // later ones stay null.
            String paymentGrpStr = getArguments().getString("KEY_PAYMENT_GROUP");
            String surchargesStr = getArguments().getString("KEY_PAYMENT_SURCHARGES");
            String paymentInstrumentStr = getArguments().getString("KEY_PAYMENT_INSTRUMENT");;
            setPaymentGroup(gson.fromJson(paymentGrpStr, PaymentGroup.class));
            setSurchargesWrapper(gson.fromJson(surchargesStr, SurchargesWrapper.class));
            setPaymentInstrument(gson.fromJson(paymentInstrumentStr, PaymentInstrument.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenters() {
        try {
            presenter = new SurchargePImpl(getActivity(), this, prefHelper,getPaymentInstrument());
            // Any exception from the constructor or from handleSurcharge is caught and printed,
            // leaving whatever rows were already added on screen.
            presenter.handleSurcharge(getPaymentGroup(), getSurchargesWrapper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }


    @Override
    public void showSummary(SurchargeHolder surchargeHolder) {
        try {
            // Both texts are needed; if either one is null, no row is added.
            if (surchargeHolder != null && surchargeHolder.getContentOne() != null && surchargeHolder.getContentTwo() != null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the root's layout_ attributes are ignored, and addView gives
                // the row LinearLayout's default wrap_content params.
                View view = inflater.inflate(R.layout.layout_section_summary, null);
                linTransactionDetailsRoot.addView(view);
                // The row just added is read back as the last child. The layout's root must be a
                // LinearLayout whose first two children are TextViews, or the cast throws and the
                // catch below handles it.
                LinearLayout linLayout = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
                TextView txtDescription = (TextView) linLayout.getChildAt(1);
                txtSubTitle.setText(surchargeHolder.getContentOne());
                txtDescription.setText(surchargeHolder.getContentTwo());
                themeManager.applyH2TextStyle(txtSubTitle);
                themeManager.applyH2TextStyle(txtDescription);
                themeManager.applySecondaryFontColor(txtDescription);
                themeManager.applySecondaryFontColor(txtSubTitle);
                themeManager.applySecondaryColor(linLayout);
                Utilities.applyMarquee(txtDescription);
            }
        } catch (Exception e) {
            Log.e(TAG,TAG);
            e.printStackTrace();
        }
    }

    @Override
    public void showHeading(SurchargeHolder heading) {
        try {
            View view;
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated even for a null heading but is only added to the screen when
            // the heading is present.
            view = inflater.inflate(R.layout.layout_section, null);
            if (heading != null) {
                linTransactionDetailsRoot.addView(view);
                // Unlike the other rows, this one finds its container by the linRoot id and takes
                // the heading text from that container's first child.
                LinearLayout linLayout = view.findViewById(R.id.linRoot);
                TextView txtSectionHeading = (TextView) linLayout.getChildAt(0);
                txtSectionHeading.setText(heading.getContentOne());
                themeManager.applyH2ViewStyle(linLayout);
                themeManager.applyH2TextStyle(txtSectionHeading);
                Utilities.applyMarquee(txtSectionHeading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHeadingContent(SurchargeHolder heading) {

    }

    @Override
    public void showTwoHeadings(SurchargeHolder heading) {
        if (heading != null) {
            try {
                View view;
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.layout_section_two_columns, null);
                linTransactionDetailsRoot.addView(view);

                // The two-column layout nests one level deeper: the outer LinearLayout holds an
                // inner LinearLayout, which holds the two TextViews. The view style goes on the
                // outer one.
                LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
                TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
                TextView txtDescription = (TextView) linLayout.getChildAt(1);
                txtSubTitle.setText(heading.getContentOne());
                txtDescription.setText(heading.getContentTwo());
                themeManager.applyH2TextStyle(txtSubTitle);
                themeManager.applyH2TextStyle(txtDescription);
                themeManager.applyH2ViewStyle(linParent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showTwoHeadingsContent(SurchargeHolder heading) {

    }

    @Override
    public void showThreeHeadings(SurchargeHolder heading) {
        if (heading != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The same layout is used by showThreeHeadingsContent. Columns are found by id
                // rather than position, and a missing id gives a null TextView, whose exception is
                // caught.
                View view = inflater.inflate(R.layout.layout_section_cell_type_three, null);
                if (view != null) {
                    linTransactionDetailsRoot.addView(view);
                    LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                    TextView firstColumn = linParent.findViewById(R.id.txtSubTitle);
                    TextView secondColumn = linParent.findViewById(R.id.txtDescription);
                    TextView thirdColumn = linParent.findViewById(R.id.txtWelcomeNote);
                    View dividerView = linParent.findViewById(R.id.viewDivider);
                    firstColumn.setText(heading.getContentOne());
                    secondColumn.setText(heading.getContentTwo());
                    thirdColumn.setText(heading.getContentThree());
                    // Heading styling: H2 text and view styles plus the divider colour. The
                    // content variant uses B1 text and the background colour instead.
                    themeManager.applyH2TextStyle(firstColumn);
                    themeManager.applyH2TextStyle(secondColumn);
                    themeManager.applyH2TextStyle(thirdColumn);
                    themeManager.applyH2ViewStyle(linParent);
                    themeManager.applyDividerColor(dividerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showThreeHeadingsContent(SurchargeHolder heading) {
        if (heading != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_section_cell_type_three, null);
                if (view != null) {
                    linTransactionDetailsRoot.addView(view);
                    LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                    TextView firstColumn = linParent.findViewById(R.id.txtSubTitle);
                    TextView secondColumn = linParent.findViewById(R.id.txtDescription);
                    TextView thirdColumn = linParent.findViewById(R.id.txtWelcomeNote);
                    View dividerView = linParent.findViewById(R.id.viewDivider);
                    firstColumn.setText(heading.getContentOne());
                    secondColumn.setText(heading.getContentTwo());
                    thirdColumn.setText(heading.getContentThree());
                    // Content rows get B1 body text and no container style. The divider takes the
                    // background colour instead of the divider colour.
                    themeManager.applyB1TextStyle(firstColumn);
                    themeManager.applyB1TextStyle(secondColumn);
                    themeManager.applyB1TextStyle(thirdColumn);
                    themeManager.applyBackgroundColor(dividerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPaymentButton() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated button layout must contain a Button with id btnRoot, which
            // enablePaymentButton also looks up.
            View view = inflater.inflate(R.layout.button, null);
            linTransactionDetailsRoot.addView(view);
            final Button btn = view.findViewById(R.id.btnRoot);
            btn.setText("Approve");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before processPayments is called, so repeat taps
                    // cannot submit again. enablePaymentButton is the way to turn it back on.
                    disablePaymentButton(btn);
                    presenter.processPayments(paymentGroup);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {
        try {
            // Failures from the inherited back navigation are printed rather than thrown.
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void disablePaymentButton(View btn) {
        try {
            btn.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enablePaymentButton() {
        try {
            // The lookup starts at the fragment's root view and returns the first btnRoot it
            // finds. If no button was added, btn is null and the exception is caught.
            Button btn = view.findViewById(R.id.btnRoot);
            btn.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These accessors back the fields filled by getArgumentsData; the three getters are the null
     * checks in onViewCreated.
     */
    public PaymentGroup getPaymentGroup() {
        return paymentGroup;
    }

    public void setPaymentGroup(PaymentGroup paymentGroup) {
        this.paymentGroup = paymentGroup;
    }

    public SurchargesWrapper getSurchargesWrapper() {
        return surchargesWrapper;
    }

    public void setSurchargesWrapper(SurchargesWrapper surchargesWrapper) {
        this.surchargesWrapper = surchargesWrapper;
    }

    public SurchargePImpl getPresenter() {
        return presenter;
    }

    /**
     * Replacing the presenter changes which object the Approve button calls, because the click
     * handler reads the field at click time.
     */
    public void setPresenter(SurchargePImpl presenter) {
        this.presenter = presenter;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }
}
