/*
 * Resolves generated data-binding classes for this module's layouts. getDataBinder translates an
 * Android layout resource id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * that the inflated view carries the expected tag string, and builds the matching binding
 * implementation. getLayoutId runs the other way, from tag string to layout resource id, and
 * convertBrIdToString turns a numeric binding variable id into its name. Both of those read static
 * tables that are filled once when their holder classes load. collectDependencies returns a list
 * of three further mappers.
 */
package ru.selvavio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.selvavio.databinding.ActivityOrderBindingImpl;
import ru.selvavio.databinding.ActivitySmsBindingImpl;
import ru.selvavio.databinding.AppMenuItemButtonsBindingImpl;
import ru.selvavio.databinding.FragmentAppBasketMenuItemBindingImpl;
import ru.selvavio.databinding.FragmentAppMenuGroupsItemBindingImpl;
import ru.selvavio.databinding.FragmentAppOrderMenuItemInfoBindingImpl;
import ru.selvavio.databinding.FragmentAppOrderMenuItemsItemBindingImpl;
import ru.selvavio.databinding.FragmentAppOrdersHistoryItemBindingImpl;
import ru.selvavio.databinding.FragmentBonusesBindingImpl;
import ru.selvavio.databinding.FragmentMenuItemModifiersBindingImpl;
import ru.selvavio.databinding.FragmentOthersBindingImpl;
import ru.selvavio.databinding.LayoutMenuItemButtonsBindingImpl;
import ru.selvavio.databinding.LayoutModDefaultItemBindingImpl;
import ru.selvavio.databinding.LayoutModItemBasketBindingImpl;
import ru.selvavio.databinding.LayoutModMultipleItemBindingImpl;
import ru.selvavio.databinding.LayoutModSectionBasketBindingImpl;
import ru.selvavio.databinding.LayoutModSectionBindingImpl;
import ru.selvavio.databinding.LayoutModSingleItemBindingImpl;
import ru.selvavio.databinding.LayoutOthersItemBindingImpl;

/**
 * Each supported layout is wired in three places that must stay in step:
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and InnerLayoutIdLookup. If one is
 * missed, the layout either resolves to null or has no tag-to-id entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are private indexes from 1 to 19, not resource ids. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYORDER = 1;

  private static final int LAYOUT_ACTIVITYSMS = 2;

  private static final int LAYOUT_APPMENUITEMBUTTONS = 3;

  private static final int LAYOUT_FRAGMENTAPPBASKETMENUITEM = 4;

  private static final int LAYOUT_FRAGMENTAPPMENUGROUPSITEM = 5;

  private static final int LAYOUT_FRAGMENTAPPORDERMENUITEMINFO = 6;

  private static final int LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM = 7;

  private static final int LAYOUT_FRAGMENTAPPORDERSHISTORYITEM = 8;

  private static final int LAYOUT_FRAGMENTBONUSES = 9;

  private static final int LAYOUT_FRAGMENTMENUITEMMODIFIERS = 10;

  private static final int LAYOUT_FRAGMENTOTHERS = 11;

  private static final int LAYOUT_LAYOUTMENUITEMBUTTONS = 12;

  private static final int LAYOUT_LAYOUTMODDEFAULTITEM = 13;

  private static final int LAYOUT_LAYOUTMODITEMBASKET = 14;

  private static final int LAYOUT_LAYOUTMODMULTIPLEITEM = 15;

  private static final int LAYOUT_LAYOUTMODSECTION = 16;

  private static final int LAYOUT_LAYOUTMODSECTIONBASKET = 17;

  private static final int LAYOUT_LAYOUTMODSINGLEITEM = 18;

  private static final int LAYOUT_LAYOUTOTHERSITEM = 19;

  /**
   * The initial capacity of 19 equals the number of entries put below. A larger count still works,
   * because SparseIntArray grows as needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // This static block runs once, when the class is loaded, before any lookup can happen. Each
    // R.layout id maps to exactly one internal index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.activity_sms, LAYOUT_ACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.app_menu_item_buttons, LAYOUT_APPMENUITEMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_app_basket_menu_item, LAYOUT_FRAGMENTAPPBASKETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_app_menu_groups_item, LAYOUT_FRAGMENTAPPMENUGROUPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_app_order_menu_item_info, LAYOUT_FRAGMENTAPPORDERMENUITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_app_order_menu_items_item, LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_app_orders_history_item, LAYOUT_FRAGMENTAPPORDERSHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_bonuses, LAYOUT_FRAGMENTBONUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_menu_item_modifiers, LAYOUT_FRAGMENTMENUITEMMODIFIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.fragment_others, LAYOUT_FRAGMENTOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_menu_item_buttons, LAYOUT_LAYOUTMENUITEMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_default_item, LAYOUT_LAYOUTMODDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_item_basket, LAYOUT_LAYOUTMODITEMBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_multiple_item, LAYOUT_LAYOUTMODMULTIPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_section, LAYOUT_LAYOUTMODSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_section_basket, LAYOUT_LAYOUTMODSECTIONBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_mod_single_item, LAYOUT_LAYOUTMODSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.selvavio.R.layout.layout_others_item, LAYOUT_LAYOUTOTHERSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch. A known layout whose root view has no tag throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact string "layout/<name>_0". For example, a view from
        // activity_order tagged "layout/activity_order_0" yields an ActivityOrderBindingImpl. Any
        // other non-null tag on that layout throws IllegalArgumentException, and the message
        // includes the tag that was received.
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMS: {
          if ("layout/activity_sms_0".equals(tag)) {
            return new ActivitySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_APPMENUITEMBUTTONS: {
          if ("layout/app_menu_item_buttons_0".equals(tag)) {
            return new AppMenuItemButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_menu_item_buttons is invalid. Received: " + tag);
        }
        // Like every case, this returns a new binding object on each call. Nothing is cached.
        case  LAYOUT_FRAGMENTAPPBASKETMENUITEM: {
          if ("layout/fragment_app_basket_menu_item_0".equals(tag)) {
            return new FragmentAppBasketMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_basket_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPMENUGROUPSITEM: {
          if ("layout/fragment_app_menu_groups_item_0".equals(tag)) {
            return new FragmentAppMenuGroupsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_menu_groups_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERMENUITEMINFO: {
          if ("layout/fragment_app_order_menu_item_info_0".equals(tag)) {
            return new FragmentAppOrderMenuItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_order_menu_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM: {
          if ("layout/fragment_app_order_menu_items_item_0".equals(tag)) {
            return new FragmentAppOrderMenuItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_order_menu_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERSHISTORYITEM: {
          if ("layout/fragment_app_orders_history_item_0".equals(tag)) {
            return new FragmentAppOrdersHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_orders_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONUSES: {
          if ("layout/fragment_bonuses_0".equals(tag)) {
            return new FragmentBonusesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bonuses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMMODIFIERS: {
          if ("layout/fragment_menu_item_modifiers_0".equals(tag)) {
            return new FragmentMenuItemModifiersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_modifiers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERS: {
          if ("layout/fragment_others_0".equals(tag)) {
            return new FragmentOthersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_others is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUITEMBUTTONS: {
          if ("layout/layout_menu_item_buttons_0".equals(tag)) {
            return new LayoutMenuItemButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_item_buttons is invalid. Received: " + tag);
        }
        // The mod layouts follow the same pattern. Each tag string here must match the key for the
        // same layout in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTMODDEFAULTITEM: {
          if ("layout/layout_mod_default_item_0".equals(tag)) {
            return new LayoutModDefaultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_default_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODITEMBASKET: {
          if ("layout/layout_mod_item_basket_0".equals(tag)) {
            return new LayoutModItemBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_item_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODMULTIPLEITEM: {
          if ("layout/layout_mod_multiple_item_0".equals(tag)) {
            return new LayoutModMultipleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_multiple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSECTION: {
          if ("layout/layout_mod_section_0".equals(tag)) {
            return new LayoutModSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSECTIONBASKET: {
          if ("layout/layout_mod_section_basket_0".equals(tag)) {
            return new LayoutModSectionBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_section_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSINGLEITEM: {
          if ("layout/layout_mod_single_item_0".equals(tag)) {
            return new LayoutModSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTHERSITEM: {
          if ("layout/layout_others_item_0".equals(tag)) {
            return new LayoutOthersItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_others_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when an index has no case,
    // since the switch has no default branch.
    return null;
  }

  /**
   * This overload handles layouts inflated into several root views. A null or empty array returns
   * null before any lookup. Otherwise only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so every call that gets past the tag check returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * This reverses the tag check in getDataBinder. A null tag gives 0, and so does a tag that is
   * not a key. For example, "layout/fragment_bonuses_0" gives R.layout.fragment_bonuses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes only a non-null Integer, so a missing key returns 0 rather than throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id with no entry, so ids outside 0..22 give null. For
    // example, 9 gives "item" and 0 gives "_all".
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call builds a new list holding new instances of the base-adapters mapper, the ru.brisarex
   * mapper and the ru.quaretia mapper, in that order. The capacity of 3 matches those three
   * additions.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.brisarex.DataBinderMapperImpl());
    result.add(new ru.quaretia.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static holder, this table is filled only when sKeys is first read, which is the
   * first call to convertBrIdToString, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 23 covers keys 0 through 22 with none skipped.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Each key and name must equal the matching constant in this module's BR class. For example,
      // BR.item is 9 and its entry here maps 9 to "item".
      sKeys.put(0, "_all");
      sKeys.put(1, "basketCost");
      sKeys.put(2, "basketCostWithoutCount");
      sKeys.put(3, "checked");
      sKeys.put(4, "clickHandler");
      sKeys.put(5, "count");
      sKeys.put(6, "favorite");
      sKeys.put(7, "icon");
      sKeys.put(8, "isBasket");
      sKeys.put(9, "item");
      sKeys.put(10, "modSection");
      sKeys.put(11, "model");
      sKeys.put(12, "modelItem");
      sKeys.put(13, "modsBasketCost");
      sKeys.put(14, "modsClickHandler");
      sKeys.put(15, "ordersCount");
      sKeys.put(16, "ordersValueWithRub");
      sKeys.put(17, "phone");
      sKeys.put(18, "pickup");
      sKeys.put(19, "registered");
      sKeys.put(20, "state");
      sKeys.put(21, "text");
      sKeys.put(22, "user");
    }
  }

  /**
   * This holder is also filled lazily, on the first call to getLayoutId. Its keys are the same tag
   * strings that the getDataBinder cases compare against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // A mismatch between a key here and the string in getDataBinder would make getLayoutId and
      // getDataBinder disagree about that layout.
      sKeys.put("layout/activity_order_0", ru.selvavio.R.layout.activity_order);
      sKeys.put("layout/activity_sms_0", ru.selvavio.R.layout.activity_sms);
      sKeys.put("layout/app_menu_item_buttons_0", ru.selvavio.R.layout.app_menu_item_buttons);
      sKeys.put("layout/fragment_app_basket_menu_item_0", ru.selvavio.R.layout.fragment_app_basket_menu_item);
      sKeys.put("layout/fragment_app_menu_groups_item_0", ru.selvavio.R.layout.fragment_app_menu_groups_item);
      sKeys.put("layout/fragment_app_order_menu_item_info_0", ru.selvavio.R.layout.fragment_app_order_menu_item_info);
      sKeys.put("layout/fragment_app_order_menu_items_item_0", ru.selvavio.R.layout.fragment_app_order_menu_items_item);
      sKeys.put("layout/fragment_app_orders_history_item_0", ru.selvavio.R.layout.fragment_app_orders_history_item);
      sKeys.put("layout/fragment_bonuses_0", ru.selvavio.R.layout.fragment_bonuses);
      sKeys.put("layout/fragment_menu_item_modifiers_0", ru.selvavio.R.layout.fragment_menu_item_modifiers);
      sKeys.put("layout/fragment_others_0", ru.selvavio.R.layout.fragment_others);
      sKeys.put("layout/layout_menu_item_buttons_0", ru.selvavio.R.layout.layout_menu_item_buttons);
      sKeys.put("layout/layout_mod_default_item_0", ru.selvavio.R.layout.layout_mod_default_item);
      sKeys.put("layout/layout_mod_item_basket_0", ru.selvavio.R.layout.layout_mod_item_basket);
      sKeys.put("layout/layout_mod_multiple_item_0", ru.selvavio.R.layout.layout_mod_multiple_item);
      sKeys.put("layout/layout_mod_section_0", ru.selvavio.R.layout.layout_mod_section);
      sKeys.put("layout/layout_mod_section_basket_0", ru.selvavio.R.layout.layout_mod_section_basket);
      sKeys.put("layout/layout_mod_single_item_0", ru.selvavio.R.layout.layout_mod_single_item);
      sKeys.put("layout/layout_others_item_0", ru.selvavio.R.layout.layout_others_item);
    }
  }
}
