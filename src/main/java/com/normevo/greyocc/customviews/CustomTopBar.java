/*
 * Toolbar built from an inflated layout with a left back block, a centre showing a title, subtitle
 * or club image, and a right block holding an icon button, a text button, a stopwatch text or a
 * notification counter. Each constructor inflates the layout, binds and themes the child views,
 * then sets the primary-colour background and icon tints. Theme errors are logged, so the bar
 * still builds. The public methods only switch visibility, text, images and click listeners, and
 * most right-block setters hide the stopwatch. Calls depend on order: setTitle and getClubImage
 * hide views that other calls show again.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.utils.Utilities;

public class CustomTopBar extends LinearLayout {

    //region Members
    /**
     * Context needed for binding context to different controls.
     */
    private Context appContext;
    /**
     * Layout for the back button block
     */

    LinearLayout linBackButton;
    /**
     * The layout holding the right block
     */
    LinearLayout linRight;

    /**
     * ImageView for the icon on the left of the toolbar
     */
    ImageView iconLeft;
    /**
     * ImageView for the image in the centre block
     */
    ImageView imgClub;
    /**
     * ImageView for the image on the right block
     */
    ImageView iconRightButton;
    /**
     * TextView for the text button on the right block
     */
    TextView iconRightButtonText;
    /**
     * Textview for the title
     */
    TextView txtTitle;
    /**
     * textview for the back button text
     */
    TextView txtBack;
    /**
     * Textview for the subtitle
     */
    TextView txtSubTitle;


    LinearLayout linRootTopBar;

    RelativeLayout relHomeNotification;

    ImageView iconNotification;

    TextView txtNotification;

    /**
     * Stopwatch text in the right block, handed out by getCountDownTimer and shown by
     * showCountDownTimer; setting a right-block button hides it.
     */
    private TextView txtStopWatch;




    //endregion


    //region Constructor

    /**
     * Constructor for this view
     *
     * @param context Application context.
     */
    public CustomTopBar(Context context) {
        super(context);
        setAppContext(context);
        initTopBar(context);
    }

    /**
     * Constructor for this view
     *
     * @param context Application context
     * @param attrs   Attributes
     */
    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initTopBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * Hands out the stopwatch view itself, so text changes made through it skip the visibility
     * changes done by showCountDownTimer.
     */
    public TextView getCountDownTimer(){
        return txtStopWatch;
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAppContext(context);
        initTopBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * Used for initializing our views
     */

    private void initTopBar(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first: bindViews looks the children up in the inflated hierarchy,
        // and initViews uses the bound fields.
        mInflater.inflate(R.layout.view_custom_top_bar, this, true);
        bindViews();
        initViews();
    }

    private void initViews() {
        try {
            // A missing theme fails here, and the catch skips all remaining styling in this
            // method, leaving the default layout colours.
            int primaryColor = Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            linRootTopBar.setBackgroundColor(primaryColor);
            BaseApplication.themeManager.applyIconsColorFilter(iconLeft, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(iconNotification,BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyH2TextStyle(txtBack);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {

    }
    private void bindViews(){
        linRootTopBar = findViewById(R.id.linRootTopBar);
        iconLeft = findViewById(R.id.iconLeft);
        txtTitle = findViewById(R.id.txtTitle);
        iconRightButton = findViewById(R.id.iconRightButton);
        iconRightButtonText=findViewById(R.id.iconRightButtonText);
        imgClub = findViewById(R.id.imgClub);
        txtBack = findViewById(R.id.txtBack);
        linBackButton = findViewById(R.id.linBackButton);
        relHomeNotification =findViewById(R.id.relHomeNotification);
        iconNotification=findViewById(R.id.iconNotification);
        txtNotification=findViewById(R.id.txtNotification);
        txtStopWatch=findViewById(R.id.txtStopWatch);
        linRight=findViewById(R.id.linRight);
        txtSubTitle = findViewById(R.id.txtSubTitle);
        // Keeps the subtitle's current typeface family and only adds the italic style.
        txtSubTitle.setTypeface(txtSubTitle.getTypeface(), Typeface.ITALIC);
        // Theming runs inside bindViews, before initViews sets the background and applies the icon
        // tints again.
        applyTheme();
    }

    private void applyTheme(){
        try{
            // Each call in this block depends on the theme manager and theme; the first failure
            // skips the rest and is only logged.
            BaseApplication.themeManager.applyTopBarStyle(txtTitle);
            BaseApplication.themeManager.applyTopBarStyle(txtBack);
            BaseApplication.themeManager.applyTopBarStyle(txtNotification);

            BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_stopwatch), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtSubTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtBack);
            BaseApplication.themeManager.applyPrimaryFontColor(txtStopWatch);
            BaseApplication.themeManager.applyIconsColorFilter(iconNotification,BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(iconLeft,BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(txtNotification);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    //endregion

    //region Helpers

    /**
     * Context for any chid controls
     *
     * @return Context
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Store context for future reference
     *
     * @param ctx Context
     */
    public void setAppContext(Context ctx) {
        this.appContext = ctx;
    }
    //endregion

    //region Methods for configuring our view

    public void hideTopBar(){
        // Toggles the inflated root and not this view, so this LinearLayout itself keeps its own
        // visibility.
        linRootTopBar.setVisibility(GONE);
    }

    public void showTopBar(){
        linRootTopBar.setVisibility(VISIBLE);
    }

    /**
     * Method for configuring what will happen when the icon in the left block pressed.
     *
     * @param listener
     */
    public void leftMenuClickListner(OnClickListener listener) {
        // The same listener goes on the icon and on the whole back block, so a tap on the icon or
        // anywhere else in the block triggers it.
        iconLeft.setOnClickListener(listener);
        linBackButton.setOnClickListener(listener);

    }

    /**
     * Disables the left navigation
     */
    public void disableLeftNavigation(){
        // Disabling both keeps taps from reaching either listener, and visibility stays unchanged.
        iconLeft.setEnabled(false);
        linBackButton.setEnabled(false);
    }
    /**
     * Hides the left navigation
     */
    public void hideLeftNavigation(){
        // INVISIBLE keeps the block's space in the layout, unlike the GONE used by hideLeftIcon
        // and hideLeftText.
        linBackButton.setVisibility(View.INVISIBLE);
    }

    public void showLeftNavigation(){
        linBackButton.setVisibility(VISIBLE);
    }

    /**
     * Enables the left navigation
     */
    public void enableLeftNavigation(){
        iconLeft.setEnabled(true);
        linBackButton.setEnabled(true);
    }
    /**
     * Unlike the one-argument form, only the icon gets this listener; the back block keeps
     * whatever listener it had.
     */
    public void leftMenuClickListner(int resourceID, OnClickListener listener) {
        iconLeft.setImageResource(resourceID);
        iconLeft.setOnClickListener(listener);
    }

    public void setLeftMenuIcon(int resourceId, boolean blnShowBack) {

        // GONE removes the back text's space, leaving only the icon in the left block.
        if (blnShowBack) {
            txtBack.setVisibility(VISIBLE);
        } else {
            txtBack.setVisibility(View.GONE);
        }
        iconLeft.setImageResource(resourceId);
    }


    /**
     * Method for configuring what will happen when the icon in the right block pressed.
     *
     * @param listener
     */
    public void rightMenuClickListner(OnClickListener listener) {
        // Shows the icon button without touching the stopwatch, text button or notification block,
        // which may stay visible beside it.
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setOnClickListener(listener);
    }


    /**
     * Shows the icon from resourceId, sends taps to listener and hides the stopwatch; the button's
     * background becomes fully transparent (alpha 0).
     */
    public void setRightMenuClickListener(int resourceId, OnClickListener listener) {
        try {

            Drawable drawableSearch = Utilities.getDrawableForViews(appContext, resourceId);
            BaseApplication.themeManager.getColoredDrawable(drawableSearch, BaseApplication.theme.getFontPrimaryColor());


            iconRightButton.setVisibility(View.VISIBLE);
            iconRightButton.setImageResource(resourceId);
            iconRightButton.setOnClickListener(listener);
            txtStopWatch.setVisibility(View.GONE);
            iconRightButton.setBackgroundColor(Color.parseColor("#00000000"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Method for configuring what will happen when the icon in the right block pressed.
     *
     * @param listener
     */
    public void setRightMenuClickListener(OnClickListener listener) {
        // Keeps the current icon image; it only makes the button visible, sets its listener and
        // hides the stopwatch.
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setOnClickListener(listener);
        txtStopWatch.setVisibility(View.GONE);
    }


    public void setTitle(String title) {
        // Switches the centre to plain title text and hides the subtitle and club image, so
        // setSubTitle must be called after this, not before.
        txtSubTitle.setVisibility(GONE);
        txtTitle.setVisibility(VISIBLE);
        imgClub.setVisibility(GONE);
        txtTitle.setText(getProperText(title));
    }
    public void setSubTitle(String title) {
        try {
            // The subtitle is shown if hidden, and its text is replaced on every call.
            if(txtSubTitle.getVisibility()==View.GONE){
                txtSubTitle.setVisibility(View.VISIBLE);

            }
            txtSubTitle.setText(getProperText(title));

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    public void hideSubtitle() {
        try {
            // Only a visible subtitle is hidden, so an INVISIBLE one stays INVISIBLE.
            if(txtSubTitle.getVisibility()==View.VISIBLE){
                txtSubTitle.setVisibility(View.GONE);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public TextView getSubTitleView(){
        TextView txvFinal=null;
        try {
           txvFinal=txtSubTitle;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return txvFinal;
    }

    public void setRightMenuTextViewClickListener(String text, OnClickListener listener) {
        try {
            // The text button takes the right slot: the icon button and stopwatch go GONE, and the
            // notification block is left as it is.
            iconRightButtonText.setVisibility(View.VISIBLE);
            BaseApplication.themeManager.applyPrimaryFontColor(iconRightButtonText);
            iconRightButtonText.setText(text);
            iconRightButtonText.setOnClickListener(listener);
            txtStopWatch.setVisibility(View.GONE);
            iconRightButton.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    public void hideRightIcon() {
        // The icon and notification become INVISIBLE and keep their space, while the text button
        // and stopwatch go GONE.
        iconRightButton.setVisibility(View.INVISIBLE);
        iconRightButtonText.setVisibility(View.GONE);
        relHomeNotification.setVisibility(View.INVISIBLE);
        txtStopWatch.setVisibility(View.GONE);
    }
    public void setRightIconImage(Drawable drawable) {
        iconRightButton.setImageDrawable(drawable);
    }
    public void hideRightIcons() {
        // Unlike hideRightIcon, everything here goes GONE, and the text button is left unchanged.
        iconRightButton.setVisibility(View.GONE);
        relHomeNotification.setVisibility(View.GONE);
        txtStopWatch.setVisibility(View.GONE);
    }

    public void showRightButton(){
        iconRightButton.setVisibility(VISIBLE);
        txtStopWatch.setVisibility(View.GONE);
    }

    public void hideTitle(){
        txtTitle.setVisibility(INVISIBLE);
    }

    public void showTitle(){
        txtTitle.setVisibility(VISIBLE);
    }

    /**
     * Normalises titles for setTitle and setSubTitle: null becomes "" and leading and trailing
     * whitespace is trimmed, so "  Lobby " gives "Lobby".
     */
    private String getProperText(String sessionTitle) {
        if (sessionTitle == null) {
            sessionTitle = "";
        }
        sessionTitle = sessionTitle.trim();
        return sessionTitle;
    }

    public void showCountDownTimer(String strTime){
        // Also makes linRight visible, so the stopwatch shows even if the right block was hidden;
        // the icon button goes GONE, while the text button and notification block keep their
        // state.
        linRight.setVisibility(View.VISIBLE);
        txtStopWatch.setVisibility(View.VISIBLE);
        iconRightButton.setVisibility(View.GONE);
        txtStopWatch.setText(strTime);
    }

    /**
     * Same as the text variant, but keeps the stopwatch's current text.
     */
    public void showCountDownTimer(){
        linRight.setVisibility(View.VISIBLE);
        iconRightButton.setVisibility(View.GONE);
        txtStopWatch.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the club image for configuration
     *
     * @return The image view for the club image
     */
    public ImageView getClubImage() {
        // Hides both title views so the image has the centre to itself; setTitle switches back.
        txtSubTitle.setVisibility(GONE);
        txtTitle.setVisibility(GONE);
        imgClub.setVisibility(VISIBLE);

        return imgClub;
    }

    /**
     * Displays the notification icon on the toolbar
     */
    public void showNotificationIcon(){
        // hideRightIcon clears the right block first (icon invisible, text button and stopwatch
        // gone), so the counter is the only right-block item shown.
        hideRightIcon();
        relHomeNotification.setVisibility(View.VISIBLE);
    }
    public void hideNotificationIcon(){
        // INVISIBLE keeps the space of both the notification block and the icon button.
        relHomeNotification.setVisibility(View.INVISIBLE);
        iconRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the notifications counter on the view
     * @param count
     */
    public void setNotificationsCounter(int count, OnClickListener onClickListener){
        showNotificationIcon();
        // The count is shown in decimal with no upper limit, so 7 becomes "7". The listener is
        // attached to the counter text only, not to the notification icon.
        txtNotification.setText(Integer.toString(count));
        txtNotification.setOnClickListener(onClickListener);
    }


    public TextView getTitleText(){
        return txtTitle;
    }
    public void hideLeftIcon() {
        iconLeft.setVisibility(GONE);
    }
    public void hideLeftText() {
        txtBack.setVisibility(GONE);
    }
    public void hideLeftMenu(){
        // Both go GONE, but linBackButton stays visible and keeps its click listener.
        hideLeftIcon();
        hideLeftText();
    }
    public void applyCustomToolBarColor(String strPrimaryColor){
    }
    public ImageView getRightIcon(){
        return iconRightButton;
    }
    //endregion

}
