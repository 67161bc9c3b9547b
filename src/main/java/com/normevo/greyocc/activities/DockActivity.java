/*
 * Shared base for the app's screens: a single progress dialog guarded by the loading flag, and
 * message dialogs whose overloads all funnel into the seven-argument showDialog and then
 * showConfirmationDialog, plus small view helpers. Loader calls may come from any thread; they
 * re-post themselves to the main thread before touching fragments. Subclasses supply the content
 * frame and receive back-stack changes, because onCreate registers the activity as the listener
 * and onDestroy removes it.
 */
package com.normevo.greyocc.activities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.dialogs.LoadingDialog;
import com.normevo.greyocc.theme.Font;

import java.util.ArrayList;

/**
 * Base of the app's activities: the loader, the message dialogs and small helpers the screens
 * share. Each subclass names the frame its fragments go in and hears back-stack changes.
 */
public abstract class DockActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Set when a server time-out message is on screen, so it is not shown twice.
     */
    public static boolean showingTimeoutDialog = false;

    /**
     * The loader currently added to the fragment manager; it is null after hideLoader, so a hide
     * with no loader changes nothing but the flag.
     */
    private LoadingDialog loadingDialog;
    /**
     * True from showLoader until hideLoader. It is set before the add transaction runs, so a
     * second showLoader in the same frame already sees it and adds no second dialog.
     */
    private boolean loading = false;
    /**
     * Holds only the latest dialog from showConfirmationDialog; earlier ones are not tracked and
     * stay on screen when a new one opens.
     */
    private GenericConfirmationDialog infoDialog;

    /**
     * Container id the subclasses' fragments are placed in; MainActivity also reads it to find the
     * top screen.
     */
    public abstract int getContentFrameId();

    @Override
    public abstract void onBackStackChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the abstract onBackStackChanged hears every
        // change while the activity lives and none after.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    //region Loader

    /**
     * Shows the progress dialog; a second call while it shows does nothing.
     */
    public void showLoader() {
        // Called off the main thread, the method posts itself to the UI thread and returns; the
        // repeated call then passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoader();
                }
            });
            return;
        }
        // A finishing or destroyed activity cannot take fragment transactions, so the request is
        // dropped and the flag stays false.
        if (loading || isFinishing() || isDestroyed()) {
            return;
        }
        loading = true;
        loadingDialog = new LoadingDialog();
        // A transaction rather than show(), so a reply that arrives at once can remove it again.
        getSupportFragmentManager().beginTransaction()
                .add(loadingDialog, LoadingDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public void hideLoader() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoader();
                }
            });
            return;
        }
        // The flag is cleared even when no dialog exists, so isLoading reports false after any
        // hide.
        loading = false;
        // Removal is still attempted while the activity is finishing; only a destroyed activity
        // skips it, and the reference is dropped either way.
        if (loadingDialog != null && !isDestroyed()) {
            getSupportFragmentManager().beginTransaction().remove(loadingDialog).commitAllowingStateLoss();
        }
        loadingDialog = null;
    }

    public boolean isLoading() {
        return loading;
    }

    //endregion

    //region Dialogs

    /**
     * One "Ok" button.
     */
    public void showDialog(String message) {
        // The empty cancel text makes the dialog show only the okay button.
        showDialog(null, message, "Ok", "", null, null, null);
    }

    /**
     * One "Ok" button; the callback gets null when it is pressed.
     */
    public void showDialog(String message, OnItemClickCallback onOkay) {
        showDialog(null, message, "Ok", "", onOkay, null, null);
    }

    /**
     * Two buttons; the callback gets true for the okay button and false for the other one.
     */
    public void showDialog(String message, String okayText, String cancelText, final OnItemClickCallback callback) {
        // Both buttons call the same callback, told apart by a Boolean. For example, "Yes"/"No"
        // gives true on Yes and false on No, and callers cast the object to Boolean.
        showDialog(null, message, okayText, cancelText, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if (callback != null) {
                    callback.onItemClicked(true);
                }
            }
        }, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if (callback != null) {
                    callback.onItemClicked(false);
                }
            }
        });
    }

    /**
     * A title (none when null or empty), the message and two buttons, each with its own callback;
     * an empty cancel text leaves a single button.
     */
    public void showDialog(String title, String message, String okayText, String cancelText,
                           OnItemClickCallback onOkay, OnItemClickCallback onCancel) {
        showDialog(title, message, okayText, cancelText, onOkay, onCancel, null);
    }

    /**
     * As the six-argument form, plus a close cross with its own callback when one is given.
     */
    public void showDialog(String title, String message, String okayText, String cancelText,
                           final OnItemClickCallback onOkay, final OnItemClickCallback onCancel,
                           final OnItemClickCallback onCross) {
        Bundle bundle = new Bundle();
        bundle.putString(GenericConfirmationDialog.KEY_TITLE, title);
        bundle.putString(GenericConfirmationDialog.KEY_INFO, message);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_OKAY_TEXT, okayText);
        bundle.putString(GenericConfirmationDialog.KEY_BTN_CANCEL_TEXT, cancelText);
        // The cross shows only when a callback for it is given, so the shorter forms never show
        // it.
        bundle.putBoolean(GenericConfirmationDialog.KEY_BTN_CROSS_BTN, onCross != null);
        // Each button maps to its own callback, which receives null; a missing callback makes that
        // button just close.
        showConfirmationDialog(bundle, new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (onOkay != null) {
                    onOkay.onItemClicked(null);
                }
            }

            @Override
            public void onCrossClicked() {
                if (onCross != null) {
                    onCross.onItemClicked(null);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (onCancel != null) {
                    onCancel.onItemClicked(null);
                }
            }
        });
    }

    /**
     * An error from the network layer, with one "Ok" button.
     */
    public void showDialogError(String message, OnItemClickCallback onOkay) {
        showDialog("Error", message, "Ok", "", onOkay, null, null);
    }

    /**
     * Shows a GenericConfirmationDialog built from the given arguments; it stays the info dialog
     * until hideInfoDialog or the next one.
     */
    protected GenericConfirmationDialog showConfirmationDialog(Bundle arguments, OnClickListener callback) {
        // Returns null without a dialog in this case, so callers that use the result must expect
        // null.
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        GenericConfirmationDialog dialog = new GenericConfirmationDialog();
        dialog.setArguments(arguments);
        dialog.setCallBack(callback);
        getSupportFragmentManager().beginTransaction()
                .add(dialog, GenericConfirmationDialog.class.getSimpleName())
                .commitAllowingStateLoss();
        // Stored after the commit so hideInfoDialog can close this one later.
        infoDialog = dialog;
        return dialog;
    }

    /**
     * Closes the last message dialog if it still shows.
     */
    public void hideInfoDialog() {
        // isAdded filters out a dialog already dismissed by its own buttons, so no second dismiss
        // happens.
        if (infoDialog != null && infoDialog.isAdded()) {
            infoDialog.dismissAllowingStateLoss();
        }
        infoDialog = null;
    }

    //endregion

    //region Helpers

    /**
     * True when the list holds a font of that name.
     */
    public boolean validateFonts(String fontName, ArrayList<Font> fonts) {
        // A null name or list gives false. Null entries are skipped and the match ignores case, so
        // "arial" matches a font named "Arial".
        if (fontName == null || fonts == null) {
            return false;
        }
        for (Font font : fonts) {
            if (font != null && fontName.equalsIgnoreCase(font.getFontName())) {
                return true;
            }
        }
        return false;
    }

    public Drawable getDrawableForViews(int resourceId) {
        return ContextCompat.getDrawable(this, resourceId);
    }

    /**
     * Runs the field's own validation, which marks an invalid field with its error.
     */
    public boolean validateField(FormEditText field) {
        // The error stays on the field as well, so a false result leaves it visible to the member.
        return field.testValidity();
    }

    /**
     * The view's text without surrounding spaces.
     */
    public String getText(TextView textView) {
        // An all-space text gives the empty string.
        return textView.getText().toString().trim();
    }

    public void setViewDrawablesLTRB(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            // Null text views are ignored; on API 17 and up the same drawables are also set as
            // relative start, top, end and bottom ones.
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            if (Build.VERSION.SDK_INT >= 17) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
            }
        }
    }

    //endregion
}
