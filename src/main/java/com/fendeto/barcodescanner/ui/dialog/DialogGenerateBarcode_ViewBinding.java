/*
 * Wires a DialogGenerateBarcode to its inflated layout. The constructor looks up each view the
 * dialog uses by resource id, casts it to the declared widget type and stores it in the dialog's
 * fields. It then attaches click listeners to eleven of those views. Every listener forwards to
 * the one target.onViewClicked, so that method has to tell the clicked view apart by its id.
 * unbind reverses this work by clearing each field and listener, and it may run only once per
 * binding. The constructor must complete before unbind is called, because unbind dereferences the
 * stored click views without null checks.
 */
package com.fendeto.barcodescanner.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendeto.barcodescanner.R;

/**
 * Keeps the dialog only between construction and unbind; unbind uses a null target to detect that
 * it has already run.
 */
public class DialogGenerateBarcode_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind call fails fast instead
   * of repeating the clearing.
   */
  private DialogGenerateBarcode target;

  /**
   * Untyped references to the eleven clickable views, kept apart from the dialog's typed fields so
   * unbind can still remove their listeners after it has nulled those fields.
   */
  private View generateTextClicked;
  private View generateWebsiteClicked;
  private View generateTelClicked;
  private View generateClipClicked;
  private View generateSmsClicked;
  private View generateEmailClicked;
  private View generateContactClicked;
  private View imageBackClicked;
  private View imageSaveClicked;
  private View imageBitmapClicked;
  private View btnSaveClicked;

  /**
   * Must run on the main thread, as annotated, because it reads views and sets listeners. The
   * lookup throws if an id is absent from source or if a view has a different class than
   * requested, and the quoted field description goes into the error message, so the layout and the
   * dialog's field types must stay in step.
   */
  @UiThread
  public DialogGenerateBarcode_ViewBinding(final DialogGenerateBarcode target, View source) {
    this.target = target;

    // Reused for each clickable view: each view is found untyped first so it can be both cast into
    // the dialog field and kept for unbind.
    View view;
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rvTextV1, "field 'rvText'", RelativeLayout.class);
    target.generateType = Utils.findRequiredViewAsType(source, R.id.generate_type, "field 'generateType'", TextView.class);
    target.edText = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'edText'", EditText.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", TextInputLayout.class);
    target.viewtext = Utils.findRequiredView(source, R.id.viewtext, "field 'viewtext'");
    // The description names both the field and onViewClicked, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.generate_text, "field 'generateText' and method 'onViewClicked'");
    // castView checks that the found view is a Button before storing it, while the untyped
    // reference goes into generateTextClicked.
    target.generateText = Utils.castView(view, R.id.generate_text, "field 'generateText'", Button.class);
    generateTextClicked = view;
    // The debouncing listener drops clicks that arrive before its re-enable post has run, so a
    // fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous class captures the final target parameter, not this.target, so it keeps
        // calling into the dialog until unbind removes the listener.
        target.onViewClicked(clickedView);
      }
    });
    target.edWebsite = Utils.findRequiredViewAsType(source, R.id.ed_website, "field 'edWebsite'", EditText.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'webLayout'", TextInputLayout.class);
    target.viewwebsite = Utils.findRequiredView(source, R.id.viewwebsite, "field 'viewwebsite'");
    // Same pattern as the text button: find the view untyped, cast it to Button, keep the raw
    // view, then route clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.generate_website, "field 'generateWebsite' and method 'onViewClicked'");
    target.generateWebsite = Utils.castView(view, R.id.generate_website, "field 'generateWebsite'", Button.class);
    generateWebsiteClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvWebsite = Utils.findRequiredViewAsType(source, R.id.rvWebsite, "field 'rvWebsite'", RelativeLayout.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
    target.telLayout = Utils.findRequiredViewAsType(source, R.id.telLayout, "field 'telLayout'", TextInputLayout.class);
    target.viewtel = Utils.findRequiredView(source, R.id.viewtel, "field 'viewtel'");
    view = Utils.findRequiredView(source, R.id.generate_tel, "field 'generateTel' and method 'onViewClicked'");
    target.generateTel = Utils.castView(view, R.id.generate_tel, "field 'generateTel'", Button.class);
    generateTelClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rvTel, "field 'rvTel'", RelativeLayout.class);
    target.edClipboard = Utils.findRequiredViewAsType(source, R.id.ed_clipboard, "field 'edClipboard'", EditText.class);
    target.telClipBoard = Utils.findRequiredViewAsType(source, R.id.telClipBoard, "field 'telClipBoard'", TextInputLayout.class);
    target.viewclip = Utils.findRequiredView(source, R.id.viewclip, "field 'viewclip'");
    view = Utils.findRequiredView(source, R.id.generate_clip, "field 'generateClip' and method 'onViewClicked'");
    target.generateClip = Utils.castView(view, R.id.generate_clip, "field 'generateClip'", Button.class);
    generateClipClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvClipBoard = Utils.findRequiredViewAsType(source, R.id.rvClipBoard, "field 'rvClipBoard'", RelativeLayout.class);
    // The SMS section binds two input rows, phone and message, before its button; the text,
    // website, telephone and clipboard sections bind one row each.
    target.edSmsPhone = Utils.findRequiredViewAsType(source, R.id.ed_sms_phone, "field 'edSmsPhone'", EditText.class);
    target.smsPhoneLayout = Utils.findRequiredViewAsType(source, R.id.smsPhoneLayout, "field 'smsPhoneLayout'", TextInputLayout.class);
    target.viewSmsPhone = Utils.findRequiredView(source, R.id.view_sms_phone, "field 'viewSmsPhone'");
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    target.telSms = Utils.findRequiredViewAsType(source, R.id.telSms, "field 'telSms'", TextInputLayout.class);
    target.viesms = Utils.findRequiredView(source, R.id.viesms, "field 'viesms'");
    view = Utils.findRequiredView(source, R.id.generate_sms, "field 'generateSms' and method 'onViewClicked'");
    target.generateSms = Utils.castView(view, R.id.generate_sms, "field 'generateSms'", Button.class);
    generateSmsClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvSms = Utils.findRequiredViewAsType(source, R.id.rvSms, "field 'rvSms'", RelativeLayout.class);
    // The email section likewise binds two inputs, an address row and a content row, ahead of its
    // generate button.
    target.edEmailPhone = Utils.findRequiredViewAsType(source, R.id.ed_email_phone, "field 'edEmailPhone'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);
    target.viewEmail = Utils.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    target.edEmailContent = Utils.findRequiredViewAsType(source, R.id.ed_email_content, "field 'edEmailContent'", EditText.class);
    target.emailContentLayout = Utils.findRequiredViewAsType(source, R.id.emailContentLayout, "field 'emailContentLayout'", TextInputLayout.class);
    target.edEmailContentv = Utils.findRequiredView(source, R.id.ed_email_contentv, "field 'edEmailContentv'");
    view = Utils.findRequiredView(source, R.id.generate_email, "field 'generateEmail' and method 'onViewClicked'");
    target.generateEmail = Utils.castView(view, R.id.generate_email, "field 'generateEmail'", Button.class);
    generateEmailClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvEmail = Utils.findRequiredViewAsType(source, R.id.rvEmail, "field 'rvEmail'", RelativeLayout.class);
    // The contact section binds a name row and a phone row; the conatcContentLayout and
    // viewContactEee ids are used exactly as the layout defines them.
    target.edContactName = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'edContactName'", EditText.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'contactLayout'", TextInputLayout.class);
    target.viewContactName = Utils.findRequiredView(source, R.id.view_contact_name, "field 'viewContactName'");
    target.edContactPhone = Utils.findRequiredViewAsType(source, R.id.ed_contact_phone, "field 'edContactPhone'", EditText.class);
    target.conatcContentLayout = Utils.findRequiredViewAsType(source, R.id.conatcContentLayout, "field 'conatcContentLayout'", TextInputLayout.class);
    target.viewContactEee = Utils.findRequiredView(source, R.id.view_contact_eee, "field 'viewContactEee'");
    view = Utils.findRequiredView(source, R.id.generate_contact, "field 'generateContact' and method 'onViewClicked'");
    target.generateContact = Utils.castView(view, R.id.generate_contact, "field 'generateContact'", Button.class);
    generateContactClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rvContact, "field 'rvContact'", RelativeLayout.class);
    // imageView and mainView get no listener, so they are only stored here and later cleared by
    // unbind.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    // imageBack, imageSave and imageBitmap are cast to ImageView, TextView and ImageView
    // respectively. If the layout changes a widget's class, castView throws when the dialog is
    // created.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSave, "field 'imageSave' and method 'onViewClicked'");
    target.imageSave = Utils.castView(view, R.id.imageSave, "field 'imageSave'", TextView.class);
    imageSaveClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBitmap, "field 'imageBitmap' and method 'onViewClicked'");
    target.imageBitmap = Utils.castView(view, R.id.imageBitmap, "field 'imageBitmap'", ImageView.class);
    imageBitmapClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvBarcode = Utils.findRequiredViewAsType(source, R.id.rvBarcode, "field 'rvBarcode'", RelativeLayout.class);
    // btnSave is cast to LinearLayout rather than Button, so the shared handler receives clicks
    // from container views too. castView only checks the view against LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LinearLayout.class);
    btnSaveClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last four views are plain lookups with no listener; unbind clears them at the end of its
    // field list.
    target.saveView = Utils.findRequiredViewAsType(source, R.id.saveView, "field 'saveView'", LinearLayout.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the dialog's fields can still be cleared after
    // this.target has been nulled.
    DialogGenerateBarcode target = this.target;
    // A second call throws IllegalStateException instead of silently repeating, so callers must
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields drops its references to the layout. Any later use of these
    // fields inside the dialog throws NullPointerException, so dialog code must not touch them
    // after unbind.
    target.rvText = null;
    target.generateType = null;
    target.edText = null;
    target.textLayout = null;
    target.viewtext = null;
    target.generateText = null;
    target.edWebsite = null;
    target.webLayout = null;
    target.viewwebsite = null;
    target.generateWebsite = null;
    target.rvWebsite = null;
    target.edTel = null;
    target.telLayout = null;
    target.viewtel = null;
    target.generateTel = null;
    target.rvTel = null;
    target.edClipboard = null;
    target.telClipBoard = null;
    target.viewclip = null;
    target.generateClip = null;
    target.rvClipBoard = null;
    target.edSmsPhone = null;
    target.smsPhoneLayout = null;
    target.viewSmsPhone = null;
    target.edSms = null;
    target.telSms = null;
    target.viesms = null;
    target.generateSms = null;
    target.rvSms = null;
    target.edEmailPhone = null;
    target.emailLayout = null;
    target.viewEmail = null;
    target.edEmailContent = null;
    target.emailContentLayout = null;
    target.edEmailContentv = null;
    target.generateEmail = null;
    target.rvEmail = null;
    target.edContactName = null;
    target.contactLayout = null;
    target.viewContactName = null;
    target.edContactPhone = null;
    target.conatcContentLayout = null;
    target.viewContactEee = null;
    target.generateContact = null;
    target.rvContact = null;
    target.imageView = null;
    target.mainView = null;
    target.imageBack = null;
    target.imageSave = null;
    target.imageBitmap = null;
    target.rvBarcode = null;
    target.btnSave = null;
    target.saveView = null;
    target.textType = null;
    target.textContent = null;
    target.barcode = null;

    // Listeners are removed through the saved raw views because the dialog's fields are already
    // null. This also releases each listener's captured dialog reference, and each saved view is
    // then nulled so the binding holds no views.
    generateTextClicked.setOnClickListener(null);
    generateTextClicked = null;
    generateWebsiteClicked.setOnClickListener(null);
    generateWebsiteClicked = null;
    generateTelClicked.setOnClickListener(null);
    generateTelClicked = null;
    generateClipClicked.setOnClickListener(null);
    generateClipClicked = null;
    generateSmsClicked.setOnClickListener(null);
    generateSmsClicked = null;
    generateEmailClicked.setOnClickListener(null);
    generateEmailClicked = null;
    generateContactClicked.setOnClickListener(null);
    generateContactClicked = null;
    imageBackClicked.setOnClickListener(null);
    imageBackClicked = null;
    imageSaveClicked.setOnClickListener(null);
    imageSaveClicked = null;
    imageBitmapClicked.setOnClickListener(null);
    imageBitmapClicked = null;
    btnSaveClicked.setOnClickListener(null);
    btnSaveClicked = null;
  }
}
