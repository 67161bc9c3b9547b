/*
 * Gives every screen the shared state it reads in onCreate (the theme, preferences, Picasso and an
 * AWS transfer utility) and forwards its navigation, loader and dialog requests to the host
 * activity. When the fragment's activity is not a MainActivity or a DockActivity, the static
 * BaseApplication.mainActivity is used instead. Member and client data come from the Configuration
 * singleton, not from the fragment itself. The remaining helpers are utilities without state for
 * views, animations, input checks, date pickers and EventBus registration.
 */
package com.normevo.greyocc.fragments.abstracts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.AWSUtil;
import com.normevo.greyocc.utils.Utilities;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the app's screens. A screen lives in MainActivity's content frame and shares its top
 * bar, loader and dialogs. Once the view exists the top bar is set up for the screen, then its
 * theme and its listeners are applied.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Read again in onCreate, so a theme that BaseApplication replaces after construction is still
     * picked up when the fragment is created.
     */
    protected ThemeManager themeManager = BaseApplication.themeManager;
    protected Theme theme = BaseApplication.theme;
    protected Gson gson = new Gson();
    protected BasePreferenceHelper prefHelper;
    protected Picasso picasso;
    /**
     * For the chat screens' files (uploads and downloads); set up in onCreate.
     */
    protected TransferUtility transferUtility;
    /**
     * The root view. Subclasses set it in onCreateView, as SideMenuFragment does, so it is null
     * before that.
     */
    protected View view;
    protected Typeface helveticaneue = Typeface.create("helveticaneue", Typeface.NORMAL);
    /**
     * Elapsed realtime of the last accepted tap. It starts at 0, so clickedAgain returns false
     * until setmLastClickTime is called, unless the device has been up for less than a second.
     */
    protected long mLastClickTime = 0;

    /**
     * The shared bar handed in by the last setCustomTopBar call; it stays null if no MainActivity
     * was found.
     */
    private CustomTopBar customTopBar;

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeManager = BaseApplication.themeManager;
        theme = BaseApplication.theme;
        // These need an activity context, so they are made here rather than in field initialisers,
        // where getActivity would still return null.
        prefHelper = new BasePreferenceHelper(getActivity());
        picasso = Utilities.picasso(getActivity());
        transferUtility = new AWSUtil().getTransferUtility(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a MainActivity the top bar is left as it was, which is null at first.
        if (getMainActivity() != null) {
            setCustomTopBar(getMainActivity().getCustomTopBar());
        }
        applyFragmentTheme();
        setEventListeners();
    }

    /**
     * A screen kept under another (MainActivity.replaceFragment) takes the top bar back when shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the screen is shown; hiding leaves the bar to whichever screen comes on
        // top.
        if (!hidden && getMainActivity() != null) {
            setCustomTopBar(getMainActivity().getCustomTopBar());
        }
    }

    /**
     * Colours the screen's views from the theme.
     */
    protected void applyFragmentTheme() {
    }

    /**
     * Attaches the screen's click and touch listeners.
     */
    protected void setEventListeners() {
    }

    /**
     * Called when a screen kept in a pager or tab comes into view.
     */
    public void onFragmentVisible() {
    }

    //endregion

    //region Activity, member and settings

    public MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return BaseApplication.mainActivity;
    }

    /**
     * Private counterpart of getMainActivity, used for the loader, dialogs and drawables. It falls
     * back to the same static main activity, so that one object serves both roles.
     */
    private DockActivity getDockActivity() {
        if (getActivity() instanceof DockActivity) {
            return (DockActivity) getActivity();
        }
        return BaseApplication.mainActivity;
    }

    /**
     * Every screen shares one member through the Configuration singleton, and setMember replaces
     * it for all of them.
     */
    public Member getMember() {
        return Configuration.getInstance().getMember();
    }

    public void setMember(Member member) {
        Configuration.getInstance().setMember(member);
    }

    /**
     * Requires getMember() to be non-null, since it dereferences it;
     * SideMenuFragment.loadMenuItems checks this first.
     */
    public int getMemberId() {
        return getMember().getMemberId();
    }

    public int getClientId() {
        return Configuration.getInstance().getClient().getClientId();
    }

    public BasePreferenceHelper getPrefHelper() {
        return prefHelper;
    }

    /**
     * Parameters a web page gets at run time, such as the sign-on values from the home data.
     */
    public Map<String, String> getRunTimeParameters() {
        return getMainActivity().getRunTimeParameters();
    }

    /**
     * Shows the info dialog itself when offline, so callers only need to stop on false.
     */
    public boolean checkInternet() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            return true;
        }
        showInfoDialog("Network not connected. Please check your internet connection and try again.");
        return false;
    }

    //endregion

    //region Top bar and navigation

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    /**
     * Resets the shared top bar for this screen: shown, the menu title as title, no right icons,
     * and on the left the menu button on the first screen or a back button further in.
     */
    public void setCustomTopBar(CustomTopBar customTopBar) {
        // Stored even when null, so getCustomTopBar reflects the last call.
        this.customTopBar = customTopBar;
        if (customTopBar == null) {
            return;
        }
        customTopBar.showTopBar();
        customTopBar.hideSubtitle();
        customTopBar.hideRightIcon();
        // The title comes from MainActivity rather than from the screen, so a screen that wants
        // its own title must set it after this has run.
        customTopBar.setTitle(getMainActivity() != null ? getMainActivity().getTitleText() : "");
        customTopBar.showLeftNavigation();
        customTopBar.enableLeftNavigation();
        // The left icon depends on back stack depth, as decided by isFirstScreen; the flag passed
        // to setLeftMenuIcon is true only for the back icon.
        if (isFirstScreen()) {
            customTopBar.setLeftMenuIcon(R.drawable.ic_menu, false);
        } else {
            customTopBar.setLeftMenuIcon(R.drawable.ic_back, true);
        }
        // Each screen that sets up the bar installs its own listener, which routes the tap through
        // handleLeftNevigation.
        customTopBar.leftMenuClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLeftNevigation();
            }
        });
    }

    /**
     * With no MainActivity, or with at most one back stack entry, the screen counts as the first.
     * For example, a home screen pushed once gives a count of 1, so the menu icon shows; one more
     * push gives 2, so the back icon shows.
     */
    private boolean isFirstScreen() {
        return getMainActivity() == null
                || getMainActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    /**
     * What the top bar's left button does: back on an inner screen, the side menu on the first.
     */
    public void handleLeftNevigation() {
        // Closes the keyboard first so that it does not stay open over the drawer or over the
        // previous screen.
        hideKeyboard();
        if (isFirstScreen()) {
            showSideMenu();
        } else {
            onBackPressed();
        }
    }

    public void showSideMenu() {
        getMainActivity().openSideMenu();
    }

    /**
     * Notes this screen as the one on top for the shell's menus.
     */
    public void handleBottomMenu(String fragmentName) {
        // Stored in a static field, so across all fragments the last screen to call this wins.
        SideMenuFragment.currentTopFragment = fragmentName;
    }

    public void replaceFragment(BaseFragment fragment) {
        getMainActivity().replaceFragment(fragment);
    }

    /**
     * Into the main content frame through the activity; into a frame of this screen through its
     * own fragment manager, so the inner screen goes when this one goes.
     */
    public void replaceFragment(BaseFragment fragment, int containerId, boolean addToBackStack) {
        // Compared with MainActivity's content frame id; any other id is taken to be a container
        // inside this fragment's view.
        if (containerId == getMainActivity().getContentFrameId()) {
            getMainActivity().replaceFragment(fragment, containerId, addToBackStack);
            return;
        }
        // The class's simple name serves as both the tag and the back stack name, so two instances
        // of one class share a tag.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the change go through even after the activity has saved its
        // state, though the change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void onBackPressed() {
        // Does nothing while detached, when there is no activity to forward to.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Empties the back stack of the main content frame.
     */
    public void clearStack() {
        // A null name combined with POP_BACK_STACK_INCLUSIVE pops every entry at once, leaving
        // only what was added without a back stack entry.
        getMainActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public boolean isFragmentAlive(String tag) {
        // A fragment found by its tag but no longer added counts as not alive.
        Fragment fragment = getMainActivity().getFragmentByTag(tag);
        return fragment != null && fragment.isAdded();
    }

    //endregion

    //region Loader and dialogs

    public void showLoader() {
        // Does nothing when there is no host activity; hideLoader behaves the same way.
        if (getDockActivity() != null) {
            getDockActivity().showLoader();
        }
    }

    public void hideLoader() {
        if (getDockActivity() != null) {
            getDockActivity().hideLoader();
        }
    }

    public void showInfoDialog(String message) {
        getDockActivity().showDialog(message);
    }

    public void showInfoDialog(String message, OnItemClickCallback onOkay) {
        getDockActivity().showDialog(message, onOkay);
    }

    public void showInfoDialog(String title, String message, String okayText, String cancelText,
                               OnItemClickCallback onOkay, OnItemClickCallback onCancel) {
        getDockActivity().showDialog(title, message, okayText, cancelText, onOkay, onCancel);
    }

    public void showInfoDialog(String title, String message, String okayText, String cancelText,
                               OnItemClickCallback onOkay, OnItemClickCallback onCancel,
                               OnItemClickCallback onCross) {
        getDockActivity().showDialog(title, message, okayText, cancelText, onOkay, onCancel, onCross);
    }

    /**
     * Okay, cancel and a third button, each with its own callback.
     */
    public void showInfoDialogThreeButtons(String title, String message, String okayText, String cancelText,
                                           String thirdText, final OnItemClickCallback onOkay,
                                           final OnItemClickCallback onCancel, final OnItemClickCallback onThird) {
        // The texts reach the dialog through its arguments bundle, and thirdText travels under
        // KEY__SHARE_CONTENT.
        final GenericConfirmationDialog dialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString(GenericConfirmationDialog.KEY_TITLE, title);
        bundle.putString(GenericConfirmationDialog.KEY_INFO, message);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_OKAY_TEXT, okayText);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_CANCEL_TEXT, cancelText);
        bundle.putString(GenericConfirmationDialog.KEY__SHARE_CONTENT, thirdText);
        dialog.setArguments(bundle);
        // Okay and cancel only forward to their callbacks. Any callback may be null and is then
        // skipped, and each one that runs receives null as its item.
        dialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (onOkay != null) {
                    onOkay.onItemClicked(null);
                }
            }

            @Override
            public void onCrossClicked() {
                // The third button reports through the cross callback and does not close itself.
                dialog.dismissAllowingStateLoss();
                if (onThird != null) {
                    onThird.onItemClicked(null);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (onCancel != null) {
                    onCancel.onItemClicked(null);
                }
            }
        });
        // Shown through the activity's fragment manager, tagged with the dialog's class name, so
        // getActivity must be non-null here.
        dialog.show(getActivity().getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }

    /**
     * Two choices and a close cross; the first text is on the cancel button, the second on the
     * okay button.
     */
    public void showPickerDialog(String title, String cancelText, String okayText, OnClickListener listener) {
        // Only the title and button texts are set. The info text is blank, the cross is switched
        // on through KEY_BTN_CROSS_BTN, and the listener receives the dialog's okay, cancel and
        // cross events directly.
        GenericConfirmationDialog dialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString(GenericConfirmationDialog.KEY_TITLE, title);
        bundle.putString(GenericConfirmationDialog.KEY_INFO, "");
        bundle.putString(GenericConfirmationDialog.KEY_BTN_OKAY_TEXT, okayText);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_CANCEL_TEXT, cancelText);
        bundle.putBoolean(GenericConfirmationDialog.KEY_BTN_CROSS_BTN, true);
        dialog.setArguments(bundle);
        dialog.setCallBack(listener);
        dialog.show(getActivity().getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }

    public void showToast(String message) {
        // Skipped while detached, because a toast needs a context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    //endregion

    //region Views

    public Drawable getDrawable(int resourceId) {
        // mutate gives this drawable its own state, so later colour changes to it do not spread to
        // other drawables loaded from the same resource.
        return ContextCompat.getDrawable(getActivity(), resourceId).mutate();
    }

    /**
     * The view's text without surrounding spaces.
     */
    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public void setViewDrawablesLTRB(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (getDockActivity() != null) {
            getDockActivity().setViewDrawablesLTRB(textView, left, top, right, bottom);
        }
    }

    /**
     * A background drawable with the text in the given colour.
     */
    public void setBackgroundDrawable(TextView textView, Drawable drawable, String textColorCode) {
        textView.setBackground(drawable);
        // Color.parseColor expects #RRGGBB, #AARRGGBB or a colour name, and throws
        // IllegalArgumentException on anything else.
        textView.setTextColor(Color.parseColor(textColorCode));
    }

    public void setBackgroundDrawable(TextView textView, Drawable drawable, boolean first) {
        textView.setBackground(drawable);
    }

    public void setImageResource(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    protected void showDownArrow(TextView textView) {
        // The arrow is tinted with the theme's background font colour and passed as the right
        // drawable, with null for the other three.
        Drawable drawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(textView, null, null, drawable, null);
    }

    protected void showUpArrow(TextView textView) {
        Drawable drawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(textView, null, null, drawable, null);
    }

    public void showPicker(LinearLayout picker, Animation animation) {
        // Made visible before the animation starts so that the animation can be seen.
        picker.setVisibility(View.VISIBLE);
        picker.startAnimation(animation);
    }

    public void hidePicker(LinearLayout picker, Animation animation) {
        picker.startAnimation(animation);
        picker.setVisibility(View.GONE);
    }

    /**
     * Colours the divider lines of a number picker.
     */
    public void setNumberPickerDividerColor(NumberPicker picker, int colorResourceId) {
        try {
            // NumberPicker has no public setter for its divider, so the private mSelectionDivider
            // field is replaced by reflection. If that field is absent, the exception is printed
            // and the picker keeps its default divider.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(picker.getContext(), colorResourceId)));
            picker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the view from nothing to its full height.
     */
    public static void expand(final View v) {
        // Measured first to learn the full height, then set to 1 pixel and made visible, so that
        // it grows from almost nothing.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view. Before that it is the interpolated fraction: 0.5 of 200
                // px gives 100.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is one millisecond per density-independent pixel of height, with a minimum
        // of 1 ms. For example, 300 px at density 2.0 gives 150 ms.
        animation.setDuration(Math.max(1, (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density)));
        v.startAnimation(animation);
    }

    /**
     * Shrinks the view to nothing, then hides it.
     */
    public static void collapse(final View v) {
        // Uses the current measured height, so the view must already have been laid out.
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame only the visibility changes, and the layout height keeps its
                // last interpolated value; expand measures again before showing the view.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing as expand: one millisecond per dp of the starting height, and at least 1 ms.
        animation.setDuration(Math.max(1, (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density)));
        v.startAnimation(animation);
    }

    public void hideKeyboard() {
        if (getActivity() != null) {
            Utilities.hideKeyboard(getActivity());
        }
    }

    /**
     * Runs the callback when the keyboard's done key or enter is pressed in the field.
     */
    public void setEditDoneListener(EditText editText, final OnItemClickCallback callback) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for an enter key reported as a KeyEvent, or for the IME done action.
                // Returning false lets the default handling run as well.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    callback.onItemClicked(v.getText().toString());
                }
                return false;
            }
        });
    }

    //endregion

    //region Phone, e-mail and input checks

    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    public void openEmailApp(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // A mailto: URI with ACTION_SENDTO limits the chooser to apps that handle e-mail.
        startActivity(Intent.createChooser(intent, "Send e-mail"));
    }

    public boolean isValidEmaill(String email) {
        // Null gives false rather than an exception, and Patterns.EMAIL_ADDRESS must match the
        // whole string.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the last accepted tap was under a second ago.
     */
    public boolean clickedAgain() {
        // For example, a tap accepted at 5000 ms and another at 5600 ms gives 600, which is under
        // 1000, so the result is true. Callers must record each accepted tap themselves through
        // setmLastClickTime.
        return SystemClock.elapsedRealtime() - mLastClickTime < 1000;
    }

    public long getSystemClockTime() {
        return SystemClock.elapsedRealtime();
    }

    public void setmLastClickTime(long mLastClickTime) {
        this.mLastClickTime = mLastClickTime;
    }

    //endregion

    //region Dates

    /**
     * "Jan" to "Dec".
     */
    public String[] getMonthsAsArray() {
        String[] months = new String[12];
        // Locale.US keeps the names in English whatever the device's locale. getShortMonths
        // returns thirteen entries, so only the first twelve are copied.
        System.arraycopy(new DateFormatSymbols(Locale.US).getShortMonths(), 0, months, 0, 12);
        return months;
    }

    /**
     * "01" to "31".
     */
    public String[] getMonthsDaysAsArray() {
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            // Locale.US with %02d gives two ASCII digits, so 1 becomes 01.
            days[i] = String.format(Locale.US, "%02d", i + 1);
        }
        return days;
    }

    /**
     * This year and the nine after it.
     */
    public String[] getYearsAsArray() {
        // Read on each call, so in a year Y the list runs from Y to Y+9.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[10];
        for (int i = 0; i < years.length; i++) {
            years[i] = Integer.toString(year + i);
        }
        return years;
    }

    /**
     * "Jan" to "Dec": the card expiry picker reads its month back as "MMM".
     */
    public ArrayList<String> getMonthsList() {
        // Returns a fresh mutable list, so callers may add or remove items without affecting any
        // other list.
        return new ArrayList<>(java.util.Arrays.asList(getMonthsAsArray()));
    }

    //endregion

    //region Events

    public void registerEventBus() {
        // Checked first because EventBus throws when an object registers twice. unRegisterBus
        // checks in the same way, so both can be called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //endregion
}
