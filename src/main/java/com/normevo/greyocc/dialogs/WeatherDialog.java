/*
 * Shows a cancelable, untitled dialog with a course's weather. The course data arrives as a JSON
 * string in the arguments and is parsed into a CourseViewTeeTime in onCreate. Android calls
 * onCreate before onCreateView and onViewCreated, so the parsed object is ready when initViews
 * fills in the temperature range and weather text, hiding either view when its data is missing.
 * The close label dismisses the dialog and reports back through the OnItemClickCallback set by the
 * caller.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;

@Instrumented
public class WeatherDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Argument key whose value is the course serialized as JSON; onCreate reads it back with Gson.
     */
    public static final String KEY_COURSE_VIEW = "key_course_view";

    @BindView(R.id.linH2Bg)
    LinearLayout linH2Bg;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgWeather)
    ImageView imgWeather;
    @BindView(R.id.txtDegrees)
    TextView txtDegrees;
    @BindView(R.id.txtComments)
    TextView txtComments;
    @BindView(R.id.txtClose)
    TextView txtClose;
    View view;

    private OnItemClickCallback callback;

    public OnItemClickCallback getCallback() {
        return callback;
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    String degrees = "\u00B0";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_course_weather, container, false);
        // Binding fills the @BindView fields from the inflated layout. onViewCreated runs after
        // this method returns, so initViews and setEventListeners can use those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is absent, the string is null and courseViewTeeTime stays null. initViews
        // then fails on its first read, and its catch leaves the layout's defaults showing.
        String jsonCourseView = getArguments().getString(KEY_COURSE_VIEW);
        Gson gson = new Gson();
        if (jsonCourseView != null)
            courseViewTeeTime = gson.fromJson(jsonCourseView, CourseViewTeeTime.class);
    }

    CourseViewTeeTime courseViewTeeTime;

    private void initViews() {
        try {
            if (courseViewTeeTime.getMinTemperature() == null || courseViewTeeTime.getMaxTemperature() == null) {
                txtDegrees.setVisibility(View.GONE);
            } else {
                // With a minimum of 58 and a maximum of 74, this reads "58°F - 74°F". The view
                // stays visible only when both bounds are present.
                txtDegrees.setText(courseViewTeeTime.getMinTemperature() + degrees + "F" + " - " + courseViewTeeTime.getMaxTemperature() + degrees + "F");
            }


            // A null or empty weather string hides the comments view instead of leaving a blank
            // line.
            if (courseViewTeeTime.getWeather() == null || courseViewTeeTime.getWeather().isEmpty()) {
                txtComments.setVisibility(View.GONE);
            } else {
                txtComments.setText(courseViewTeeTime.getWeather());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        applyTheme();
    }


    private void setEventListeners() {
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal and the callback both depend on a callback being set; without one, the
                // click does nothing. The callback receives null because there is no item to
                // report.
                if (getCallback() != null) {
                    dismiss();
                    getCallback().onItemClicked(null);
                }
            }
        });
    }


    private void applyTheme() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }
}
