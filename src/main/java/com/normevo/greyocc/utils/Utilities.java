/*
 * Static helpers that hold no state apart from downloadingList, which every chat-file download
 * shares so that one key is never fetched twice at once. A key is listed when its download starts
 * and unlisted when it completes, fails or is canceled, and the display methods treat a listed key
 * as not yet on disk. The date helpers build a new SimpleDateFormat on each call rather than
 * sharing one, and most return null instead of throwing on text they can't read. Images load
 * through the picasso helper; the date picker fragment reports its result through an item
 * callback.
 */
package com.normevo.greyocc.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.activities.SplashActivityCC;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.model.TTime;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: dates and times, money, images, keyboard, calendar and
 * chat files. Dates are read and written with English month and day names.
 */
public class Utilities {

    /**
     * The 12-hour pattern is chosen when a time carries AM or PM, and the 24-hour pattern below is
     * used otherwise.
     */
    private static final String DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm a";
    private static final String DATE_TIME_FORMAT_24 = "MM/dd/yyyy HH:mm";
    /**
     * A fixed day length; days that cross a daylight-saving change last 23 or 25 hours, and
     * computeDaysBetweenDates absorbs that by rounding.
     */
    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Keys of the chat files being downloaded now, so one file is fetched once at a time.
     */
    public static ArrayList<String> downloadingList = new ArrayList<>();

    // ---------------------------------------------------------------- dates and times

    /**
     * Reads date with inputFormat and writes it with outputFormat, for example "03/05/2021" from
     * "MM/dd/yyyy" to "MMM dd yyyy" gives "Mar 05 2021". Null when the date can't be read.
     */
    public static String getFormattedDate(String date, String inputFormat, String outputFormat) {
        // The catch also covers a null date and a malformed pattern, which SimpleDateFormat
        // rejects with IllegalArgumentException.
        try {
            // Parsing is lenient by default, so "13/05/2021" with "MM/dd/yyyy" rolls over into
            // January of the next year instead of failing.
            Date parsed = new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(outputFormat, Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null also for a null date or a malformed pattern.
     */
    public static String getFormattedDate(Date date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFormattedDateInLocalTime(Date date, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            // The default zone is also what a new SimpleDateFormat starts with, so the output is
            // in the device's zone.
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the text does not match the format.
     */
    public static Date getDateFromCustomFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cuts the date down to what the format shows, for example "MM/dd/yyyy" drops the time of day.
     */
    public static Date getDateFromCustomFormat(Date date, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            // Formatting and then parsing with the same pattern resets every field the pattern
            // lacks, so 03/05/2021 14:30 with "MM/dd/yyyy" becomes midnight of 03/05/2021.
            return simpleDateFormat.parse(simpleDateFormat.format(date));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads date with inputFormat and returns it cut down to outputFormat. Null when it can't be
     * read.
     */
    public static Date getFormattedDateInDate(String date, String inputFormat, String outputFormat) {
        try {
            Date parsed = new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(date);
            // getDateFromCustomFormat catches its own errors, so a bad outputFormat gives null
            // from there and never reaches this catch.
            return getDateFromCustomFormat(parsed, outputFormat);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCurrentDateInfRequireFormat(String format) {
        // Uses the device clock and time zone.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    public static Calendar getCurrentDateInCalendar(String date, String format) {
        Date parsed = getDateFromCustomFormat(date, format);
        // Null input text and text that can't be read both end here; getCurrentDateWithAdvanceDays
        // passes a null on.
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    public static Calendar getCurrentDateWithAdvanceDays(Calendar startDate, int advanceDays) {
        if (startDate == null) {
            return null;
        }
        // The clone leaves the caller's calendar unchanged. A negative count moves back, and
        // months and years roll over: day 30 of January plus 3 gives day 2 of February.
        Calendar calendar = (Calendar) startDate.clone();
        calendar.add(Calendar.DAY_OF_MONTH, advanceDays);
        return calendar;
    }

    public static Date getFirstDayOfCurrentMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day changes; the input's time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfCurrentMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum follows the month and leap years, so February of a leap year gives 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    public static Date getMonthsFromCurrentDate(int months) {
        Calendar calendar = Calendar.getInstance();
        // Counted from now; Calendar clamps the day, so one month after the 31st of January is the
        // last day of February.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * This year first, then each year before it, 100 years in all.
     */
    public static String[] getPreviousYearsAsArray() {
        // If the current year is Y, index 0 holds Y and index 99 holds Y minus 99.
        int year = getCurrentYear();
        String[] years = new String[100];
        for (int i = 0; i < years.length; i++) {
            years[i] = Integer.toString(year - i);
        }
        return years;
    }

    /**
     * The times of one day in steps of the given minutes, as "hh:mm a" from "12:00 AM".
     */
    public static String[] getTimeLapses(int minutes) {
        // Zero would divide by zero below and a negative step would make a negative array size, so
        // both return null.
        if (minutes <= 0) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds keep today's values, but the pattern shows only hours and
        // minutes, so they never appear.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Integer division drops a partial last step: 30 gives 48 entries, from 12:00 AM to 11:30
        // PM, and 7 gives 205 entries.
        String[] times = new String[(24 * 60) / minutes];
        for (int i = 0; i < times.length; i++) {
            times[i] = simpleDateFormat.format(calendar.getTime());
            calendar.add(Calendar.MINUTE, minutes);
        }
        return times;
    }

    /**
     * Positive when second is after first, 0 when they are equal.
     */
    public static int compareDates(Date first, Date second) {
        // Negative when second is before first; a null second throws NullPointerException.
        return second.compareTo(first);
    }

    /**
     * Whole days from first to second, for example yesterday to today gives 1.
     */
    public static int computeDaysBetweenDates(Date first, Date second) {
        // Rounding instead of truncating turns a 23-hour span across a clock change into 1 day. 36
        // hours rounds to 2, and a second date before the first gives a negative count.
        return (int) Math.round((second.getTime() - first.getTime()) / (double) DAY_IN_MILLIS);
    }

    /**
     * True when now is at or after the time on the date ("MM/dd/yyyy"). False when either can't be
     * read.
     */
    public static boolean isDateTimePassed(String time, String date) {
        // getDateAndTime picks the pattern from the time itself, so "02:30 PM" and "14:30" both
        // work.
        Date dateTime = getDateAndTime(date, time);
        return dateTime != null && new Date().compareTo(dateTime) >= 0;
    }

    /**
     * As isDateTimePassed, but measured against the server's date and time when it is given.
     */
    public static boolean isTimePassedByServerTime(String time, String selectedDate, String serverDate) {
        Date dateTime = getDateAndTime(selectedDate, time);
        if (dateTime == null) {
            return false;
        }
        Date now = null;
        if (serverDate != null && !serverDate.isEmpty()) {
            // The server text is read with the pattern its own AM or PM marker implies, so it must
            // be a date in "MM/dd/yyyy" followed by a time.
            now = getDateFromCustomFormat(serverDate, getTimeFormat(serverDate).equals("hh:mm a") ? DATE_TIME_FORMAT : DATE_TIME_FORMAT_24);
        }
        // Server text that is missing or unreadable falls back to the device clock.
        if (now == null) {
            now = new Date();
        }
        return now.compareTo(dateTime) >= 0;
    }

    /**
     * Minutes from startTime to endTime, for example "10:00 AM" to "10:45 AM" gives 45.
     */
    public static int getTimeDifference(String endTime, String startTime) {
        // Each time is read alone, so both fall on the same base day: "11:00 PM" to "01:00 AM"
        // gives -1320, not 120, and unreadable times give 0, the same as equal ones.
        Date end = getDateFromCustomFormat(endTime, getTimeFormat(endTime));
        Date start = getDateFromCustomFormat(startTime, getTimeFormat(startTime));
        if (end == null || start == null) {
            return 0;
        }
        // Integer division drops leftover seconds.
        return (int) ((end.getTime() - start.getTime()) / (60 * 1000));
    }

    /**
     * The time plus the minutes, in the time's own format, for example "10:00 AM" and "45" give
     * "10:45 AM". Null when either can't be read.
     */
    public static String addMinutesInCurrentTime(String time, String minutes) {
        try {
            String format = getTimeFormat(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(time));
            // The result wraps past midnight within the pattern: "11:30 PM" plus "45" gives "12:15
            // AM". Minutes that are not a number throw, and the method returns null.
            calendar.add(Calendar.MINUTE, Integer.parseInt(minutes.trim()));
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Time left until startTime (a time of today, or "MM/dd/yyyy hh:mm a"). Null when it can't be
     * read or has already passed.
     */
    public static TTime getDifferenceInTime(String startTime) {
        Date start;
        // A slash marks a full date and time; any other text is taken as a bare time and put on
        // today's date.
        if (startTime != null && startTime.contains("/")) {
            start = getDateFromCustomFormat(startTime, getTimeFormat(startTime).equals("hh:mm a") ? DATE_TIME_FORMAT : DATE_TIME_FORMAT_24);
        } else {
            start = getDateAndTime(getCurrentDateInfRequireFormat("MM/dd/yyyy"), startTime);
        }
        if (start == null) {
            return null;
        }
        // For 3725 seconds left the parts are 1 hour, 2 minutes and 5 seconds; hours are not
        // capped at 23, so a start days away gives large hour counts.
        long seconds = (start.getTime() - new Date().getTime()) / 1000;
        // A start at or before now gives null rather than zeros, so callers use null to mean the
        // time has come.
        if (seconds <= 0) {
            return null;
        }
        TTime tTime = new TTime();
        tTime.setHours((int) (seconds / 3600));
        tTime.setMinutes((int) ((seconds % 3600) / 60));
        tTime.setSeconds((int) (seconds % 60));
        return tTime;
    }

    /**
     * "hh:mm a" for times with AM or PM, "HH:mm" for others.
     */
    private static String getTimeFormat(String time) {
        // Uppercasing lets "am" and "pm" count; only the letter M is checked, so any text
        // containing it takes the 12-hour pattern, and null takes the 24-hour one.
        return time != null && time.toUpperCase().contains("M") ? "hh:mm a" : "HH:mm";
    }

    private static Date getDateAndTime(String date, String time) {
        // Null when either part is missing, which callers read as not passed or not found.
        if (date == null || date.isEmpty() || time == null || time.isEmpty()) {
            return null;
        }
        String format = getTimeFormat(time).equals("hh:mm a") ? DATE_TIME_FORMAT : DATE_TIME_FORMAT_24;
        // The parts are joined with a space, for example "03/05/2021 10:00 AM", and read with the
        // full date-time pattern.
        return getDateFromCustomFormat(date + " " + time, format);
    }

    // ---------------------------------------------------------------- numbers and money

    /**
     * The value padded with zeros to the given digits, for example 2 and 5 give "05".
     */
    public static String getFormmatedDecimals(int digits, int value) {
        // The pattern is built at run time, so digits 3 gives "%03d". A value wider than digits is
        // not cut, so 2 and 123 give "123", and a negative value keeps its sign, so 3 and -5 give
        // "-05".
        return String.format(Locale.ENGLISH, "%0" + digits + "d", value);
    }

    /**
     * The value with the given decimals pattern, for example 12.5 with "00" gives "12.50".
     */
    public static String getFormattedDouble(double value, String decimals) {
        // Rounding is half-even, so 0.125 with "00" gives "0.12". The decimal separator follows
        // the device locale, so it may be a comma.
        return new DecimalFormat("0." + decimals).format(value);
    }

    /**
     * The amount as money, for example "1234.5" gives "$1,234.50". Text that is not a number is
     * returned as it is.
     */
    public static String getCurrencyWithAmount(String amount) {
        try {
            // Double.parseDouble trims spaces and accepts forms such as "1e3". A null amount
            // throws inside and comes back as null.
            return getCurrencyWithAmount(Double.parseDouble(amount));
        } catch (Exception e) {
            return amount;
        }
    }

    public static String getCurrencyWithAmount(double amount) {
        // Always US formatting with a dollar sign and two decimals, whatever the device locale.
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    public static String getCurrencyWithAmountInt(double amount) {
        // Passes the amount on unchanged, so it also shows two decimals: 5 gives "$5.00".
        return getCurrencyWithAmount(amount);
    }

    // ---------------------------------------------------------------- checks

    public static boolean isValidEmaill(String email) {
        // Trimming first lets an address with surrounding spaces pass; null fails.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * An empty code passes. US codes are 12345 or 12345-6789, Canadian ones A1A 1A1, others 2 to
     * 10 letters, digits, spaces or hyphens.
     */
    public static boolean isValidZipCode(String postalCode, Country country) {
        if (postalCode == null || postalCode.trim().isEmpty()) {
            return true;
        }
        String code = postalCode.trim();
        // A null country or name counts as neither US nor Canada and gets the general rule. Names
        // are compared in lower case, so "USA" and "United States of America" both count as US.
        String countryName = country != null && country.getCountryName() != null ? country.getCountryName().trim().toLowerCase(Locale.ENGLISH) : "";
        if (countryName.contains("united states") || countryName.equals("usa") || countryName.equals("us")) {
            return code.matches("\\d{5}(-\\d{4})?");
        } else if (countryName.contains("canada")) {
            // The space is optional and letters may be either case, so "k1a0b1" passes.
            return code.matches("[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d");
        }
        // One character or eleven fail.
        return code.matches("[A-Za-z0-9 -]{2,10}");
    }

    /**
     * True for an http or https address such as "http://127.0.0.1:8080/club", false for a club id.
     */
    public static boolean isURL(String text) {
        try {
            String protocol = new URL(text).getProtocol();
            return protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false; a connected network does not
        // prove that the internet can be reached.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    // ---------------------------------------------------------------- views and text

    public static Drawable getDrawableForViews(Context context, int resourceId) {
        // mutate gives this drawable its own state, so tinting it leaves other drawables loaded
        // from the same resource unchanged.
        return ContextCompat.getDrawable(context, resourceId).mutate();
    }

    public static void setViewDrawablesLTRB(Context context, TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Intrinsic bounds size each drawable by its own width and height; a null side stays
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Keeps the text on one line and scrolls it when it does not fit; an editable field (the
     * profile's employer box) cannot scroll so, and only keeps to one line.
     */
    public static void applyMarquee(TextView textView) {
        textView.setSingleLine(true);
        if (textView instanceof android.widget.EditText) {
            return;
        }
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever; a TextView scrolls a marquee only while it is selected
        // or focused, so setSelected starts it.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    /**
     * The text underlined, as for tappable emails and phone numbers.
     */
    public static SpannableString getSpannableString(String text) {
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        // The span covers the whole text, and null becomes empty text rather than throwing.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

    public static void showHtmlFormattedString(TextView textView, String content) {
        // The overload with flags exists from API 24; older versions use the one-argument form,
        // which matches legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(content));
        }
    }

    /**
     * Gives the text view an equal share of the screen width, for count views side by side.
     */
    public static void convertTOWidth(Context context, int count, TextView textView) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // Without layout params, as before the view is added to a parent, or with count 0, nothing
        // changes. A screen 1080 px wide with count 3 gives 360 px each.
        if (layoutParams != null && count > 0) {
            layoutParams.width = displayMetrics.widthPixels / count;
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the view by growing it from no height to its full height.
     */
    public static void expand(final View view) {
        // Measured while still at its old size, so the target height is known before the height is
        // set to 0 and the view is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the height returns to WRAP_CONTENT so later content changes still
                // resize the view; halfway through a 200 px target it is 100 px.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // True tells the animation system that the view's bounds change on every frame.
                return true;
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static int dpToPx(int dp) {
        // Uses the system resources' density, so it needs no context: 10 dp at density 2.625 is
        // 26.25, which rounds to 26.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dipToPixels(Context context, float dipValue) {
        // The same scaling through the given context, left as an unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides the keyboard from the focused view of the context's activity.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getActivity unwraps context wrappers until it reaches the activity.
        Activity activity = getActivity(context);
        View view = activity != null ? activity.getCurrentFocus() : null;
        if (view == null) {
            // With no focused view, a new view is made so the call below still has a view to take
            // a window token from.
            view = new View(context);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardEditText(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The activity a context belongs to, or null.
     */
    public static Activity getActivity(Context context) {
        // Each wrapper layer is peeled off through getBaseContext; an application context, or any
        // context that is not a wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean setClipboard(Context context, String text) {
        // False only when the clipboard service is missing; "text" is the label the clip carries.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return false;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void showGpsSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page, where its permissions can be changed.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void playTone(Context context, Uri uri) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        // getRingtone returns null for a URI it can't play, and then nothing sounds.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Posts a notification that opens the app, where the check-in is offered.
     */
    public static void postCheckInNotification(Context context, String message, String title, String tickerText) {
        // One fixed channel for all these notifications. From Android O every notification needs a
        // channel, and creating one that already exists only updates its name.
        String channelId = "channel-01";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, SplashActivityCC.class);
        // The splash activity starts in a new task and clears the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every post;
        // FLAG_IMMUTABLE keeps other apps from changing its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(tickerText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The id is the current time in seconds, so notifications posted in different seconds
        // stack, while two in the same second replace each other.
        notificationManager.notify((int) (System.currentTimeMillis() / 1000L % Integer.MAX_VALUE), builder.build());
    }

    // ---------------------------------------------------------------- images

    /**
     * Null when there is no context to load with.
     */
    public static Picasso picasso(Context context) {
        // Picasso.with hands back the shared Picasso instance.
        return context != null ? Picasso.with(context) : null;
    }

    /**
     * Loads the address into the view; an empty address loads nothing.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        // A null or empty address loads nothing and leaves whatever image the view already shows.
        if (url != null && !url.isEmpty()) {
            picasso(context).load(url).into(imageView);
        }
    }

    public static void displayImage(Context context, File file, ImageView imageView) {
        picasso(context).load(file).into(imageView);
    }

    /**
     * An empty address shows the placeholder.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        if (url != null && !url.isEmpty()) {
            // The placeholder shows while the image loads.
            picasso(context).load(url).placeholder(placeholder).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, com.squareup.picasso.Transformation transformation) {
        if (url != null && !url.isEmpty()) {
            picasso(context).load(url).placeholder(placeholder).transform(transformation).into(imageView);
        } else {
            // Without an address the placeholder resource is itself loaded, so the transformation,
            // such as a circle crop, still applies to it.
            picasso(context).load(placeholder).transform(transformation).into(imageView);
        }
    }

    public static Bitmap getBitmap(File file) {
        // Decodes at full size; null when the file is missing or isn't an image.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * A bar code or QR code of the contents in width by height pixels.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // The matrix can differ from the requested size, so the bitmap takes the matrix's own
        // width and height.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, format, width, height);
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                // Row-major order puts pixel (x, y) at y times width plus x; set bits become black
                // and the rest white.
                pixels[y * matrixWidth + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * The initials of a name, for example "John Smith" gives "JS".
     */
    public static String getSplittedText(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Splitting on runs of whitespace ignores extra spaces. One word gives one letter, and
        // more than two take the first and the last, so "alpha beta gamma" gives "AG".
        String[] words = name.trim().split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The text centred on a width by height dp image. Null when it can't be drawn.
     */
    public static Bitmap createImage(String text, int width, int height, int backgroundColor, String textColor, Typeface typeface) {
        try {
            // The sizes arrive in dp and become pixels here through the system density.
            int widthPx = dpToPx(width);
            int heightPx = dpToPx(height);
            Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // parseColor throws on a malformed code, which lands in the catch and returns null.
            paint.setColor(Color.parseColor(textColor));
            // The text is half the image height.
            paint.setTextSize(heightPx / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            // ascent is negative and descent positive, so subtracting their average from the
            // middle centres the glyphs vertically rather than their baseline; centre alignment
            // handles x.
            float y = heightPx / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, widthPx / 2f, y, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- files and fonts

    /**
     * Writes the base64 data to a file of that name in the cache. Null when it can't be written.
     */
    public static File createFileInCacheMemory(Context context, String fileName, String encodedFile) {
        try {
            // A file of the same name is overwritten.
            File file = new File(context.getCacheDir(), fileName);
            OutputStream outputStream = new FileOutputStream(file);
            // Base64.DEFAULT accepts line breaks in the input; data that isn't base64 throws
            // IllegalArgumentException, which ends in the catch.
            outputStream.write(Base64.decode(encodedFile, Base64.DEFAULT));
            outputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Typeface createFontFromFile(Context context, File file) {
        return Typeface.createFromFile(file);
    }

    /**
     * Writes the content to name + extension in the cache. Null when it can't be written.
     */
    public static File createTempFile(Context context, String fileName, String content, String extension) {
        try {
            File file = new File(context.getCacheDir(), fileName + extension);
            OutputStream outputStream = new FileOutputStream(file);
            // Written as UTF-8 bytes; a null content throws and the method returns null.
            outputStream.write(content.getBytes("UTF-8"));
            outputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- chat files

    /**
     * Local copy of a chat file: external storage, CHAT_FILE_ROOT_PATH, then the file's key in the
     * bucket (for example "group/name.jpg").
     */
    private static File getChatFile(String key) {
        // The key keeps its folders, so the local tree mirrors the bucket's layout.
        return new File(Environment.getExternalStorageDirectory(), Constants.CHAT_FILE_ROOT_PATH + key);
    }

    /**
     * Copies the picture at filePath into the local group folder under a new name made of the id
     * and the time, so it can be uploaded under CHAT_FILE_ROOT_GROUP and shown from there.
     */
    public static File getFile(String filePath, String extension, int id) {
        try {
            // The extension may come with or without its dot: "jpg" and ".jpg" both give ".jpg",
            // and null gives none.
            String suffix = extension == null ? "" : (extension.startsWith(".") ? extension : "." + extension);
            // id 7 gives a name of the form 7_ followed by the current milliseconds and the
            // extension, inside the group folder.
            File file = getChatFile(Constants.CHAT_FILE_ROOT_GROUP + id + "_" + System.currentTimeMillis() + suffix);
            // Missing folders are made first, because FileOutputStream can't create them.
            file.getParentFile().mkdirs();
            InputStream inputStream = new FileInputStream(filePath);
            OutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at the end of the source.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The local copy of a group picture, or null when there is none.
     */
    public static File getGroupFile(String groupPicture) {
        File file = getChatFile(Constants.CHAT_FILE_ROOT_GROUP + groupPicture);
        // Null lets callers tell that the picture still has to be downloaded.
        return file.exists() ? file : null;
    }

    /**
     * Shows the group picture stored under key. Without a local copy the placeholder is shown and
     * the picture is downloaded; callBack then gets the file and the position.
     */
    public static void displayImageChatGroup(Context context, String key, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack,
                                             int position, int placeholder, com.squareup.picasso.Transformation transformation, String bucketName) {
        File file = getChatFile(key);
        // A file that exists but is still listed is only partly written, so it isn't shown yet.
        if (file.exists() && !downloadingList.contains(key)) {
            picasso(context).load(file).placeholder(placeholder).transform(transformation).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
            // downloadChatFile returns at once for a key that is already downloading, so repeated
            // binds of the same row start just one transfer.
            downloadChatFile(key, file, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Shows a chat image stored under CHAT_FILE_ROOT_DATA, downloading it first when needed.
     */
    public static void displayImageChat(Context context, String fileName, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack,
                                        int position, int placeholder, ProgressBar progressBar, String bucketName) {
        String key = Constants.CHAT_FILE_ROOT_DATA + fileName;
        File file = getChatFile(key);
        if (file.exists() && !downloadingList.contains(key)) {
            // The progress bar shows only while the file is missing or still downloading.
            progressBar.setVisibility(View.GONE);
            picasso(context).load(file).placeholder(placeholder).into(imageView);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setImageResource(placeholder);
            downloadChatFile(key, file, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Shows a frame of a chat video stored under CHAT_FILE_ROOT_DATA, downloading it first when
     * needed.
     */
    public static void displayFromVideo(Context context, String fileName, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack,
                                        int position, int placeholder, ProgressBar progressBar, String bucketName) {
        String key = Constants.CHAT_FILE_ROOT_DATA + fileName;
        File file = getChatFile(key);
        if (file.exists() && !downloadingList.contains(key)) {
            progressBar.setVisibility(View.GONE);
            // MINI_KIND asks for the small thumbnail; null comes back when no frame can be read,
            // and then the placeholder is shown.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                imageView.setImageBitmap(thumbnail);
            } else {
                imageView.setImageResource(placeholder);
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setImageResource(placeholder);
            downloadChatFile(key, file, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Downloads a chat document stored under CHAT_FILE_ROOT_DATA when there is no local copy.
     */
    public static void downloadFile(Context context, String fileName, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, String bucketName) {
        String key = Constants.CHAT_FILE_ROOT_DATA + fileName;
        File file = getChatFile(key);
        // Unlike the display methods, an existing file is never fetched again here; a key already
        // listed is caught inside downloadChatFile.
        if (!file.exists()) {
            downloadChatFile(key, file, transferUtility, callBack, position, bucketName);
        }
    }

    private static void downloadChatFile(final String key, final File file, TransferUtility transferUtility, final OnReceivedCallBack callBack,
                                         final int position, String bucketName) {
        // A key that is already listed returns at once, so one file is fetched by only one
        // transfer.
        if (downloadingList.contains(key)) {
            return;
        }
        // Listed before the transfer starts, so the display methods treat the partly written file
        // as missing until it completes.
        downloadingList.add(key);
        file.getParentFile().mkdirs();
        // The transfer utility writes straight into the local path that getChatFile gives for the
        // key.
        TransferObserver transferObserver = transferUtility.download(bucketName, key, file);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only completion reaches the callback, with the file and the position that asked
                // for it, so the caller can refresh that row.
                if (state == TransferState.COMPLETED) {
                    downloadingList.remove(key);
                    if (callBack != null) {
                        callBack.onReceived(file, position);
                    }
                } else if (state == TransferState.FAILED || state == TransferState.CANCELED) {
                    // Failed and canceled transfers unlist the key and delete the partial file, so
                    // the next display starts a new download.
                    downloadingList.remove(key);
                    file.delete();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                downloadingList.remove(key);
                file.delete();
                ex.printStackTrace();
            }
        });
    }

    public static SocketResponse getParsedSocketResponse(Gson gson, String message) {
        // Gson returns null for a null message and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(message, SocketResponse.class);
    }

    // ---------------------------------------------------------------- members

    /**
     * A MemberDetails with every value of the member that has the same name in MemberDetails.
     * Null for a null member.
     */
    public static MemberDetails converMemberToMemberDetails(Member member) {
        Gson gson = new Gson();
        // The result is a separate object built from the JSON text, so changing it leaves the
        // member unchanged; fields MemberDetails lacks are dropped and its extra ones keep their
        // defaults.
        return gson.fromJson(gson.toJson(member), MemberDetails.class);
    }

    // ---------------------------------------------------------------- device calendar

    /**
     * Downloads the member's calendar file into the device calendar when the member has
     * subscribed to the club calendar.
     */
    public static void downloadAndSyncICalFile(MainActivity mainActivity, int memberId) {
        // Nothing is fetched unless the sync preference is on; the site id comes from the shared
        // configuration's client.
        if (mainActivity.getPrefHelper().getSyncCalendarStatus()) {
            mainActivity.downloadFile(memberId, Configuration.getInstance().getClient().getSiteId(), true);
        }
    }

    /**
     * Removes the device calendar entries with the event's name. With onlyWhenSynced, only when
     * the member has subscribed to the club calendar.
     */
    public static void deleteEvent(String eventName, Context context, boolean onlyWhenSynced) {
        // With onlyWhenSynced false the entries are removed whatever the preference says.
        if (onlyWhenSynced && !new BasePreferenceHelper(context).getSyncCalendarStatus()) {
            return;
        }
        // A null start matches by title alone, so every entry with that name is removed.
        deleteCalendarEvents(context, eventName, null);
    }

    /**
     * Removes the device calendar entry of the reservation: its activity name at its date and
     * time.
     */
    public static void deleteEvent(ConciergeReservation conciergeReservation, Context context, boolean onlyWhenSynced) {
        if (onlyWhenSynced && !new BasePreferenceHelper(context).getSyncCalendarStatus()) {
            return;
        }
        // The start is read in device-local time; if the date or time can't be read it is null,
        // and every entry with the activity's name is removed.
        Date start = getDateAndTime(conciergeReservation.getDate(), conciergeReservation.getTime());
        deleteCalendarEvents(context, conciergeReservation.getActivityName(), start);
    }

    public static void deleteEventFromCalendar(ContentResolver contentResolver, long eventId) {
        try {
            // Appending the id to the events URI deletes exactly one event; failures are only
            // printed.
            contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteCalendarEvents(Context context, String title, Date start) {
        // A null title returns before any query is made.
        if (title == null) {
            return;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String selection = CalendarContract.Events.TITLE + " = ?";
            String[] selectionArgs = new String[]{title};
            if (start != null) {
                // The start must equal the stored DTSTART to the millisecond, so an entry moved by
                // even a minute stays.
                selection += " AND " + CalendarContract.Events.DTSTART + " = ?";
                selectionArgs = new String[]{title, Long.toString(start.getTime())};
            }
            // Only the _ID column is asked for, and it is read back as column 0.
            Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID}, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    deleteEventFromCalendar(contentResolver, cursor.getLong(0));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- date picker

    /**
     * A date picker that opens at the given "MM/dd/yyyy" date.
     */
    public static DatePickerFragment newInstance(String date) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        // The date travels as a fragment argument, so it survives the fragment being recreated;
        // the callback is a plain field and does not.
        bundle.putString(DatePickerFragment.KEY_DATE, date);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    /**
     * Date picker dialog. The callback gets the picked Date, or null when Clear is pressed. It opens
     * at today unless made by Utilities.newInstance.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        static final String KEY_DATE = "KEY_DATE";

        /**
         * Not saved with the fragment's state, so a recreated dialog reports nothing until
         * setCallback is called again.
         */
        private OnItemClickCallback callback;

        public DatePickerFragment() {
        }

        public void setCallback(OnItemClickCallback callback) {
            this.callback = callback;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // A missing or unreadable date leaves today selected.
            if (getArguments() != null && getArguments().getString(KEY_DATE) != null) {
                Date date = getDateFromCustomFormat(getArguments().getString(KEY_DATE), "MM/dd/yyyy");
                if (date != null) {
                    calendar.setTime(date);
                }
            }
            // Calendar months and the picker's months both count from 0, so they pass straight
            // through.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The neutral button reports null and closes the dialog, letting the caller clear its
            // date.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onItemClicked(null);
                    }
                }
            });
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (callback != null) {
                Calendar calendar = Calendar.getInstance();
                // clear zeroes every field first, so the result is local midnight of the picked
                // day; without it the current time of day would carry over.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                callback.onItemClicked(calendar.getTime());
            }
        }
    }
}
