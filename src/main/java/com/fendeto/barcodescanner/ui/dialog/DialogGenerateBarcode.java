/*
 * Full-screen dialog that builds a QR code from one of seven input forms, shows it, and lets the
 * user save it as a JPEG in Downloads or share it as a PNG. The type string given to newInstance
 * picks which form section onCreateView reveals. Each generate button reads its fields, validates
 * them, and hands content plus an optional contact Bundle to createBitMap. createBitMap keeps the
 * last bitmap in myBitmap, which saveFile and saveToShare later read, so saving or sharing needs a
 * successful generate first. unhideHide swaps between the form view and the result view.
 */
package com.fendeto.barcodescanner.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.fendeto.barcodescanner.R;
import com.fendeto.barcodescanner.Utils.QRCodeEncoder;
import com.fendeto.barcodescanner.Utils.ToastUtils;
import com.fendeto.barcodescanner.Utils.ValidatorUtils;
import com.fendeto.barcodescanner.repository.BarcodeReposity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Fields bound by ButterKnife in onCreateView are usable only between that bind and the unbind in
 * onDestroyView.
 */
public class DialogGenerateBarcode extends DialogFragment {
    @BindView(R.id.barcode)
    RelativeLayout barcode;
    /**
     * Type key read from the arguments in onCreate. It selects the form section, is upper-cased as
     * the heading, and is stored with each generated code. Because it is static, it holds the
     * value from whichever instance last ran onCreate.
     */
    public static String barcode_type;
    @BindView(R.id.btn_save)
    LinearLayout btnSave;
    @BindView(R.id.imageSave)
    TextView imageSave;
    @BindView(R.id.ed_clipboard)
    EditText edClipboard;
    @BindView(R.id.telLayout)
    TextInputLayout telLayout;
    @BindView(R.id.ed_website)
    EditText edWebsite;
    @BindView(R.id.generate_contact)
    Button generateContact;
    @BindView(R.id.generate_tel)
    Button generateTel;
    @BindView(R.id.ed_tel)
    EditText edTel;
    /**
     * Body text of the email; it is joined after "?body=" in the generated content.
     */
    @BindView(R.id.ed_email_content)
    EditText edEmailContent;

    /**
     * Address part of the email content, placed before "?body=".
     */
    @BindView(R.id.ed_email_phone)
    EditText edEmailPhone;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.ed_sms_phone)
    EditText edSmsPhone;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.imageBitmap)
    ImageView imageBitmap;
    /**
     * Result panel holding the generated image and its labels; unhideHide shows it in place of
     * mainView.
     */
    @BindView(R.id.saveView)
    LinearLayout saveView;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.mainView)
    LinearLayout mainView;
    @BindView(R.id.ed_email_contentv)
    View edEmailContentv;
    @BindView(R.id.conatcContentLayout)
    TextInputLayout conatcContentLayout;
    @BindView(R.id.smsPhoneLayout)
    TextInputLayout smsPhoneLayout;
    @BindView(R.id.view_email)
    View viewEmail;
    @BindView(R.id.emailContentLayout)
    TextInputLayout emailContentLayout;
    @BindView(R.id.emailLayout)
    TextInputLayout emailLayout;
    @BindView(R.id.rvEmail)
    RelativeLayout rvEmail;
    @BindView(R.id.generate_email)
    Button generateEmail;
    @BindView(R.id.viesms)
    View viesms;
    @BindView(R.id.telSms)
    TextInputLayout telSms;
    @BindView(R.id.rvSms)
    RelativeLayout rvSms;
    @BindView(R.id.generate_sms)
    Button generateSms;
    @BindView(R.id.webLayout)
    TextInputLayout webLayout;
    @BindView(R.id.generate_website)
    Button generateWebsite;
    @BindView(R.id.rvWebsite)
    RelativeLayout rvWebsite;
    @BindView(R.id.viewtel)
    View viewtel;
    @BindView(R.id.telClipBoard)
    TextInputLayout telClipBoard;
    @BindView(R.id.generate_clip)
    Button generateClip;
    @BindView(R.id.rvClipBoard)
    RelativeLayout rvClipBoard;
    @BindView(R.id.viewclip)
    View viewclip;
    @BindView(R.id.textLayout)
    TextInputLayout textLayout;
    @BindView(R.id.et_color)
    EditText edText;
    @BindView(R.id.rvTel)
    RelativeLayout rvTel;
    @BindView(R.id.viewtext)
    View viewtext;
    @BindView(R.id.generate_text)
    Button generateText;
    @BindView(R.id.rvTextV1)
    RelativeLayout rvText;
    @BindView(R.id.viewwebsite)
    View viewwebsite;
    @BindView(R.id.ed_contact_name)
    EditText edContactName;
    @BindView(R.id.view_contact_name)
    View viewContactName;
    @BindView(R.id.contactLayout)
    TextInputLayout contactLayout;
    @BindView(R.id.ed_contact_phone)
    EditText edContactPhone;
    @BindView(R.id.rvContact)
    RelativeLayout rvContact;
    @BindView(R.id.view_contact_eee)
    View viewContactEee;
    @BindView(R.id.rvBarcode)
    RelativeLayout rvBarcode;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    public static File fileBitmap;
    /**
     * Created for each view in onCreateView; every successful generate passes its type and content
     * to it.
     */
    BarcodeReposity barcodeReposity;
    /**
     * Last bitmap produced by createBitMap. It is null until the first success and is read by
     * saveFile and saveToShare.
     */
    Bitmap myBitmap;
    public static String content;
    @BindView(R.id.generate_type)
    TextView generateType;
    @BindView(R.id.view_sms_phone)
    View viewSmsPhone;
    @BindView(R.id.imageView)
    ImageView imageView;


    /**
     * Stores stringType under "type", the key onCreate reads; the content parameter is not put
     * into the arguments.
     */
    public static DialogGenerateBarcode newInstance(String stringType, String content) {
        DialogGenerateBarcode dialog = new DialogGenerateBarcode();
        Bundle args = new Bundle();
        args.putString("type", stringType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen style before the dialog is built; onStart then stretches the
        // window as well.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Requires arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        barcode_type = getArguments().getString("type");
    }

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_generate_qrcode, container, false);
        // Binding has to come before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);
        Log.e("type", barcode_type + "-------------->");
        barcodeReposity = new BarcodeReposity(getContext());

        // A null type throws here.
        generateType.setText(barcode_type.toUpperCase());
        // Each case reveals one form section and sets a matching icon, and a type outside these
        // seven reveals none. Example: "sms" shows rvSms with the speech-bubble icon under the
        // heading "SMS".
        switch (barcode_type) {
            case "text":
                rvText.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_document));
                break;

            case "clipboard":
                rvClipBoard.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_document));
                break;
            case "sms":
                rvSms.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_speech_bubble));
                break;
            case "website":
                rvWebsite.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_domain));
                break;
            case "tel":
                rvTel.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_cellphone));
                break;
            case "contact":
                rvContact.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_man_user));
                break;
            case "email":
                rvEmail.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_email_24));
                break;
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after super.onStart, when the dialog window exists, so the MATCH_PARENT size
            // takes effect. getDialog() can be null when the fragment is not shown as a dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, bound view fields must not be touched.
        unbinder.unbind();
    }

    /**
     * Encodes content as a QR code with dimension 660 through QRCodeEncoder; the bundle carries
     * contact fields and encodeType tells the encoder how to read them. On success it stores the
     * bitmap, switches to the result view, records the code and fills the labels. On
     * WriterException it returns null and leaves the view and the record unchanged.
     */
    public Bitmap createBitMap(Bundle bundle, String content, String encodeType) throws WriterException {
        Bitmap bitmap;

        int dimension = 660;
        QRCodeEncoder encoder = new QRCodeEncoder(content, bundle, encodeType, BarcodeFormat.QR_CODE.toString(), dimension);
        try {
            bitmap = encoder.encodeAsBitmap();
            // Kept for the later save and share actions.
            myBitmap = bitmap;
            showBitmap(bitmap);
            // Recorded only after a successful encode, under the current barcode_type.
            barcodeReposity.insertTask(barcode_type, content);
            // Contact codes pass null content, so the previous content label stays as it was.
            if (content != null) {
                textContent.setText("Content: " + content);
            }
            textType.setText("Format: " + barcode_type);

        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;

    }


    public void showBitmap(Bitmap bitmap) {
        this.unhideHide(true);
        imageBitmap.setImageBitmap(bitmap);

    }

    /**
     * true shows the result panel and hides the forms; false does the reverse, which is what the
     * back button uses.
     */
    public void unhideHide(boolean yes) {
        if (yes) {
            saveView.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.GONE);
        } else {
            saveView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.generate_text, R.id.generate_clip, R.id.generate_contact, R.id.generate_tel, R.id.generate_sms, R.id.generate_email, R.id.imageSave, R.id.imageBack, R.id.imageBitmap, R.id.btn_save, R.id.generate_website})
    public void onViewClicked(View view) {


        // Each generate case builds content and calls createBitMap, and a failed ValidatorUtils
        // check skips generation. Clicks on imageBitmap match no case and do nothing.
        switch (view.getId()) {
            case R.id.generate_email:
                String email_content = edEmailContent.getText().toString();
                String email_phone = edEmailPhone.getText().toString();
                if (ValidatorUtils.validate(new EditText[]{edEmailContent, edEmailPhone})) {
                    String emailContent = email_phone + "?body=" + email_content;
                    Bundle bundle = null;
                    String encodeType = "EMAIL_TYPE";
                    try {
                        createBitMap(bundle, emailContent, encodeType);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.generate_sms:
                String sms_phone = edSmsPhone.getText().toString();
                String sms_content = edSms.getText().toString();

                if (ValidatorUtils.validate(new EditText[]{edSmsPhone, edSms})) {
                    Bundle bundle = null;
                    // Example: number 123 and text hi give "123?body=hi", encoded with SMS_TYPE.
                    String smsData = sms_phone + "?body=" + sms_content;
                    String encodeType = "SMS_TYPE";
                    try {
                        createBitMap(bundle, smsData, encodeType);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.generate_website:

                String websiteData = edWebsite.getText().toString();


                // The URL is checked in lower case; an invalid one gets an error toast and no
                // code.
                if (isValidUrl(websiteData)) {

                    Bundle bundle = null;
                    // Encoded as plain text, so the code carries the URL exactly as typed,
                    // original case included.
                    String encodeType = "TEXT_TYPE";
                    try {
                        createBitMap(bundle, websiteData, encodeType);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showErrorToast(getContext(), "Invalid URL");
                }


                break;
            case R.id.generate_tel:
                String telData = edTel.getText().toString();
                if (ValidatorUtils.validate(new EditText[]{edTel})) {
                    String encodeType = "PHONE_TYPE";
                    Bundle bundle = null;
                    try {
                        createBitMap(bundle, telData, encodeType);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.generate_text:
                // This case has no validation, so an empty field is still passed to the encoder.
                String text = edText.getText().toString();
                Bundle bundle = null;
                String encodeType = "TEXT_TYPE";

                try {
                    createBitMap(bundle, text, encodeType);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.generate_clip:

                String value = edClipboard.getText().toString();
                // The value goes into the bundle under the contact NAME key and also into the
                // content string.
                Bundle bundle1 = new Bundle();
                bundle1.putString(ContactsContract.Intents.Insert.NAME, value);
                try {
                    createBitMap(bundle1, value, "TEXT_TYPE");
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.generate_contact:
                String name = edContactName.getText().toString();
                String phone = edContactPhone.getText().toString();


                // The bundle is built before validation, but it is used only if both fields pass.
                Bundle b1 = new Bundle();
                b1.putString(ContactsContract.Intents.Insert.NAME, name);
                b1.putString(ContactsContract.Intents.Insert.PHONE, phone);

                if (ValidatorUtils.validate(new EditText[]{edContactName, edContactPhone})) {
                    try {
                        // Content is null here; the encoder takes the name and phone from the
                        // bundle under the Contacts insert keys.
                        createBitMap(b1, null, "CONTACT_TYPE");
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Opens the naming dialog that saves a JPEG to Downloads.
            case R.id.imageSave:
                nameQrcode();
                break;
            case R.id.imageBack:
                this.unhideHide(false);
                break;
            // Share path: the storage permission is requested first, and a denial leads to the
            // settings dialog.
            case R.id.btn_save:
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                saveToShare();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                showSettingsDialog();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Goes straight on to the system prompt without showing an
                                // explanation first.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
        }
    }

    private boolean isValidUrl(String editText) {
        // Lower-casing first means a scheme or host typed in capitals is matched the same way.
        return Patterns.WEB_URL.matcher(editText.toLowerCase()).matches();
    }

    public boolean validCellPhone(String number) {
        return Patterns.PHONE.matcher(number).matches();

    }

    /**
     * Builds a small dialog that asks for a file name. Its button requests the storage permission,
     * then validates the name. On success the dialog closes, a progress dialog appears, the file
     * is written, and the outcome is reported 800 ms later. If the name fails validation, the
     * naming dialog stays open.
     */
    public void nameQrcode() {
        View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.row_save_details, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(viewDialog);

        AlertDialog alertDialog = builder.create();
        EditText edName = viewDialog.findViewById(R.id.ed_name);
        Button button = viewDialog.findViewById(R.id.btn_continue_save);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                if (ValidatorUtils.validate(new EditText[]{edName})) {
                                    alertDialog.dismiss();
                                    ProgressDialog progressDialog = new ProgressDialog(getContext());
                                    progressDialog.setMessage("Saving ....");
                                    progressDialog.show();

                                    // Runs on the main thread before the delay starts. The
                                    // progress dialog and the toast follow a fixed 800 ms later;
                                    // the toast tells whether the write succeeded.
                                    boolean saved = saveFile(myBitmap, edName.getText().toString());

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            Toast.makeText(getContext(), saved ? "Saved" : "Not saved", Toast.LENGTH_SHORT).show();
                                        }
                                    }, 800);
                                }

                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                showSettingsDialog();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();


            }
        });
        // Touches outside the dialog don't close it.
        alertDialog.setCanceledOnTouchOutside(false);
        // requestFeature has to run before show(), or the window rejects it.
        Objects.requireNonNull(alertDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();


    }

    /**
     * Writes the bitmap as JPEG at quality 90 under the public Downloads directory. A file already
     * at that path is deleted first, so saving under the same name replaces it. Returns false,
     * with no scan or notification, when the file can't be written.
     */
    public boolean saveFile(Bitmap bitmap, String fileName) {
        // Example: the name shop gives the path <Downloads>/shop.jpg.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
        String filePath = dir + fileName + ".jpg";

        File file = new File(filePath);
        File directory = new File(dir);
        // The result of mkdirs is not checked; a directory that still doesn't exist shows up as
        // FileNotFoundException when the stream opens.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on every path, including the exception paths.
        try (FileOutputStream fos = new FileOutputStream(file)) {

            // The flush only follows a successful compress.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Tells the media scanner to index the new file so gallery apps list it.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        notification(fileName, filePath, getContext());
        return true;
    }

    /**
     * Offers a way to the app's settings page after the storage permission is denied; Cancel only
     * closes the dialog.
     */
    private void showSettingsDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setTitle("Storage Permissions");
        builder.setMessage("This app needs Storage permission to save transaction, " +
                "You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Posts a notification titled with the app name and showing the file name; tapping it opens
     * the saved image in an image viewer.
     */
    public static void notification(String fileName, String filePath, Context context) {
        Uri uri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // NEW_TASK is needed because the activity is started from a notification, outside any
        // task; CLEAR_TASK clears that task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent i = Intent.createChooser(intent, "Open with");
        // Data and type are set on intent itself after the chooser is built, and intent is what
        // the pending intent wraps.
        intent.setDataAndType(uri, "image/*");

        // The current time, cut to int, serves as the request code. With FLAG_CANCEL_CURRENT, any
        // earlier matching pending intent is cancelled and replaced.
        int requestID = (int) System.currentTimeMillis();
        //Pending intent to handle launch of Activity in intent above
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,
                requestID,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // The vibration pattern alternates wait and on times in ms: wait 1000, vibrate 1000, pause
        // 1000, vibrate 1000.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle("Barcode Scanner")
                .setContentText(fileName)
                .setSmallIcon(R.drawable.barcode)
                .setContentIntent(pendingNotificationIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000})
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is fixed at 0, so each save replaces the previous notification rather than adding
        // another.
        manager.notify(0, notification);
    }

    /**
     * Opens this app's details screen in system settings; the package URI selects the app.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        // Request code 101 tags the result of the settings screen.
        startActivityForResult(intent, 101);
    }

    /**
     * Writes myBitmap as a PNG to cache/images/image.png and offers it to other apps through a
     * share chooser. It needs a bitmap from createBitMap first.
     */
    public void saveToShare() {
        try {
            File cachePath = new File(getContext().getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
            // PNG is lossless, so the quality argument of 100 has no effect.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Rebuilds the same path written above so it can be turned into a content URI.
        File imagePath = new File(getContext().getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority must match the FileProvider declared for the app, and the cache images
        // folder must be among its configured paths; otherwise this throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(getContext(), "com.fendeto.barcodescanner.fileprovider", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type comes from the resolver, which asks the provider; for this .png file
            // that is image/png.
            shareIntent.setDataAndType(contentUri, getContext().getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }


    }
}
