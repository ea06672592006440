/*
 * Resolves binding classes for the menu module's two layouts. getDataBinder turns a layout
 * resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and
 * builds the matching binding. getLayoutId goes the other way, from a tag to a resource id. Ids
 * and tags it does not know yield null or 0, leaving the merged mapper to try the mappers listed
 * by collectDependencies.
 */
package ru.quaretia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quaretia.databinding.FragmentGalleryItemsItemBindingImpl;
import ru.quaretia.databinding.FragmentMenuItemInfoImageOnlyBindingImpl;

/**
 * Maps the menu module's own binding layouts (the gallery screens) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not this module's.
   */
  private static final int LAYOUT_FRAGMENTGALLERYITEMSITEM = 1;

  private static final int LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY = 2;

  /**
   * Filled once in the static block below; the capacity of 2 matches the two layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_gallery_items_item, LAYOUT_FRAGMENTGALLERYITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_menu_item_info_image_only, LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id from another module is missing from the table, get gives 0, and the
    // method reaches the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag names the layout file the view was inflated from; without it the binding
      // cannot be checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGALLERYITEMSITEM: {
          // Only this exact tag is accepted; any other tag on a view of this layout throws instead
          // of returning null.
          if ("layout/fragment_gallery_items_item_0".equals(tag)) {
            return new FragmentGalleryItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY: {
          if ("layout/fragment_menu_item_info_image_only_0".equals(tag)) {
            return new FragmentMenuItemInfoImageOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_info_image_only is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts whose root is several views are not handled here, so null leaves them to the other
    // mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_gallery_items_item_0" gives R.layout.fragment_gallery_items_item,
    // and any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids that are not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both the base adapters mapper and the utilities module's mapper are listed, so their layouts
    // and adapters are found through this module too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.brisarex.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
      sKeys.put(11, "model");
    }
  }

  /**
   * Built the first time getLayoutId runs, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_gallery_items_item_0", ru.quaretia.R.layout.fragment_gallery_items_item);
      sKeys.put("layout/fragment_menu_item_info_image_only_0", ru.quaretia.R.layout.fragment_menu_item_info_image_only);
    }
  }
}
