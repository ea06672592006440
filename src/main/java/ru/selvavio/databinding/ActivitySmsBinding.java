package ru.selvavio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the activity_sms layout: the toolbar, the code field and the accept button, plus the
 * phone the code was sent to.
 */
public abstract class ActivitySmsBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final TextInputEditText codeText;

  /**
   * The formatted phone number shown in the hint text; null until set.
   */
  @Bindable
  protected String mPhone;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0, as phone is a plain
   * String.
   */
  protected ActivitySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, AppToolbarBinding appToolbar, TextInputEditText codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.appToolbar = appToolbar;
    this.codeText = codeText;
  }

  /**
   * Stores the phone and schedules a rebind of the text above the code field.
   */
  public abstract void setPhone(@Nullable String phone);
}
