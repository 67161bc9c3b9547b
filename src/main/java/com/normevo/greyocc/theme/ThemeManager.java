/*
 * Applies the colors, text sizes and typefaces of one Theme object to Android views, drawables and
 * widgets. The constructor first decodes every font in the theme into a cache file and builds a
 * name-to-Typeface map, which applyFont and getFont later read, so fonts are ready before any
 * styling call. Most methods choose a cast with an instanceof chain, parse a color code string
 * with Color.parseColor, and print and swallow exceptions. Composite styles such as H1, H2, B1 and
 * side menu set the size, then the color, then the typeface. Button helpers build a
 * StateListDrawable from three shape resources tinted per state.
 */
package com.normevo.greyocc.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Theme values come from the customTheme given to the constructor, except in the icon filter
 * helpers and the one-argument getColoredDrawable, which read BaseApplication.theme instead; the
 * results can differ if those are different objects.
 */
public class ThemeManager {

    public static ThemeManager instance = null;

    /**
     * Typeface per font name, filled once by createFonts; a later font with the same name replaces
     * the earlier one, and a name with no entry makes the lookups below yield null.
     */
    HashMap<String, Typeface> typeFaceHashMap = new HashMap<String, Typeface>();
    private Theme customTheme;
    private Context context;

    /**
     * Fonts are created here, so building a ThemeManager writes font files to the cache; a null
     * theme, or a null typography, font family or font list returned by its getters, throws
     * NullPointerException out of the constructor.
     */
    public ThemeManager(Theme customTheme, Context context) {
        this.customTheme = customTheme;
        this.context = context;
        createFonts();
    }

    /**
     * Writes each font's encoded data to a cache file named by its file name and loads a Typeface
     * from that file, keyed by the font's name; null entries in the list are skipped.
     */
    private void createFonts() {
        for (Font font : customTheme.getTypography().getFontFamily().getFontList()) {
            if (font != null) {
                File file = Utilities.createFileInCacheMemory(context, font.getFontFileName(), font.getFontEncodedFile());
                // When Utilities returns no file the font gets no map entry, so applyFont later
                // passes null as the typeface for that name.
                if (file != null) {
                    typeFaceHashMap.put(font.getFontName(), Utilities.createFontFromFile(context, file));
                }
            }
        }
    }

    private BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Parses the palette accent code on every call; nothing here catches, so an unknown code
     * throws IllegalArgumentException from Color.parseColor to the caller.
     */
    public void applyAccentColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
    }

    public void setBackgroundColor(View v, String color) {
        v.setBackgroundColor(Color.parseColor(color));
    }

    public void applyBackgroundColor(View v) {
        applyBackgroundColor(v, customTheme.getPalette().getBackgroundColor());
    }

    /**
     * A null ThemeColor throws NullPointerException to the caller; the one-argument overload
     * passes the palette background color.
     */
    public void applyBackgroundColor(View v, ThemeColor color) {
        v.setBackgroundColor(Color.parseColor(color.getColorCode()));
    }

    /**
     * Takes its color from the tee sheet separator of the theme, not from the palette.
     */
    public void applyDefaultTeeSheetColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getTeeSheetTheme().getTeesSeparator().getColorCode()));
    }

    public void applyPrimaryColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    /**
     * A null code falls back to white; a non-null but invalid code still throws from
     * Color.parseColor, since only the null case is checked.
     */
    public void applyBackgroundCustomColor(View v, String color) {
        if (color != null) {
            v.setBackgroundColor(Color.parseColor(color));
        } else {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Takes an already packed ARGB int, so no parsing happens; for example 0xFF336699 is opaque
     * with red 0x33, green 0x66 and blue 0x99.
     */
    public void applyBackgroundCustomColor(View v, int color) {
        try {
            v.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyDividerColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()));
    }

    public void applySecondaryColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
    }

    /**
     * Sets the text color to the typography primary font color. Branch order matters: TextView is
     * tested first, so a Button, EditText or AutoCompleteTextView, all TextView subclasses, takes
     * that branch. An object matching no branch is cast to AnyEditTextView, and with no try here a
     * failed cast or a bad color code reaches the caller.
     */
    public void applyPrimaryFontColor(Object anyEditTextView) {
        if (anyEditTextView instanceof TextView) {
            ((TextView) anyEditTextView).setTextColor(Color.parseColor(
                    customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (anyEditTextView instanceof AnyTextView) {
            ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (anyEditTextView instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (anyEditTextView instanceof Button) {
            ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (anyEditTextView instanceof EditText) {
            ((EditText) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else {
            ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        }
    }

    /**
     * Same dispatch as the primary variant but with the secondary font color, and any exception is
     * printed and swallowed, so the view simply keeps its old color.
     */
    public void applySecondaryFontColor(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof EditText) {
                ((EditText) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the typography background font color. AnyTextView is checked before TextView, so it
     * gets its own setTextColor call; an object outside every listed type ends in a cast whose
     * failure is printed and ignored.
     */
    public void applyBackgroundFontColor(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (anyEditTextView instanceof AnyEditTextView) {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else {
                ((EditText) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the font disable color; an object of a type outside the listed branches ends in the
     * AnyEditTextView cast, and a failed cast is printed and ignored without changing the view.
     */
    public void applyFontDisbledColor(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the given code in whichever branch is taken; an invalid code is caught, so the view
     * keeps its color. Called by the ThemeColor overload and, through it, by
     * applySideMenuFontColor.
     */
    public void applyCustomFontColor(Object anyEditTextView, String colorCode) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else if (anyEditTextView instanceof AnyButtonView) {
                ((AnyButtonView) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            } else {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(colorCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps the ThemeColor to its code; a null color throws NullPointerException here, outside
     * the catch of the String overload.
     */
    public void applyCustomFontColor(Object anyEditTextView, ThemeColor color) {
        applyCustomFontColor(anyEditTextView, color.getColorCode());
    }

    /**
     * Switch is tested before Button, so a Switch gets the secondary font color while any other
     * Button gets the primary one; everything else gets the secondary color.
     */
    public void applySwitchFonts(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof Switch) {
                ((Switch) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the secondary font color, or the primary font color to a Button; the palette accent
     * color is not read here.
     */
    public void applyAccentFontColor(Object anyEditTextView) {
        try {

            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) anyEditTextView).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both header view styles paint the group background with the palette primary color, so H1 and
     * H2 groups look the same.
     */
    public void applyH1ViewStyle(ViewGroup anyEditTextView) {
        anyEditTextView.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    public void applyH2ViewStyle(ViewGroup anyEditTextView) {
        anyEditTextView.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    /**
     * The try wraps the whole loop, so the first element that throws, such as a null entry, stops
     * styling of the elements after it; a null or empty list does nothing.
     */
    public void applyGroupH2View(ArrayList<ViewGroup> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applyH2ViewStyle((ViewGroup) anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the name up in typeFaceHashMap; a null name does nothing, while a name with no entry
     * passes null to setTypeface. TextView is tested before Switch, so a Switch gets setTypeface
     * on its text.
     */
    public void applyFont(Object anyEditTextView, String font) {
        if (font != null) {
            try {
                if (anyEditTextView instanceof AnyTextView) {
                    ((AnyTextView) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                } else if (anyEditTextView instanceof TextView) {
                    ((TextView) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                } else if (anyEditTextView instanceof Switch) {
                    ((Switch) anyEditTextView).setSwitchTypeface(typeFaceHashMap.get(font));
                } else if (anyEditTextView instanceof AutoCompleteTextView) {
                    ((AutoCompleteTextView) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                } else if (anyEditTextView instanceof Button) {
                    ((Button) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                } else if (anyEditTextView instanceof EditText) {
                    ((EditText) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                } else {
                    ((AnyEditTextView) anyEditTextView).setTypeface(typeFaceHashMap.get(font));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the size in scaled pixels from the H2 style, then the primary font color, then the H2
     * typeface; an H2 size of 18 gives 18sp, which is 36 pixels at density 2 and font scale 1.
     * Because applyPrimaryFontColor has no catch, a bad primary color code jumps to this catch, so
     * the size is applied but the typeface is not.
     */
    public void applyH2TextStyle(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(((AnyTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH2().getFontName());
            } else if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(((TextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH2().getFontName());
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(((AutoCompleteTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH2().getFontName());
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(((Button) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH2().getFontName());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(((AnyEditTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH2().getFontName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies applyH2TextStyle to each element in order; null or empty lists are skipped. Each
     * element's style catches its own errors, so one bad element does not stop the rest.
     */
    public void applyGroupH2TextStyle(ArrayList<Object> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applyH2TextStyle(anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop over applyB1TextStyle; errors are caught inside each call, so every element is
     * reached.
     */
    public void applyGroupB1TextStyle(ArrayList<Object> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applyB1TextStyle(anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops over applyPrimaryFontColor, which does not catch, so the first element that fails ends
     * the loop and the later elements keep their colors.
     */
    public void applyGroupPrimaryFontColor(ArrayList<Object> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applyPrimaryFontColor(anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * applySecondaryFontColor catches inside, so a failing element does not stop the loop.
     */
    public void applyGroupSecondaryFontColor(ArrayList<Object> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applySecondaryFontColor(anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops over applyAccentFontColor, so each element gets the secondary font color, or the
     * primary one for a Button.
     */
    public void applyGroupAccentColorc(ArrayList<Object> anyEditTextViews) {
        try {
            if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
                for (Object anyEditTextView : anyEditTextViews) {
                    applyAccentFontColor(anyEditTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No catch here; applyBoldStyle catches inside, so the loop still reaches every element.
     */
    public void applyGroupBoldStyle(ArrayList<Object> anyEditTextViews) {
        if (anyEditTextViews != null && !anyEditTextViews.isEmpty()) {
            for (Object anyEditTextView : anyEditTextViews) {
                applyBoldStyle(anyEditTextView);
            }
        }
    }

    /**
     * Like applyH2TextStyle but with the H1 size and typeface. There is no plain TextView branch:
     * a TextView that is not an AnyTextView, AutoCompleteTextView or Button ends in the
     * AnyEditTextView cast, and a failure there is printed and leaves the view unchanged.
     */
    public void applyH1TextStyle(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(((AnyTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH1().getFontName());
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(((AutoCompleteTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH1().getFontName());
            } else if (anyEditTextView instanceof Button) {
                ((Button) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(((Button) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH1().getFontName());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(((AnyEditTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getH1().getFontName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list divider with a flat drawable in the palette divider color.
     */
    public void applyListDividerColor(ListView listView) {
        try {
            ColorDrawable colorDrawable;
            colorDrawable = new ColorDrawable(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()));
            listView.setDivider(colorDrawable);
            // ListView.setDivider takes the divider height from the drawable's intrinsic height,
            // which a ColorDrawable lacks, so the height is set to 1 pixel after it.
            listView.setDividerHeight(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The B1 text style uses the typography background font color, through applyB1TextStyleBColor.
     */
    public void applyB1TextStyle(Object anyEditTextView) {
        applyB1TextStyleBColor(anyEditTextView);
    }

    /**
     * Sets the B1 size, then the background font color, then the B1 typeface in each branch.
     * applyBackgroundFontColor catches its own errors, so unlike the H styles a bad color here
     * does not skip the typeface.
     */
    public void applyB1TextStyleBColor(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(((AnyTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getB1().getFontName());
            } else if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(((TextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getB1().getFontName());
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(((AutoCompleteTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getB1().getFontName());
            } else if (anyEditTextView instanceof SwitchPlus) {
                ((Switch) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(((Switch) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getB1().getFontName());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(((AnyEditTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getB1().getFontName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the B1 size; color and typeface are left as they are.
     */
    public void applyB1FontSize(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else if (anyEditTextView instanceof SwitchPlus) {
                ((Switch) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the B2 size, on an AnyTextView or, for any other object, through an
     * AnyEditTextView cast whose failure is printed.
     */
    public void applyB2Style(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyRaisedButtonStyle(Button button) {
    }

    /**
     * Loads the underline drawable, recolors its pixels to the background font color with
     * getColoredDrawable, which replaces RGB and keeps alpha, then sets it as the background of an
     * EditText or, otherwise, of the object cast to TextView.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyEditTextBackground(Object editTextView) {
        try {
            Drawable tempDrawable = Utilities.getDrawableForViews(context, R.drawable.ic_under_line_field);
            if (editTextView instanceof EditText) {
                ((EditText) editTextView).setBackground(getColoredDrawable(tempDrawable, customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else
                ((TextView) editTextView).setBackground(getColoredDrawable(tempDrawable, customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the size and typeface from the Button style; nothing is caught, so a null Button style
     * from the theme throws to the caller.
     */
    public void applyButtonStyle(Button button) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getButton().getSize());
        applyFont(button, customTheme.getTypography().getFontStyle().getButton().getFontName());
    }

    /**
     * The size comes from the H2 style but the typeface from the TopBar style. The null checks
     * guard only the size; if any is null the next line throws and the catch leaves the typeface
     * unchanged.
     */
    public void applyTopBarStyle(TextView textView) {
        try {
            if (customTheme != null && customTheme.getTypography() != null && customTheme.getTypography().getFontStyle() != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
            }
            applyFont(textView, customTheme.getTypography().getFontStyle().getTopBar().getFontName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyStraightButtonStyle(Button button) {
    }

    /**
     * setTextAppearance(int) exists only from API 23, so older devices use the Context overload;
     * either call applies every text attribute the boldText style defines, not only weight.
     * Objects matching none of the three types are left as they are.
     */
    public void applyBoldStyle(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((AnyTextView) anyEditTextView).setTextAppearance(R.style.boldText);
                } else {
                    ((AnyTextView) anyEditTextView).setTextAppearance(context, R.style.boldText);
                }
            } else if (anyEditTextView instanceof AnyEditTextView) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((AnyEditTextView) anyEditTextView).setTextAppearance(R.style.boldText);
                } else {
                    ((AnyEditTextView) anyEditTextView).setTextAppearance(context, R.style.boldText);
                }
            } else if (anyEditTextView instanceof Button) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((Button) anyEditTextView).setTextAppearance(R.style.boldText);
                } else {
                    ((Button) anyEditTextView).setTextAppearance(context, R.style.boldText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a shape with the palette accent color through the two-argument overload, which catches
     * parse errors.
     */
    public void setShapeBackgroundColor(Drawable background) {
        setShapeBackgroundColor(background, customTheme.getPalette().getAccentColor().getColorCode());
    }

    /**
     * Pressed or focused uses the palette secondary color, the default state the accent color, and
     * the disabled state the font disable color.
     */
    public void setButtonBackground(Button button) {
        setButtonBackground(button, customTheme.getPalette().getSecondaryColor(), customTheme.getPalette().getAccentColor(), customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Builds a three-state background from separate drawable resources. StateListDrawable picks
     * the first entry whose state set the view matches, so order decides: pressed and focused come
     * first, then not-enabled, then the empty set, which matches any state and must stay last. For
     * example a disabled button being pressed shows the selected shape, while a disabled idle one
     * shows the disabled shape.
     */
    public void setButtonBackground(View button, String selectedColor, String normalColor, String disabled) {
        try {
            Drawable temp1 = Utilities.getDrawableForViews(context, R.drawable.shape_selected_button);
            StateListDrawable s = new StateListDrawable();
            // Each recolor has its own catch, so an invalid color leaves that shape in its
            // resource color but the shape is still added to the list.
            try {
                if (temp1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp1).getPaint().setColor(Color.parseColor(selectedColor));
                } else if (temp1 instanceof GradientDrawable) {
                    ((GradientDrawable) temp1).setColor(Color.parseColor(selectedColor));
                } else if (temp1 instanceof ColorDrawable) {
                    ((ColorDrawable) temp1).setColor(Color.parseColor(selectedColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{android.R.attr.state_pressed}, temp1);
            s.addState(new int[]{android.R.attr.state_focused}, temp1);

            Drawable temp2 = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_button);
            try {
                if (temp2 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp2).getPaint().setColor(Color.parseColor(disabled));
                } else if (temp2 instanceof GradientDrawable) {
                    ((GradientDrawable) temp2).setColor(Color.parseColor(disabled));
                } else if (temp2 instanceof ColorDrawable) {
                    ((ColorDrawable) temp2).setColor(Color.parseColor(disabled));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A negative attribute id means the state must be absent, so this entry matches views
            // that are not enabled.
            s.addState(new int[]{-android.R.attr.state_enabled}, temp2);

            Drawable temp3 = Utilities.getDrawableForViews(context, R.drawable.shape_normal_button);
            try {
                if (temp3 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp3).getPaint().setColor(Color.parseColor(normalColor));
                } else if (temp3 instanceof GradientDrawable) {
                    ((GradientDrawable) temp3).setColor(Color.parseColor(normalColor));
                } else if (temp3 instanceof ColorDrawable) {
                    ((ColorDrawable) temp3).setColor(Color.parseColor(normalColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Empty state set: the fallback for an enabled button that is neither pressed nor
            // focused.
            s.addState(new int[]{}, temp3);
            button.setBackground(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as the String overload, reading each code from a ThemeColor; a null
     * ThemeColor throws inside the inner catch for its shape, which then keeps its resource color.
     */
    public void setButtonBackground(View button, ThemeColor selectedColor, ThemeColor normalColor, ThemeColor disabled) {
        try {
            Drawable temp1 = Utilities.getDrawableForViews(context, R.drawable.shape_selected_button);
            StateListDrawable s = new StateListDrawable();

            try {
                if (temp1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp1).getPaint().setColor(Color.parseColor(selectedColor.getColorCode()));
                } else if (temp1 instanceof GradientDrawable) {
                    ((GradientDrawable) temp1).setColor(Color.parseColor(selectedColor.getColorCode()));
                } else if (temp1 instanceof ColorDrawable) {
                    ((ColorDrawable) temp1).setColor(Color.parseColor(selectedColor.getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{android.R.attr.state_pressed}, temp1);
            s.addState(new int[]{android.R.attr.state_focused}, temp1);

            Drawable temp2 = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_button);
            try {
                if (temp2 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp2).getPaint().setColor(Color.parseColor(disabled.getColorCode()));
                } else if (temp2 instanceof GradientDrawable) {
                    ((GradientDrawable) temp2).setColor(Color.parseColor(disabled.getColorCode()));
                } else if (temp2 instanceof ColorDrawable) {
                    ((ColorDrawable) temp2).setColor(Color.parseColor(disabled.getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{-android.R.attr.state_enabled}, temp2);

            Drawable temp3 = Utilities.getDrawableForViews(context, R.drawable.shape_normal_button);
            try {
                if (temp3 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp3).getPaint().setColor(Color.parseColor(normalColor.getColorCode()));
                } else if (temp3 instanceof GradientDrawable) {
                    ((GradientDrawable) temp3).setColor(Color.parseColor(normalColor.getColorCode()));
                } else if (temp3 instanceof ColorDrawable) {
                    ((ColorDrawable) temp3).setColor(Color.parseColor(normalColor.getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{}, temp3);
            button.setBackground(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-state scheme using the textview shape resources: secondary color when pressed or
     * focused, font disable color when not enabled, accent color otherwise.
     */
    public void setCircledViewClickableBackground(Object button) {
        try {
            Drawable temp1 = Utilities.getDrawableForViews(context, R.drawable.shape_selected_textview);
            StateListDrawable s = new StateListDrawable();
            try {
                if (temp1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp1).getPaint().setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                } else if (temp1 instanceof GradientDrawable) {
                    ((GradientDrawable) temp1).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                } else if (temp1 instanceof ColorDrawable) {
                    ((ColorDrawable) temp1).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{android.R.attr.state_pressed}, temp1);
            s.addState(new int[]{android.R.attr.state_focused}, temp1);

            Drawable temp2 = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_textview);
            try {
                if (temp2 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp2).getPaint().setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                } else if (temp2 instanceof GradientDrawable) {
                    ((GradientDrawable) temp2).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                } else if (temp2 instanceof ColorDrawable) {
                    ((ColorDrawable) temp2).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{-android.R.attr.state_enabled}, temp2);

            Drawable temp3 = Utilities.getDrawableForViews(context, R.drawable.shape_normal_textview);
            try {
                if (temp3 instanceof ShapeDrawable) {
                    ((ShapeDrawable) temp3).getPaint().setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                } else if (temp3 instanceof GradientDrawable) {
                    ((GradientDrawable) temp3).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                } else if (temp3 instanceof ColorDrawable) {
                    ((ColorDrawable) temp3).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.addState(new int[]{}, temp3);
            // Any TextView, Button included since it extends TextView, takes the first branch; an
            // object of neither type fails the cast in the else branch and the outer catch prints
            // it, leaving no background set.
            if (button instanceof TextView) {
                ((TextView) button).setBackground(s);
            } else {
                ((Button) button).setBackground(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the hint, not the text, with the font disable color.
     */
    public void applyHintColor(Object editText) {
        applyHintColor(editText, customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Colors the text itself with the font disable color, so entered text takes the same color as
     * the hint.
     */
    public void applyHintColorAsText(Object editText) {
        applyHintColorAsText(editText, customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * EditText is checked first and AutoCompleteTextView extends EditText, so both take the first
     * branch; objects that are not TextViews are ignored without error.
     */
    public void applyHintColorAsText(Object editText, ThemeColor colorCode) {
        try {
            if (editText instanceof EditText) {
                ((EditText) editText).setTextColor(Color.parseColor(colorCode.getColorCode()));
            } else if (editText instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) editText).setTextColor(Color.parseColor(colorCode.getColorCode()));
            } else if (editText instanceof TextView) {
                ((TextView) editText).setTextColor(Color.parseColor(colorCode.getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the hint text color; non-TextView objects are ignored, and a null ThemeColor
     * throws inside the try and is printed.
     */
    public void applyHintColor(Object editText, ThemeColor colorCode) {
        try {
            if (editText instanceof EditText) {
                ((EditText) editText).setHintTextColor(Color.parseColor(colorCode.getColorCode()));
            } else if (editText instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) editText).setHintTextColor(Color.parseColor(colorCode.getColorCode()));
            } else if (editText instanceof TextView) {
                ((TextView) editText).setHintTextColor(Color.parseColor(colorCode.getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a ShapeDrawable's paint, a GradientDrawable's color or a ColorDrawable's color; other
     * drawable types and null are left untouched because instanceof is false for them.
     */
    public void setShapeBackgroundColor(Drawable background, String color) {
        try {
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(color));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a GradientDrawable only a 3-pixel outline is set and the fill keeps its color; the other
     * two types get a fill, since they have no stroke.
     */
    public void setShapeBackgroundColorEditText(Drawable background, String color) {
        try {
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(3, Color.parseColor(color));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the EditText variant but with a 2-pixel outline.
     */
    public void setShapeBackgroundColorEditTextSmallStroke(Drawable background, String color) {
        try {
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(2, Color.parseColor(color));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults the enabled tint to the palette divider color, which is also the color used for the
     * disabled state.
     */
    public void applyBackgroundTintListEditText(Object editText) {
        applyBackgroundTintListEditText(editText, customTheme.getPalette().getDividerColor());
    }

    /**
     * ColorStateList returns the color of the first state set the view matches, so an enabled
     * field takes the given color and a field that is not enabled takes the palette divider color.
     */
    public void applyBackgroundTintListEditText(Object editText, ThemeColor color) {
        try {
            int[][] states = {
                    {android.R.attr.state_enabled}, // enabled
                    {-android.R.attr.state_enabled}, // disabled
                    {-android.R.attr.state_checked}, // unchecked
                    {android.R.attr.state_pressed}  // pressed
            };
            int[] colors = {
                    Color.parseColor(color.getColorCode()),
                    Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()),
                    Color.GREEN,
                    Color.BLUE
            };
            ColorStateList myTheme = new ColorStateList(states, colors);

            // Background tint lists exist only from API 21, so older devices are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (editText instanceof EditText) {
                    ((EditText) editText).setBackgroundTintList(myTheme);
                } else if (editText instanceof AutoCompleteTextView) {
                    ((AutoCompleteTextView) editText).setBackgroundTintList(myTheme);
                } else if (editText instanceof AnyTextView) {
                    ((AnyTextView) editText).setBackgroundTintList(myTheme);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a private TextView field by reflection; any failure, such as the field not existing on
     * the running platform or the object not being an EditText, is silently ignored.
     */
    public void applyCursorColorTextFields(Object editText) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                f.set((EditText) editText, context.getDrawable(R.color.colorBackgroundGrey));
            } else {
                f.set((EditText) editText, ContextCompat.getColor(context, R.color.colorAccent));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A number picker only gets the palette background color as its view background.
     */
    public void applyNumberPickerBackground(View picker) {
        applyBackgroundColor(picker);
    }

    /**
     * Picks white when BaseApplication.theme has type 1 and black otherwise;
     * ImageView.setColorFilter with an int color uses SRC_ATOP, so the icon's shape is kept and
     * its colors are replaced.
     */
    public void applyIconsColorFilter(ImageView imgView) {
        String color = "#000000";
        if (BaseApplication.theme.getThemeType() == 1) {
            color = "#ffffff";
        }
        try {
            imgView.setColorFilter(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of applyIconsColorFilter: black for theme type 1, white otherwise.
     */
    public void applyIconsColorFilterReverse(ImageView imgView) {
        String color = "#ffffff";
        if (BaseApplication.theme.getThemeType() == 1) {
            color = "#000000";
        }
        applyIconsColorFilter(imgView, color);
    }

    public void applyIconsColorFilter(ImageView imgView, String color) {

        try {
            imgView.setColorFilter(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the disable color from BaseApplication.theme, not from customTheme.
     */
    public void applyIconsColorFilterDisabled(ImageView imgView) {
        try {
            imgView.setColorFilter(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyIconsColorFilterCustomColor(ImageView imgView, String color) {
        try {
            imgView.setColorFilter(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ThemeColor throws in getColorCode and is caught here; invalid codes are caught by the
     * String overload.
     */
    public void applyIconsColorFilterCustomColor(ImageView imgView, ThemeColor color) {
        try {
            applyIconsColorFilterCustomColor(imgView, color.getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans NumberPicker's declared fields for one named mSelectionDivider and sets it to a flat
     * drawable in the divider color; if no field has that name, nothing changes.
     */
    public void applyNumberPickerDividerColor(NumberPicker picker) {
        try {
            // The selection divider is private, so it is replaced through reflection.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        ColorDrawable colorDrawable;
                        colorDrawable = new ColorDrawable(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()));
                        pf.set(picker, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops after the first match, so the drawable is set at most once.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the drawable white when BaseApplication.theme has type 1 and black otherwise, and
     * returns the same instance it was given, now carrying the filter.
     */
    public Drawable getColoredDrawable(Drawable drawable) {
        String color = "#000000";
        if (BaseApplication.theme.getThemeType() == 1) {
            color = "#ffffff";
        }
        int iColor = Color.parseColor(color);
        // Masking drops alpha and the division shifts the channel down to 0 to 255, the units
        // ColorMatrix offsets use. For #336699, red is 0x330000 / 0xFFFF = 3342336 / 65535 = 51,
        // green is 0x6600 / 0xFF = 26112 / 255 = 102, and blue is 0x99 = 153.
        int red = (iColor & 0xFF0000) / 0xFFFF;
        int green = (iColor & 0xFF00) / 0xFF;
        int blue = iColor & 0xFF;
        // Replaces the RGB of every pixel with the given color, keeping its alpha
        float[] matrix = {0, 0, 0, 0, red
                , 0, 0, 0, 0, green
                , 0, 0, 0, 0, blue
                , 0, 0, 0, 1, 0};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        drawable.setColorFilter(colorFilter);
        return drawable;
    }

    /**
     * Same recolor as getColoredDrawable, with the customTheme font disable color; an invalid code
     * throws from Color.parseColor to the caller.
     */
    public Drawable getColoredDrawableDisabled(Drawable drawable) {
        String color = customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
        int iColor = Color.parseColor(color);
        int red = (iColor & 0xFF0000) / 0xFFFF;
        int green = (iColor & 0xFF00) / 0xFF;
        int blue = iColor & 0xFF;
        float[] matrix = {0, 0, 0, 0, red
                , 0, 0, 0, 0, green
                , 0, 0, 0, 0, blue
                , 0, 0, 0, 1, 0};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        drawable.setColorFilter(colorFilter);
        return drawable;
    }

    /**
     * Recolors to any given code and is used by applyEditTextBackground; nothing is caught here,
     * so an invalid code throws to the caller.
     */
    public Drawable getColoredDrawable(Drawable drawable, String color) {
        int iColor = Color.parseColor(color);
        int red = (iColor & 0xFF0000) / 0xFFFF;
        int green = (iColor & 0xFF00) / 0xFF;
        int blue = iColor & 0xFF;
        float[] matrix = {0, 0, 0, 0, red
                , 0, 0, 0, 0, green
                , 0, 0, 0, 0, blue
                , 0, 0, 0, 1, 0};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        drawable.setColorFilter(colorFilter);
        return drawable;
    }

    /**
     * Paints the layout background with the given code through setBackgroundColor, which does not
     * catch parse errors.
     */
    public void applyTeeTimeLeftTimeTheme(LinearLayout linearLayoutParent, String colorCode) {
        setBackgroundColor(linearLayoutParent, colorCode);
    }

    /**
     * For a GradientDrawable, a 3-pixel stroke is first drawn in the background font color. Then
     * the fill is made fully transparent, which leaves only a border. If the two calls are
     * reversed, a ShapeDrawable or ColorDrawable would end up filled with the font color instead
     * of transparent.
     */
    public void createBorderShape(TextView title) {
        // A view without a background gives null; instanceof is false for null in both helpers, so
        // nothing changes.
        Drawable drawable = title.getBackground();
        setShapeBackgroundColorEditText(drawable, customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setShapeBackgroundColor(drawable, "#00000000");
    }

    /**
     * Below API 21 the indeterminate drawable is wrapped by DrawableCompat, tinted and unwrapped
     * back into the bar; from API 21 a SRC_IN color filter replaces its color while keeping its
     * alpha. Nothing is caught, so an invalid code throws to the caller.
     */
    public void setProgressbarColor(Context context, ProgressBar bar, String color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable wrapDrawable = null;
            wrapDrawable = DrawableCompat.wrap(bar.getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable, Color.parseColor(color));
            bar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
        } else {
            bar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Only an EditText's background is tinted; other objects are ignored. The wrapped drawable is
     * set back as the background so the view draws the tinted wrapper.
     */
    public void setTintColorBackground(int color, Object background) {
        if (background instanceof EditText) {
            Drawable wrappedDrawable = DrawableCompat.wrap(((EditText) background).getBackground());
            DrawableCompat.setTint(wrappedDrawable, color);
            ((EditText) background).setBackgroundDrawable(wrappedDrawable);
        }
    }

    /**
     * Applies a SRC_ATOP color filter to the existing background; a null object is skipped and a
     * view without background throws NullPointerException, which is caught. AutoCompleteTextView
     * extends EditText and so takes the first branch.
     */
    public void setEditFieldBackgroundColor(Object boxTitle, String color) {
        if (boxTitle != null) {
            try {
                if (boxTitle instanceof EditText) {
                    EditText editText = (EditText) boxTitle;
                    editText.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                } else if (boxTitle instanceof AutoCompleteTextView) {
                    AutoCompleteTextView editText = (AutoCompleteTextView) boxTitle;
                    editText.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                } else if (boxTitle instanceof TextView) {
                    TextView textView = (TextView) boxTitle;
                    textView.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the Typeface created by createFonts for that name, or null when the name has none.
     */
    public Typeface getFont(String font) {
        Typeface tempFont = null;
        if (typeFaceHashMap != null && typeFaceHashMap.containsKey(font)) {
            tempFont = typeFaceHashMap.get(font);
        }
        return tempFont;
    }

    /**
     * Wraps the drawable so a tint list can be applied; on any failure it returns null, so callers
     * must check the result.
     */
    public Drawable change9PatchBackground(Drawable drawable, ColorStateList colors) {
        Drawable tempInset = null;
        try {
            tempInset = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(tempInset, colors);
        } catch (Exception e) {
            e.printStackTrace();
            tempInset = null;
        }
        return tempInset;
    }

    /**
     * setBackground exists only from API 16, so older devices use setBackgroundDrawable; a null
     * view is skipped.
     */
    public void setBackgroundDrawable(TextView textView, Drawable drawable) {
        if (textView != null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    textView.setBackgroundDrawable(drawable);
                } else {
                    textView.setBackground(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the side menu font color and applies it through applyCustomFontColor, which catches
     * invalid codes.
     */
    public void applySideMenuFontColor(Object anyEditTextView) {
        try {
            applyCustomFontColor(anyEditTextView, customTheme.getTypography().getFontColor().getFontSideMenuColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the palette side menu color; parse errors reach the caller.
     */
    public void applySideMenuColor(View v) {
        v.setBackgroundColor(Color.parseColor(customTheme.getPalette().getSideMenuColor().getColorCode()));
    }


    /**
     * Sets the size, color and typeface from the side menu style, in that order;
     * applySideMenuFontColor catches its own errors, so a bad color does not skip the typeface.
     */
    public void applySideMenuTextStyle(Object anyEditTextView) {
        try {
            if (anyEditTextView instanceof AnyTextView) {
                ((AnyTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(((AnyTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getSideMenu().getFontName());
            } else if (anyEditTextView instanceof TextView) {
                ((TextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(((TextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getSideMenu().getFontName());
            } else if (anyEditTextView instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(((AutoCompleteTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getSideMenu().getFontName());
            } else if (anyEditTextView instanceof SwitchPlus) {
                ((Switch) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(((Switch) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getSideMenu().getFontName());
            } else {
                ((AnyEditTextView) anyEditTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(((AnyEditTextView) anyEditTextView));
                applyFont(anyEditTextView, customTheme.getTypography().getFontStyle().getSideMenu().getFontName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
