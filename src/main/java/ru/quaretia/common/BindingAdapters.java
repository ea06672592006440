/*
 * Static data-binding adapters that layout attributes call to build menu-item modifier rows, wire
 * a spinner two-way to a selected BarMenuItem, and load images through Glide from a URL, a file
 * path or a resource. bindModsData inflates one section layout per ModSection, and
 * bindSingleModItemsData fills one section's container with one row per ModItem, choosing the row
 * layout by section type. Default-type rows all share one static click listener that changes
 * counts on the ModItem itself. Basket mode switches both builders to summary output: it skips
 * sections with no match and shows one text row per section.
 */
package ru.quaretia.common;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import ru.brisarex.DimensUtilsKt;
import ru.brisarex.views.ViewIdGenerator;
import ru.quaretia.App;
import ru.quaretia.R;
import ru.quaretia.databinding.LayoutModDefaultItemBinding;
import ru.quaretia.databinding.LayoutModItemBasketBinding;
import ru.quaretia.databinding.LayoutModMultipleItemBinding;
import ru.quaretia.databinding.LayoutModSectionBasketBinding;
import ru.quaretia.databinding.LayoutModSectionBinding;
import ru.quaretia.databinding.LayoutModSingleItemBinding;
import ru.quaretia.fragments.ModificatorsAdapter;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.DefaultModItemModel;
import ru.quaretia.model.ModItem;
import ru.quaretia.model.ModSection;
import ru.quaretia.model.MultipleModItemModel;
import ru.quaretia.model.OnDefaultModsClickListener;
import ru.quaretia.model.SectionItem;
import ru.quaretia.model.SingleModItemModel;

@SuppressWarnings("unused")
public class BindingAdapters {
    /**
     * Shared by every default-type row. onPlus adds one; onMinus subtracts one but floors at 0, so
     * a count of 0 stays 0 instead of becoming -1.
     */
    private static OnDefaultModsClickListener OnDefaultModsClick = new OnDefaultModsClickListener() {
        @Override
        public void onPlus(ModItem modItem) {
            modItem.setCount(modItem.getCount() + 1);
        }

        @Override
        public void onMinus(ModItem modItem) {
            modItem.setCount(Math.max(modItem.getCount() - 1, 0));
        }
    };

    /**
     * Rebuilds the container on every binding pass; removeAllViews comes first so repeated calls
     * don't stack duplicate sections. barMenu and the unboxed basketMode are used before any null
     * check, so both must be non-null. A null modGroup leaves the container empty.
     */
    @BindingAdapter({"mods", "barMenu", "basketMode"})
    public static void bindModsData(LinearLayout viewGroup, SectionItem modGroup, BarMenuItem barMenu, Boolean basketMode) {
        viewGroup.removeAllViews();
        ModItem[] mods = barMenu.parseMods();
        // In basket mode an item with no parsed mods shows nothing. Outside basket mode the
        // sections are built even when mods is empty.
        if (basketMode && (mods == null || mods.length == 0)) return;

        if (modGroup != null)
            for (ModSection modSection : modGroup.getMods()) {
                // In basket mode a section is kept only when hasAny matches it against the item's
                // parsed mods.
                if (basketMode && !modSection.hasAny(mods)) continue;
                if (basketMode) {
                    // attachToParent is true, so each root is added to viewGroup in loop order.
                    // The two branches differ only in which layout they inflate.
                    LayoutModSectionBasketBinding binding = LayoutModSectionBasketBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
                    binding.setModSection(modSection);
                    binding.setItem(barMenu);
                    binding.setIsBasket(basketMode);
                } else {
                    LayoutModSectionBinding binding = LayoutModSectionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
                    binding.setModSection(modSection);
                    binding.setItem(barMenu);
                    binding.setIsBasket(basketMode);
                }
            }
    }



    /**
     * In basket mode it adds one text row from getModsBasketText for this section's id, and only
     * if the item has mods. Otherwise it picks the row layout by the section type. A null item
     * list or an unrecognised type leaves the container empty.
     */
    @BindingAdapter({"modSection", "barMenu", "basketMode"})
    public static void bindSingleModItemsData(final LinearLayout viewGroup, ModSection modSection, BarMenuItem barMenu, Boolean basketMode) {
        viewGroup.removeAllViews();
        if (basketMode) {
            if (barMenu.getMods() != null) {
                String modsBasketCost = MenuDataUtilsKt.getModsBasketText(barMenu, modSection.getId());
                LayoutModItemBasketBinding binding = LayoutModItemBasketBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                binding.setText(modsBasketCost);
                View root = binding.getRoot();
                // Each root gets its own generated id, so rows inflated from the same layout don't
                // share one. It is inflated unattached so the id can be set before addView.
                root.setId(ViewIdGenerator.INSTANCE.generateViewId());
                viewGroup.addView(root);
            }
        } else {
            if (modSection.getItems() != null) {
                if (ModSection.TYPE_SINGLE.equals(modSection.getType())) {
                    // A single-choice section always ends up with a selection: if nothing is
                    // checked, the model's first item is marked checked. For example, items [A, B]
                    // with neither checked leave A checked. An empty list skips this and builds no
                    // rows.
                    if (!modSection.isAnyChecked() && modSection.getItems().size() > 0) {
                        modSection.getItems().get(0).setChecked(true);
                    }
                    for (ModItem modItem : modSection.getItems()) {
                        LayoutModSingleItemBinding binding = LayoutModSingleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                        binding.setModel(new SingleModItemModel(modSection, modItem));
                        View root = binding.getRoot();
                        root.setId(ViewIdGenerator.INSTANCE.generateViewId());
                        viewGroup.addView(root);
                    }
                } else if (ModSection.TYPE_MULTIPLE.equals(modSection.getType())) {
                    for (ModItem modItem : modSection.getItems()) {
                        LayoutModMultipleItemBinding binding = LayoutModMultipleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                        binding.setModel(new MultipleModItemModel(modSection, modItem));
                        View root = binding.getRoot();
                        root.setId(ViewIdGenerator.INSTANCE.generateViewId());
                        viewGroup.addView(root);
                    }
                } else if (ModSection.TYPE_DEFAULT.equals(modSection.getType())) {
                    for (ModItem modItem : modSection.getItems()) {
                        LayoutModDefaultItemBinding binding = LayoutModDefaultItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                        binding.setModel(new DefaultModItemModel(modSection, modItem));
                        // Plus and minus on these rows go through the shared static listener,
                        // which edits the ModItem count directly.
                        binding.setClickHandler(OnDefaultModsClick);
                        View root = binding.getRoot();
                        root.setId(ViewIdGenerator.INSTANCE.generateViewId());
                        viewGroup.addView(root);
                    }
                }
            }
        }
    }

    /**
     * requireAll is false, so any attribute may be absent: missing ints arrive as 0, and null
     * entries leave the spinner untouched. The listener captures newSelectedValue from this
     * binding pass.
     */
    @BindingAdapter(value = {"newSelectedValue", "newTextAttrChanged", "entries", "layoutResId", "dropDownLayoutResId"}, requireAll = false)
    public static void bindSpinnerData(AppCompatSpinner spinner, BarMenuItem newSelectedValue,
                                       final InverseBindingListener newTextAttrChanged, List<BarMenuItem> entries, int layoutResId, int dropDownLayoutResId) {
        if (entries != null) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Fires the inverse binding only when nothing was bound or the spinner's item
                    // differs by reference from the bound value. A selection restored to the same
                    // object therefore doesn't echo back as a change.
                    if (newSelectedValue == null || newSelectedValue != adapterView.getSelectedItem()) {
                        newTextAttrChanged.onChange();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // 0 means the attribute was not given, so the default item and dropdown layouts are
            // used.
            if (layoutResId == 0) layoutResId = R.layout.modificator_item;
            if (dropDownLayoutResId == 0) dropDownLayoutResId = R.layout.modificator_dropdown_item;
            // A new adapter is set on every pass. The bound value is then located with getPosition
            // and selected without animation.
            spinner.setAdapter(new ModificatorsAdapter(spinner.getContext(), entries, layoutResId, dropDownLayoutResId));
            if (newSelectedValue != null) {
                int pos = ((ModificatorsAdapter) spinner.getAdapter()).getPosition(newSelectedValue);
                spinner.setSelection(pos, false);
            }
        }
    }

    /**
     * The read side of newSelectedValue: when newTextAttrChanged fires, data binding takes the
     * spinner's current item as the new value.
     */
    @InverseBindingAdapter(attribute = "newSelectedValue", event = "newTextAttrChanged")
    public static BarMenuItem captureSelectedValue(AppCompatSpinner spinner) {
        return (BarMenuItem) spinner.getSelectedItem();
    }

    /**
     * Sets the height that keeps the drawable's aspect ratio at the view's measured width. For
     * example, a 400x300 drawable in a 200px-wide view gives 300*200/400 = 150px. Multiplying
     * before dividing keeps the integer result exact to the pixel.
     */
    private static void setImageViewHeight(GlideDrawable resource, ImageView imageView) {
        int h = resource.getMinimumHeight() * imageView.getMeasuredWidth() / resource.getMinimumWidth();
        imageView.getLayoutParams().height = h;
        imageView.requestLayout();
    }

    /**
     * Loads without transformation and, once the image is ready, resizes the view's height to the
     * image's ratio. Both callbacks return false, so Glide still does its normal handling of
     * setting the image or the error. An empty or null url clears the image.
     */
    @BindingAdapter({"imageUrlWithDinamicHeight"})
    public static void imageUrlWithDinamicHeight(final ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    setImageViewHeight(resource, imageView);
                    return false;
                }
            }).dontTransform().into(imageView);

        } else {
            imageView.setImageDrawable(null);
        }


    }

    @BindingAdapter({"imageUrl"})
    public static void loadImage(final ImageView imageView, String imageUrl) {
        // An empty or null URL clears the drawable, so a reused view doesn't keep showing its
        // previous image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Also bound to imageUrl; data binding picks this one for PhotoView targets because it is the
     * more specific view type.
     */
    @BindingAdapter({"imageUrl"})
    public static void photoUrl(final PhotoView imageView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @BindingAdapter({"imageDrawable"})
    public static void imageDrawable(final ImageView imageView, Drawable imageDrawable) {
        imageView.setImageDrawable(imageDrawable);
    }

    @BindingAdapter({"src"})
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }


    /**
     * Unlike the URL loaders, an empty path leaves the current image in place. placeholder serves
     * only as the error drawable and may be null, since requireAll is false.
     */
    @BindingAdapter(value = {"imageFile", "placeholder"}, requireAll = false)
    public static void loadImageFromPath(final ImageView imageView, String imageFilePath, Drawable placeholder) {
        if (!TextUtils.isEmpty(imageFilePath)) {
            Glide.with(imageView.getContext()).load(imageFilePath).error(placeholder).fitCenter().into(imageView);
        }
    }

    /**
     * A corner of 0, which is also what an omitted attribute gives, becomes 10 before the dip2px
     * conversion, and the float result is truncated to int. The image is center-cropped first and
     * then rounded, so the corners apply to the cropped image.
     */
    @BindingAdapter(value = {"imageUrl", "corner"}, requireAll = false)
    public static void loadImageWithCorners(final ImageView imageView, String imageUrl, float corner) {
        if (!TextUtils.isEmpty(imageUrl)) {
            float radius = corner;
            if (corner == 0) {
                radius = 10;
            }
            int radiusInt = (int) DimensUtilsKt.dip2px(radius, App.getInstance());
            Glide.with(imageView.getContext()).load(imageUrl).bitmapTransform(new CenterCrop(imageView.getContext()),
                    new RoundedCornersTransformation(Glide.get(imageView.getContext()).getBitmapPool(), radiusInt, 0)).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
