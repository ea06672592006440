/*
 * Finds the views of the main_layout screen by id (a center guideline, a logo and eight menu
 * images) and holds them in final fields. inflate creates the layout and passes its root to bind.
 * bind checks each id in a fixed order and either builds the holder or throws an exception naming
 * the first id it could not find. The root must be a ConstraintLayout.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView menuBurger;

  @NonNull
  public final AppCompatImageView menuDesert;

  @NonNull
  public final AppCompatImageView menuNapitki;

  @NonNull
  public final AppCompatImageView menuPizza;

  @NonNull
  public final AppCompatImageView menuSalat;

  @NonNull
  public final AppCompatImageView menuSup;

  @NonNull
  public final AppCompatImageView menuYaponskaya;

  @NonNull
  public final AppCompatImageView menuZakuski;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * view.
   */
  private MainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenterVertical, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView menuBurger, @NonNull AppCompatImageView menuDesert,
      @NonNull AppCompatImageView menuNapitki, @NonNull AppCompatImageView menuPizza,
      @NonNull AppCompatImageView menuSalat, @NonNull AppCompatImageView menuSup,
      @NonNull AppCompatImageView menuYaponskaya, @NonNull AppCompatImageView menuZakuski) {
    this.rootView = rootView;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.logo = logo;
    this.menuBurger = menuBurger;
    this.menuDesert = menuDesert;
    this.menuNapitki = menuNapitki;
    this.menuPizza = menuPizza;
    this.menuSalat = menuSalat;
    this.menuSup = menuSup;
    this.menuYaponskaya = menuYaponskaya;
    this.menuZakuski = menuZakuski;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is missing and the block is
    // left, id still names that view for the error message.
    missingId: {
      id = R.id.guidelineCenterVertical;
      // ViewBindings.findChildViewById searches the descendants of rootView for this id and
      // returns null when none matches.
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menu_burger;
      AppCompatImageView menuBurger = ViewBindings.findChildViewById(rootView, id);
      if (menuBurger == null) {
        break missingId;
      }

      id = R.id.menu_desert;
      AppCompatImageView menuDesert = ViewBindings.findChildViewById(rootView, id);
      if (menuDesert == null) {
        break missingId;
      }

      id = R.id.menu_napitki;
      AppCompatImageView menuNapitki = ViewBindings.findChildViewById(rootView, id);
      if (menuNapitki == null) {
        break missingId;
      }

      id = R.id.menu_pizza;
      AppCompatImageView menuPizza = ViewBindings.findChildViewById(rootView, id);
      if (menuPizza == null) {
        break missingId;
      }

      id = R.id.menu_salat;
      AppCompatImageView menuSalat = ViewBindings.findChildViewById(rootView, id);
      if (menuSalat == null) {
        break missingId;
      }

      id = R.id.menu_sup;
      AppCompatImageView menuSup = ViewBindings.findChildViewById(rootView, id);
      if (menuSup == null) {
        break missingId;
      }

      id = R.id.menu_yaponskaya;
      AppCompatImageView menuYaponskaya = ViewBindings.findChildViewById(rootView, id);
      if (menuYaponskaya == null) {
        break missingId;
      }

      id = R.id.menu_zakuski;
      AppCompatImageView menuZakuski = ViewBindings.findChildViewById(rootView, id);
      if (menuZakuski == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MainLayoutBinding((ConstraintLayout) rootView, guidelineCenterVertical, logo,
          menuBurger, menuDesert, menuNapitki, menuPizza, menuSalat, menuSup, menuYaponskaya,
          menuZakuski);
    }
    // getResourceName turns the integer id into its resource name, so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
