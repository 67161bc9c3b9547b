/*
 * Builds a concierge request screen. When the view is created it fetches request types and request
 * areas through ConciergeRequestManager, and each result fills a NumberPicker that opens and
 * closes under its header row. The user can attach a camera or gallery picture through
 * ImageChooserManager; the picture's thumbnail is encoded to a Base64 PNG string and held in
 * base64Images. On confirm, a ConciergeRequest is sent with member id, comment text, images and
 * the chosen type. onCreate must run before onViewCreated, because the manager and lists it
 * creates are used by the fetch callbacks.
 */
package com.normevo.greyocc.fragments.myrequests;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.conciergerequests.CapturedImageInfo;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequest;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequestManager;
import com.normevo.greyocc.dao.conciergerequests.Image;
import com.normevo.greyocc.dao.conciergerequests.RequestArea;
import com.normevo.greyocc.dao.conciergerequests.RequestType;
import com.normevo.greyocc.dao.conciergerequests.RequestTypeCriteria;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.PermissionUtil;
import com.normevo.greyocc.utils.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Handles its own view clicks, image chooser results and permission results, so the helper objects
 * it creates get this fragment as their listener.
 */
public class CreateNewRequestFragment extends BaseFragment implements View.OnClickListener,
        ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Passed to the main activity together with request code 27 when the camera permission is
     * missing.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Both arrow drawables are tinted in applyFragmentTheme. showPicker and hidePicker swap them
     * onto the header texts to show which dropdown is open.
     */
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;
    View view;
    @BindView(R.id.linRequestArea)
    LinearLayout linRequestArea;
    @BindView(R.id.linRequestType)
    LinearLayout linRequestType;
    @BindView(R.id.txtComments)
    AnyEditTextView txtComments;
    @BindView(R.id.txtRequestAreaName)
    AnyTextView txtRequestAreaName;
    @BindView(R.id.txtRequestTypeName)
    AnyTextView txtRequestTypeName;
    @BindView(R.id.picker_request_area)
    CustomNumberPicker pickerRequestArea;
    @BindView(R.id.picker_request_type_picker)
    CustomNumberPicker pickerRequestTypePicker;
    @BindView(R.id.linRequestAreaPicker)
    LinearLayout linRequestAreaPicker;
    @BindView(R.id.linRequestTypePicker)
    LinearLayout linRequestTypePicker;
    @BindView(R.id.linImages)
    LinearLayout linImages;
    @BindView(R.id.scrollHorizontal)
    HorizontalScrollView scrollHorizontal;
    @BindView(R.id.imgCaptureImage)
    ImageView imgCaptureImage;
    @BindView(R.id.imgCaptured)
    ImageView imgCaptured;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.linComments)
    LinearLayout linComments;
    /**
     * -1 means nothing picked yet. The picker listeners set each index together with its matching
     * name string, so a non-null name implies a valid index.
     */
    private int selectedRequestTypeIndex = -1;
    private int selectedRequestAreaIndex = -1;


    /**
     * Kept so onActivityResult can pass the result to the same manager that started the chooser.
     * If it is null there, a new one is rebuilt from mediaPath.
     */
    private ImageChooserManager imageChooserManager;
    private int chooserType;
    /**
     * Path returned by choose(). It is saved under "media_path" and restored in onCreate, so a
     * recreated fragment can reinitialize the chooser with it.
     */
    private String mediaPath;
    /**
     * Paths of the last chosen image. They are written to saved state only when finalPath is set.
     */
    private String finalPath;
     private String thumbPath;
     private String thumbPathSmall;
     private Drawable imgCaptureDrawable;
     private Drawable imgCaptureDrawableCopy;

    @BindView(R.id.viewCameraDivider)
    View viewCameraDivider;

    /**
     * Start empty and are replaced whole by the fetch callbacks, so showPicker's isEmpty checks
     * hold before any data arrives.
     */
    ArrayList<RequestType> requestTypes;
    ArrayList<RequestArea> requestAreas;
    private String requestTypeSelected;
    private String requestAreaSelected;
    ConciergeRequestManager conciergeRequestManager;
    /**
     * One Base64 PNG string per attached image. getImages turns each list position into the image
     * id.
     */
    private ArrayList<String> base64Images;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lists and manager are created here rather than in onCreateView because onViewCreated
        // starts fetches whose callbacks assign and read them.
        super.onCreate(savedInstanceState);
        conciergeRequestManager = new ConciergeRequestManager(getActivity());
        requestTypes = new ArrayList<>();
        requestAreas = new ArrayList<>();
        base64Images = new ArrayList<>();
        if (savedInstanceState != null) {
            // Only the media path is restored here; the other saved keys are not read in this
            // method.
            mediaPath = savedInstanceState.getString("media_path");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. ButterKnife then fills every @BindView
        // field, so those fields are null before this call.
        view = inflater.inflate(R.layout.fragment_new_request, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two independent asynchronous fetches. Each one fills only its own picker on a valid
        // response; an invalid response leaves its list empty, so that dropdown never opens.
        getRequestTypes();
        getRequestAreas();
    }

    private void getRequestAreas() {
        conciergeRequestManager.getRequestAreas(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    // Unchecked cast: it assumes the manager delivers an ArrayList of RequestArea
                    // for this call.
                    requestAreas = (ArrayList<RequestArea>) response.getResponse();
                    populateAreaPicker();
                }
            }
        });
    }

    private void getRequestTypes() {
        // Criteria are built from the current member id and the fixed value 122.
        RequestTypeCriteria requestTypeCriteria = new RequestTypeCriteria(getMemberId(), 122);
        conciergeRequestManager.getRequestTypes(requestTypeCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    // Replaces the list that createNewRequest later indexes with
                    // selectedRequestTypeIndex.
                    requestTypes = (ArrayList<RequestType>) response.getResponse();
                    populateTypesPicker();
                }
            }
        });
    }

    @Override
    protected void setEventListeners() {
        // All five views are sent to this fragment's onClick, which dispatches on view id.
        linRequestArea.setOnClickListener(this);
        linRequestType.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgCaptureImage.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // The arrows use the font background color and the camera icon uses the accent color.
        // showPicker and hidePicker rely on these drawables being set here.
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        imgCaptureDrawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_add_a_photo_white_24dp), theme.getPalette().getAccentColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        themeManager.applyDividerColor(viewCameraDivider);
        themeManager.applyIconsColorFilter(imgDelete, theme.getPalette().getAccentColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new CreateNewRequestFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // The top bar shows only the title here, without the right-hand icon.
        topBar.hideRightIcon();
        topBar.setTitle("New Request");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                Utilities.hideKeyboard(getActivity());
                createNewRequest();
                break;
            case R.id.imgCaptureImage:
                // The chooser opens only while no image is held. With one image attached, tapping
                // does nothing until the image is deleted.
                if (base64Images.size() <1) {
                    if (!PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                        // The permission result comes back through onPermissionsGranted, which
                        // opens the same dialog once the permission is granted.
                        getMainActivity().requestPermission(27, PERMISSIONS_CAMERA, this);
                    } else {
                        showCameraDialog();
                    }
                }
                break;

            case R.id.imgDelete:
                handleDelete();
                break;
            case R.id.linRequestArea:
                handleAreaPicker();
                break;
            case R.id.linRequestType:
                handleAreaTypePicker();
                break;
        }
    }

    private void handleDelete() {
        // The confirm callback removes index 0, so it relies on an image being present. On an
        // empty list, ArrayList.remove(0) throws IndexOutOfBoundsException.
        showInfoDialog("Warning", "Do you want to delete this image?",
                "Okay", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        base64Images.remove(0);
                        // Hiding both views keeps the screen in step with the now empty list.
                        imgDelete.setVisibility(View.GONE);
                        imgCaptured.setVisibility(View.GONE);

                    }
                }, new OnItemClickCallback() {
                    // Cancel leaves the image and the views as they are.
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
    }

    private void createNewRequest() {
        // Only the type name is checked. Because the picker sets name and index together, a
        // non-null name means requestTypes.get(selectedRequestTypeIndex) is in range.
        if (requestTypeSelected == null) {
            showInfoDialog("Please add request type");
        } else {
            ConciergeRequest conciergeRequest = new ConciergeRequest();
            conciergeRequest.setMemberId(getMemberId());
            // The request carries type, comment text and images. The chosen area is not placed on
            // it.
            conciergeRequest.setRequestedText(getText(txtComments));
            conciergeRequest.setImages(getImages());
            conciergeRequest.setRequestType(requestTypes.get(selectedRequestTypeIndex));
            showLoader();
            conciergeRequestManager.createServiceRequest(conciergeRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden for every response. On an invalid response no message
                    // is shown and the screen stays open.
                    hideLoader();
                    if (response.isValid()) {
                        // On success the response body is shown as a message string, and
                        // dismissing it leaves the screen through onBackPressed.
                        showInfoDialog((String) response.getResponse(),
                                new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        onBackPressed();
                                    }
                                });
                    }
                }
            });
        }
    }

    private ArrayList<Image> getImages() {
        // List position becomes the image id: two strings a and b yield Image(0, a) and Image(1,
        // b).
        ArrayList<Image> images = new ArrayList<>();
        for (int i=0;i<base64Images.size();i++) {
            Image image = new Image(i,base64Images.get(i));
            images.add(image);
        }
        return images;
    }

    private void handleAreaPicker() {
        // Toggles the panel. A visibility of INVISIBLE matches neither case, so nothing happens.
        switch (linRequestAreaPicker.getVisibility()) {
            case View.VISIBLE:
                hidePicker(linRequestAreaPicker);
                break;
            case View.GONE:
                showPicker(linRequestAreaPicker);
                break;
        }
    }

    private void handleAreaTypePicker() {
        // Same toggle for the type panel, despite the method's name.
        switch (linRequestTypePicker.getVisibility()) {
            case View.VISIBLE:
                hidePicker(linRequestTypePicker);
                break;
            case View.GONE:
                showPicker(linRequestTypePicker);
                break;
        }
    }

    private void showPicker(LinearLayout linPicker) {
        // Compared by reference to the bound field. Opening one panel always closes the other and
        // resets its arrow, so at most one dropdown is open.
        if (linPicker == linRequestAreaPicker) {
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableUpArrow, null);
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableDownArrow, null);
            linRequestTypePicker.setVisibility(View.GONE);
            // With no data the arrows still change, but the panel stays hidden.
            if (requestAreas.isEmpty()) {
                return;
            }
        } else {
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableUpArrow, null);
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableDownArrow, null);
            linRequestAreaPicker.setVisibility(View.GONE);
            if (requestTypes.isEmpty()) {
                return;
            }
        }
        // Reached only when the matching list has entries.
        linPicker.setVisibility(View.VISIBLE);
    }

    private void hidePicker(LinearLayout linPicker) {
        // Only the closed panel's arrow is reset; the other header keeps its current arrow.
        linPicker.setVisibility(View.GONE);
        if (linPicker == linRequestAreaPicker) {
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableDownArrow, null);
        } else {
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableDownArrow, null);

        }
    }

    private void populateTypesPicker() {
        // This local array hides the requestTypes field. The listeners below capture the array of
        // names, and its positions match the field's list one to one.
        final String[] requestTypes = getTypesInArray();
        // A null or empty array keeps the panel hidden, which also stops showPicker from showing
        // it.
        if (requestTypes == null || requestTypes.length <= 0) {
            linRequestTypePicker.setVisibility(View.GONE);
        } else {
            setNumberPickerDividerColor(pickerRequestTypePicker, R.color.colorBlack);
            // NumberPicker checks the displayed values against the min/max range. Clearing them
            // first, and setting them again after the new max, lets the range change without a
            // length mismatch.
            pickerRequestTypePicker.setDisplayedValues(null);
            pickerRequestTypePicker.setMinValue(0);
            pickerRequestTypePicker.setSaveFromParentEnabled(false);
            pickerRequestTypePicker.setSaveEnabled(true);
            // For example, three type names give a range of 0 to 2, so each wheel value is an
            // index into requestTypes.
            pickerRequestTypePicker.setMaxValue(requestTypes.length - 1);
            pickerRequestTypePicker.setDisplayedValues(requestTypes);
            pickerRequestTypePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, the wheel stops at the first and last names.
            pickerRequestTypePicker.setWrapSelectorWheel(false);
            pickerRequestTypePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Scrolling selects right away and updates the header text.
                    selectedRequestTypeIndex = newVal;
                    requestTypeSelected = requestTypes[newVal];
                    txtRequestTypeName.setText(requestTypeSelected);
                }
            });
            pickerRequestTypePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the wheel confirms the choice. If the user never scrolled, the first
                    // entry is taken with index 0, so confirming without moving still picks
                    // something.
                    if (requestTypeSelected == null && requestTypes.length > 0) {
                        requestTypeSelected = requestTypes[0];
                        selectedRequestTypeIndex = 0;
                    }
                    txtRequestTypeName.setText(requestTypeSelected);
                    // Closes the panel and resets its arrow after the choice.
                    hidePicker(linRequestTypePicker);
                }
            });
            pickerRequestTypePicker.setSelected(true);
        }
    }
    private void populateAreaPicker() {
        // Mirrors populateTypesPicker for areas. The chosen name and index are kept in the area
        // fields only.
        final String[] areas = getAreasInArray();
        if (areas == null || areas.length <= 0) {
            linRequestAreaPicker.setVisibility(View.GONE);
        } else {
            setNumberPickerDividerColor(pickerRequestArea, R.color.colorBlack);
            pickerRequestArea.setDisplayedValues(null);
            pickerRequestArea.setMinValue(0);
            pickerRequestArea.setSaveFromParentEnabled(false);
            pickerRequestArea.setSaveEnabled(true);
            // Same range rule: the picker's max is one less than the number of areas.
            pickerRequestArea.setMaxValue(areas.length - 1);
            pickerRequestArea.setDisplayedValues(areas);
            pickerRequestArea.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerRequestArea.setWrapSelectorWheel(false);
            pickerRequestArea.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedRequestAreaIndex = newVal;
                    requestAreaSelected = areas[newVal];
                    txtRequestAreaName.setText(requestAreaSelected);
                }
            });
            pickerRequestArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to the first area when the wheel was tapped without scrolling.
                    if (requestAreaSelected == null && areas != null && areas.length > 0) {
                        requestAreaSelected = areas[0];
                        selectedRequestAreaIndex = 0;
                    }
                    txtRequestAreaName.setText(requestAreaSelected);
                    hidePicker(linRequestAreaPicker);
                }
            });
            pickerRequestArea.setSelected(true);
        }
    }


    /**
     * Returns null rather than an empty array when there are no areas; callers treat the two the
     * same. Names keep list order, so picker value i maps to requestAreas.get(i).
     */
    private String[] getAreasInArray() {
        String[] strings = null;
        if (requestAreas != null && !requestAreas.isEmpty()) {
            strings = new String[requestAreas.size()];
            int index = 0;
            for (RequestArea Area : requestAreas) {
                strings[index] = Area.getAreaName();
                index++;
            }
        }

        return strings;
    }

    /**
     * Same mapping for types: returns null for a null or empty list, and element i is the name of
     * requestTypes.get(i).
     */
    private String[] getTypesInArray() {
        String[] strings = null;
        if (requestTypes != null && !requestTypes.isEmpty()) {
            strings = new String[requestTypes.size()];
            int index = 0;
            for (RequestType RequestType : requestTypes) {
                strings[index] = RequestType.getName();
                index++;
            }
        }
        return strings;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen pauses, for example after typing a comment.
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Returns the chosen type name, or null until one is picked.
     */
    public String getRequestTypeSelected() {
        return requestTypeSelected;
    }

    /**
     * Sets only the name; selectedRequestTypeIndex is left unchanged.
     */
    public void setRequestTypeSelected(String requestTypeSelected) {
        this.requestTypeSelected = requestTypeSelected;
    }

    /**
     * Returns the chosen area name, or null until one is picked.
     */
    public String getRequestAreaSelected() {
        return requestAreaSelected;
    }

    public void setRequestAreaSelected(String requestAreaSelected) {
        this.requestAreaSelected = requestAreaSelected;
    }

    private void showCameraDialog() {
        // onOkayPressed starts the camera, onCancelledPressed opens the gallery, and the close
        // icon does nothing.
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                takePicture();
            }

            @Override
            public void onCancelledPressed() {
                chooseImage();
            }

            @Override
            public void onCrossClicked() {
            }
        });
    }

    private void takePicture() {
        // The same value is stored in chooserType and passed to the manager. chooserType is
        // written to saved state whenever it is non-zero.
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this, 294, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // Any exception from choose() is only printed. In that case mediaPath keeps its old
            // value and no chooser result arrives.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void chooseImage() {
        // Gallery path: same steps as takePicture but with 291, and mediaPath is again taken from
        // choose().
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this, 291, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), requestCode + "");
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // The manager is null when the fragment was recreated while the chooser was open. It
            // is rebuilt using the request code as chooser type and reinitialized with the
            // restored mediaPath before the result is submitted.
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            // submit processes the result and reports back through onImageChosen or onError.
            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onError(final String reason) {
        // The chooser may report from a background thread, so the toast is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        // The paths are stored right away so onSaveInstanceState can keep them.
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    // The thumbnail, not the original, is decoded, so the uploaded string is the
                    // smaller picture.
                    File thumbnail = new File(new File(image.getFileThumbnail()).getAbsolutePath());
                    Bitmap bitmap = Utilities.getBitmap(thumbnail);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byte_arr = stream.toByteArray();
                    // Flag 0 is Base64.DEFAULT, which puts line breaks in the encoded text.
                    String encodedString = Base64.encodeToString(byte_arr, 0);
                    Utilities.displayImage(getActivity(),thumbnail,imgCaptured);
                    imgCaptured.setVisibility(View.VISIBLE);
                    // Adding here makes base64Images non-empty, which stops the capture button
                    // from opening another chooser.
                    base64Images.add(encodedString);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onImagesChosen(final ChosenImages images) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Zero means no chooser has been started, so nothing is saved for it.
        if (chooserType != 0) {
            outState.putInt("chooser_type", chooserType);
        }
        if (mediaPath != null) {
            outState.putString("media_path", mediaPath);
        }
        // The thumbnail paths are saved only together with an original path.
        if (finalPath != null) {
            outState.putString("final_path", finalPath);
            outState.putString("thumb_path", thumbPath);
            outState.putString("thumb_path_small", thumbPathSmall);
        }
    }


    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
        // A denied permission does nothing. Camera is the only permission handled.
        if (permissionGranted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }
        }
    }

    /**
     * Adds one row per image to linImages. The row's index (child count minus one) and the data go
     * into a CapturedImageInfo tag on its delete icon; the first row gets 0 and the second 1.
     */
    private void addViews(String imgUrl, String base64EncodedData) {
        FragmentActivity activity = getActivity();
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_item_concierge_request, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.iconImage);
        final ImageView imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        linImages.addView(view);
        themeManager.applyIconsColorFilter(imgDelete, theme.getPalette().getAccentColor().getColorCode());
        CapturedImageInfo capturedImageInfo = new CapturedImageInfo(linImages.getChildCount() - 1, imgUrl,
                base64EncodedData);
        linImages.setTag(capturedImageInfo);
        imgDelete.setTag(capturedImageInfo);
        // The list is kept in step with the rows, so a row's index also locates its string here.
        base64Images.add(base64EncodedData);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog("Warning", "Do you want to delete this image?",
                        "Okay", "Cancel", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                // The tag's index is used both to remove the row and to remove its
                                // string from base64Images.
                                linImages.removeViewAt(((CapturedImageInfo) imgDelete.getTag()).getIndex());
                                base64Images.remove(((CapturedImageInfo) imgDelete.getTag()).getIndex());
                                // Once the last row is gone, the capture button becomes visible
                                // again.
                                if (linImages.getChildCount() == 0) {
                                    imgCaptureImage.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
            }
        });
        scrollHorizontal.smoothScrollTo(0, view.getBottom());
        view.invalidate();
        // The capture button is made invisible while any row is present.
        if (linImages.getChildCount() > 0) {
            imgCaptureImage.setVisibility(View.INVISIBLE);
        }
    }

}
