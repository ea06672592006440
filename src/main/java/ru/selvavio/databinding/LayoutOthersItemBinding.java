/*
 * Holds the row's two views, fixed at construction, and the two @Bindable values that a concrete
 * subclass sets through setIcon and setText. Both values may be null.
 */
package ru.selvavio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_others_item row: an icon and a text, both set by the including screen.
 */
public abstract class LayoutOthersItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icFeedback;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mText;

  protected LayoutOthersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icFeedback, AppCompatTextView tvFeedback) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.icFeedback = icFeedback;
    this.tvFeedback = tvFeedback;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setText(@Nullable String text);
}
