/*
 * Binds a MenuItemModel and two click handlers to the menu-item info layout through androidx data
 * binding, and recomputes only the views whose inputs changed. Setters and observed-field
 * callbacks OR bits into mDirtyFlags under the object's lock and request a rebind. executeBindings
 * later copies and clears those bits, reads the model, its modelItem and its item, derives texts,
 * visibilities and a drawable, and writes them to the views. The spinner selection flows back into
 * the model through an inverse listener, and four click callbacks pass taps to handlers read at
 * tap time. An included buttons binding receives the same model, click handler, lifecycle owner
 * and rebind calls.
 */
package ru.selvavio.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import ru.selvavio.R;
import ru.quaretia.common.BindingAdapters;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.fragments.orders.OrderModsItemClickHandler;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.SectionItem;

/**
 * Implementing the callback listener interface lets the four click listeners built in the
 * constructor hold this object and an id from 1 to 4, which _internalCallbackOnClick switches on.
 */
public class FragmentAppOrderMenuItemInfoBindingImpl extends FragmentAppOrderMenuItemInfoBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 23 binding slots, indexes 0 to 22, which mapBindings fills from the
        // root view; the private constructor casts each slot to its view type.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The view in slot 9 includes the app_menu_item_buttons layout, whose binding is stored in
        // slot 16 and becomes mboundView91.
        sIncludes.setIncludes(9, 
            new String[] {"app_menu_item_buttons"},
            new int[] {16},
            new int[] {ru.selvavio.R.layout.app_menu_item_buttons});
        // Slots 17 to 22 hold views that are found only by id: four guidelines, the weight barrier
        // and the bottom guideline. No expression updates them, but the base binding still
        // receives them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.selvavio.R.id.guidelineStart1, 17);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineEnd1, 18);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineStart, 19);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineEnd, 20);
        sViewsWithIds.put(ru.selvavio.R.id.weight_barrier, 21);
        sViewsWithIds.put(ru.selvavio.R.id.guidLineBottom, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    /**
     * Binding of the included buttons layout. It is registered as a contained binding, and this
     * class forwards invalidation, pending checks, the lifecycle owner and executeBindingsOn to
     * it.
     */
    @NonNull
    private final ru.selvavio.databinding.AppMenuItemButtonsBinding mboundView91;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // listeners
    private InverseBindingListener modificatorsselectedValueAttrChanged = new InverseBindingListener() {
        // Runs when the modificators spinner's selection changes. It reads the selected
        // BarMenuItem and stores it as the model's modelItem, and does nothing while no model is
        // set. The forward direction is bindSpinnerData in executeBindings, which receives this
        // listener.
        @Override
        public void onChange() {
            // Inverse of the spinner's selected value
            //         is model.setModelItem(BindingAdapters.captureSelectedValue(modificators))
            BarMenuItem modificatorsselectedValue = BindingAdapters.captureSelectedValue(modificators);
            // model != null
            boolean modelNotNull = false;
            // model
            MenuItemModel model = mModel;
            modelNotNull = (model) != (null);
            if (modelNotNull) {

                // If setModelItem raises a change for field id 12, onChangeModel sets bit 0x2, and
                // name, cost, description, mods data and spinner are rebound for the new item.
                model.setModelItem(modificatorsselectedValue);
            }
        }
    };

    public FragmentAppOrderMenuItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 23-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAppOrderMenuItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable objects this binding can register, matching local field
        // ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            );
        // Bound views are located through their tags during mapBindings; the tags are cleared
        // afterwards so the views carry no leftover binding tag.
        this.cost.setTag(null);
        this.favorite.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (ru.selvavio.databinding.AppMenuItemButtonsBinding) bindings[16];
        // Registering the include as a contained binding ties it to this binding's rebind
        // scheduling.
        setContainedBinding(this.mboundView91);
        this.modCountView.setTag(null);
        this.modMinusBtn.setTag(null);
        this.modPlusBtn.setTag(null);
        this.modificators.setTag(null);
        this.name.setTag(null);
        this.structure.setTag(null);
        this.weight.setTag(null);
        // setRootTag links this binding to the root view, so it can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new ru.selvavio.generated.callback.OnClickListener(this, 2);
        mCallback1 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        mCallback4 = new ru.selvavio.generated.callback.OnClickListener(this, 4);
        mCallback3 = new ru.selvavio.generated.callback.OnClickListener(this, 3);
        // Sets only bit 0x200 and schedules the first pass. Every mask in executeBindings contains
        // 0x200, so that pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit: every mask tested in executeBindings contains it.
                // Assigning instead of OR-ing is enough because 0x200 alone already selects every
                // block, including listener attachment.
                mDirtyFlags = 0x200L;
        }
        // The include is invalidated too, so its own views refresh when executeBindingsOn runs at
        // the end of this binding's pass.
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set here or in the included binding. The
            // include is checked outside this lock because it keeps its own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 14 and 4 are the same ids that the matching setters pass to
        // notifyPropertyChanged. Any other id leaves everything unchanged and returns false. A
        // non-null value of the wrong type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setModel((ru.quaretia.fragments.MenuItemModel) variable);
        }
        else if (14 == variableId) {
            setModsClickHandler((ru.quaretia.fragments.orders.OrderModsItemClickHandler) variable);
        }
        else if (4 == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // updateRegistration observes the new model as local field 0 and drops the observer on the
        // previous model, so property changes reach onChangeModel. Bit 0x1 appears in every
        // model-dependent mask, so every derived value is recomputed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setModsClickHandler(@Nullable ru.quaretia.fragments.orders.OrderModsItemClickHandler ModsClickHandler) {
        // The mods handler is read only when a tap happens. Its bit 0x8 matches no mask in
        // executeBindings, though the rebind is still requested.
        this.mModsClickHandler = ModsClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        // Bit 0x10 matches only the 0x210 block, which hands this handler to the included buttons
        // binding. The favorite tap reads the handler directly at tap time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which registered object changed. 0 is the model registered in
        // setModel; 1 is the model's modelItem and 2 is the model's item, both registered during
        // executeBindings. Returning true tells the base class a rebind is needed, and unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
            case 2 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // fieldId 0 means all properties changed, so the whole model is marked with 0x1. The other
        // ids set narrower bits: 12 gives 0x2 for modelItem readers, 5 gives 0x20 for the count
        // and added texts, 13 gives 0x40, and 2 gives 0x80 for the added text only. Example: id 13
        // sets 0x40, which matches only the masks 0x3e7 and 0x241, so just mboundView14's text is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModelItem(ru.quaretia.model.BarMenuItem ModelModelItem, int fieldId) {
        // Any change inside the observed modelItem sets 0x2, the same bit as the model's field 12.
        // Both routes refresh name, cost, description, the mods list data and the spinner.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        // A full change of the model's item sets 0x4, which refreshes image, weight, modificators
        // and favorite. Field 6 sets 0x100; of the inner masks only 0x305 contains it, so just the
        // favorite drawable is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. Changes that arrive while the views are
            // being written set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass works on one consistent set even
        // if a setter runs at the same time.
        MenuItemModel model = mModel;
        OrderModsItemClickHandler modsClickHandler = mModsClickHandler;
        OrderItemClickHandler clickHandler = mClickHandler;
        Drawable favoriteDrawable = null;
        String addedText = null;
        String modelItemTitle = null;
        int costVisibility = 0;
        int structureVisibility = 0;
        SectionItem modelSection = null;
        boolean modelBasket = false;
        boolean notModsMode = false;
        boolean modificatorsIsNull = false;
        BarMenuItem modelItem = null;
        String itemBigImgSrc = null;
        String countText = null;
        String modelItemDescription = null;
        int buttonsVisibility = 0;
        String itemWeight = null;
        List<BarMenuItem> itemModificators = null;
        String modsAddText = null;
        CharSequence modelItemCostWithRub = null;
        int modsListVisibility = 0;
        int modsGroupVisibility = 0;

        // 0x3e7 gathers every bit that affects a computed value. The handler-only bits 0x8 and
        // 0x10 skip all of this derivation.
        if ((dirtyFlags & 0x3e7L) != 0) {
            if ((dirtyFlags & 0x2a1L) != 0) {
                // With no model the count stays 0, so the count view shows "0".
                int countAsInt = 0;
                String modelGetBasketCostWithoutCount = null;
                if (model != null) {
                    // read model.getCount()
                    countAsInt = model.getCount();
                    // read model.getBasketCostWithoutCount()
                    modelGetBasketCostWithoutCount = model.getBasketCostWithoutCount();
                }
                // countText and addedText share this read of the count. countText is rebuilt only
                // for 0x221, while addedText uses the wider 0x2a1, which also includes field 2
                // (0x80). Example: count 2 and basket cost "150" give countText "2" and addedText
                // "Добавлено: 2 x 150".
                if ((dirtyFlags & 0x221L) != 0) {
                    countText = Integer.toString(countAsInt);
                }

                // read ("Добавлено: ") + (model.count)
                String StringFormatRB = ("Добавлено: ") + (countAsInt);
                // read (("Добавлено: ") + (model.count)) + (" x ")
                String StringFormat = (StringFormatRB) + (" x ");
                // read ((("Добавлено: ") + (model.count)) + (" x ")) + (model.basketCostWithoutCount)
                addedText = (StringFormat) + (modelGetBasketCostWithoutCount);
            }
            // modelItem is read for the union of the 0x203 texts and the 0x207 spinner binding,
            // because both need it.
            if ((dirtyFlags & 0x207L) != 0) {
                if (model != null) {
                    // read model.modelItem
                    modelItem = model.getModelItem();
                }
                // Re-registering local field 1 moves the observer to the current modelItem, so
                // later changes inside it arrive through onChangeModelModelItem.
                updateRegistration(1, modelItem);
                if ((dirtyFlags & 0x203L) != 0) {
                    String modelItemCost = null;
                    if (modelItem != null) {
                        modelItemTitle = modelItem.getTitle();
                        modelItemCostWithRub = modelItem.getCostWithRub();
                        modelItemCost = modelItem.getCost();
                        modelItemDescription = modelItem.getDescription();
                    }
                    boolean costIsEmpty = TextUtils.isEmpty(modelItemCost);
                    boolean descriptionIsEmpty = TextUtils.isEmpty(modelItemDescription);
                    // Bits from 0x400 upward exist only in the local dirtyFlags and record which
                    // branch a condition took. Most are never read again, but 0x400000 and 0x800
                    // decide the modificators and weight results below.
                    if((dirtyFlags & 0x203L) != 0) {
                        if(costIsEmpty) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if((dirtyFlags & 0x203L) != 0) {
                        if(descriptionIsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // Example: a cost of "" or null hides the cost view (GONE), while "120" shows
                    // it. The description hides or shows the structure view the same way.
                    costVisibility = ((costIsEmpty) ? (View.GONE) : (View.VISIBLE));
                    structureVisibility = ((descriptionIsEmpty) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Rebuilt only for 0x241. Example: a mods basket cost of "90" makes the button read
            // "Добавить: 90".
            if ((dirtyFlags & 0x241L) != 0) {
                // read ("Добавить: ") + (model.getModsBasketCost())
                modsAddText = ("Добавить: ") + (model != null ? model.getModsBasketCost() : null);
            }
            // Section and basket flag feed bindModsData. modelBasket also feeds the add-button
            // choice under 0x201, and 0x203 always covers 0x201, so the flag is already read
            // whenever that choice is made.
            if ((dirtyFlags & 0x203L) != 0) {
                if (model != null) {
                    // read model.section
                    modelSection = model.getSection();
                    // read model.basket
                    modelBasket = model.isBasket();
                }
            }
            if ((dirtyFlags & 0x201L) != 0) {
                boolean modelIsModsMode = false;
                if (model != null) {
                    // read model.modsMode
                    modelIsModsMode = model.isModsMode();
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(modelIsModsMode) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // In mods mode the group mboundView10 and the LinearLayout mboundView8 become
                // visible and the included buttons are hidden; outside it the opposite holds.
                // Example: isModsMode false gives modsGroupVisibility GONE, buttonsVisibility
                // VISIBLE and modsListVisibility GONE.
                modsGroupVisibility = ((modelIsModsMode) ? (View.VISIBLE) : (View.GONE));
                notModsMode = !modelIsModsMode;
                buttonsVisibility = ((modelIsModsMode) ? (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0x201L) != 0) {
                    if(notModsMode) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                modsListVisibility = ((notModsMode) ? (View.GONE) : (View.VISIBLE));
            }
            // The model's item is a different object from modelItem; it supplies the image,
            // weight, modificator list and favorite state. 0x100 is in this mask so that a
            // favorite-only change still re-reads the item.
            if ((dirtyFlags & 0x307L) != 0) {
                BarMenuItem modelItemItem = null;
                if (model != null) {
                    // read model.item
                    modelItemItem = model.getItem();
                }
                // Local field 2 now observes this item, and its changes come back through
                // onChangeModelItem.
                updateRegistration(2, modelItemItem);
                if ((dirtyFlags & 0x205L) != 0) {
                    if (modelItemItem != null) {
                        // read model.item.bigImgSrc
                        itemBigImgSrc = modelItemItem.getBigImgSrc();
                        // read model.item.weight
                        itemWeight = modelItemItem.getWeight();
                    }
                }
                // The list is read under 0x207 because the spinner binding needs it when modelItem
                // changes, although the null test below runs only for 0x205.
                if ((dirtyFlags & 0x207L) != 0) {
                    if (modelItemItem != null) {
                        // read model.item.modificators
                        itemModificators = modelItemItem.getModificators();
                    }
                    if ((dirtyFlags & 0x205L) != 0) {
                        // read (model.item.modificators) == (null)
                        modificatorsIsNull = (itemModificators) == (null);
                        if((dirtyFlags & 0x205L) != 0) {
                            if(modificatorsIsNull) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                    }
                }
                if ((dirtyFlags & 0x305L) != 0) {
                    Boolean modelItemFavoriteBoolean = null;
                    if (modelItemItem != null) {
                        // read model.item.favorite
                        modelItemFavoriteBoolean = modelItemItem.getFavorite();
                    }
                    // safeUnbox turns a null Boolean into false, so an item with no favorite value
                    // shows ic_like_card.
                    boolean modelItemFavorite = ViewDataBinding.safeUnbox(modelItemFavoriteBoolean);
                    if((dirtyFlags & 0x305L) != 0) {
                        if(modelItemFavorite) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    favoriteDrawable = AppCompatResources.getDrawable(this.favorite.getContext(),
                            (modelItemFavorite) ? (R.drawable.ic_like_card_pressed) : (R.drawable.ic_like_card));
                }
            }
        }
        boolean modificatorsIsEmpty = false;
        // 0x400000 is set only when the list is non-null, so the size check runs only then. A null
        // list is treated as empty further down.
        if ((dirtyFlags & 0x400000L) != 0) {
            modificatorsIsEmpty = ((itemModificators != null) ? (itemModificators.size()) : (0)) == 0;
        }
        int addButtonVisibility = 0;
        int addedTextVisibility = 0;
        // Example: in mods mode with the item not in the basket, mboundView14 is shown and
        // mboundView15 hidden. Once the item is in the basket, or outside mods mode, the two swap.
        if ((dirtyFlags & 0x201L) != 0) {
            // outside of mods mode, or when already in the basket
            boolean hideAddButton = notModsMode ? true : modelBasket;
            if((dirtyFlags & 0x201L) != 0) {
                if(hideAddButton) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            addButtonVisibility = ((hideAddButton) ? (View.GONE) : (View.VISIBLE));
            addedTextVisibility = ((hideAddButton) ? (View.VISIBLE) : (View.GONE));
        }
        int modificatorsVisibility = 0;
        // Empty means null or of size 0; either case hides the modificators spinner.
        if ((dirtyFlags & 0x205L) != 0) {
            if (modificatorsIsNull) {
                modificatorsIsEmpty = true;
            }
            if((dirtyFlags & 0x205L) != 0) {
                if(modificatorsIsEmpty) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            modificatorsVisibility = ((modificatorsIsEmpty) ? (View.GONE) : (View.VISIBLE));
        } else {
            // Outside 0x205 this value is never read, because each later read of it is also gated
            // by 0x205.
            modificatorsIsEmpty = false;
        }
        boolean showWeight = false;
        // 0x800 was set above only when the modificators are empty, so the weight text is examined
        // only in that case.
        if ((dirtyFlags & 0x800L) != 0) {
            showWeight = !TextUtils.isEmpty(itemWeight);
        }
        int weightVisibility = 0;
        // Example: an empty list with weight "250 g" gives VISIBLE. An empty weight, or a list
        // with two entries, gives GONE.
        if ((dirtyFlags & 0x205L) != 0) {
            // the weight is shown only when there are no modificators
            if (!modificatorsIsEmpty) {
                showWeight = false;
            }
            if((dirtyFlags & 0x205L) != 0) {
                if(showWeight) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            weightVisibility = ((showWeight) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {
            // bindModsData receives the section, modelItem and basket flag, and fills the mods
            // list inside mboundView8.
            TextViewBindingAdapter.setText(this.cost, modelItemCostWithRub);
            this.cost.setVisibility(costVisibility);
            BindingAdapters.bindModsData(this.mboundView8, modelSection, modelItem, modelBasket);
            TextViewBindingAdapter.setText(this.name, modelItemTitle);
            TextViewBindingAdapter.setText(this.structure, modelItemDescription);
            this.structure.setVisibility(structureVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full invalidation (0x200) because the callback
            // objects never change. The handlers themselves are looked up at tap time.
            this.favorite.setOnClickListener(mCallback1);
            this.mboundView14.setOnClickListener(mCallback4);
            this.modMinusBtn.setOnClickListener(mCallback2);
            this.modPlusBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.favorite, favoriteDrawable);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // The item's big image is loaded into the image view with a corner radius of 0.
            BindingAdapters.loadImageWithCorners(this.image, itemBigImgSrc, 0.0F);
            this.modificators.setVisibility(modificatorsVisibility);
            TextViewBindingAdapter.setText(this.weight, itemWeight);
            this.weight.setVisibility(weightVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.mboundView10.setVisibility(modsGroupVisibility);
            this.mboundView14.setVisibility(addButtonVisibility);
            this.mboundView15.setVisibility(addedTextVisibility);
            this.mboundView8.setVisibility(modsListVisibility);
            // The include's root visibility and model are set here, and its click handler under
            // 0x210, before its own pass runs at the end.
            this.mboundView91.getRoot().setVisibility(buttonsVisibility);
            this.mboundView91.setModel(model);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, modsAddText);
        }
        if ((dirtyFlags & 0x2a1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, addedText);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.mboundView91.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.modCountView, countText);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // Passes the current modelItem as the selection, the inverse listener, the item's list
            // and two row layouts. It runs when either item object changes.
            BindingAdapters.bindSpinnerData(this.modificators, modelItem, modificatorsselectedValueAttrChanged,
                    itemModificators, R.layout.info_modificator_item, R.layout.info_modificator_dropdown_item);
        }
        // The included binding runs its pending pass last, so it sees the model and handler just
        // set.
        executeBindingsOn(mboundView91);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Model and handlers are read into locals when the tap happens; a tap while a needed one
        // is null does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerNotNull = false;
                // model != null
                boolean modelNotNull = false;
                // clickHandler != null && model != null
                boolean clickHandlerAndModelNotNull = false;
                // model.item
                ru.quaretia.model.BarMenuItem modelItem = null;

                clickHandlerNotNull = (clickHandler) != (null);
                modelNotNull = (model) != (null);
                clickHandlerAndModelNotNull = (clickHandlerNotNull) && (modelNotNull);
                if (clickHandlerAndModelNotNull) {


                    // The favorite tap passes the model's item, the same object whose favorite
                    // value picks the icon.
                    modelItem = model.getItem();

                    clickHandler.onFavoriteClick(modelItem);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;
                // modsClickHandler != null
                boolean modsClickHandlerNotNull = false;



                modsClickHandlerNotNull = (modsClickHandler) != (null);
                if (modsClickHandlerNotNull) {


                    // The tap on mboundView14 needs no model, only the mods handler.
                    modsClickHandler.onModsAdd();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;
                // modsClickHandler != null
                boolean modsClickHandlerNotNull = false;
                // model != null
                boolean modelNotNull = false;
                // modsClickHandler != null && model != null
                boolean modsClickHandlerAndModelNotNull = false;
                // model.modelItem
                ru.quaretia.model.BarMenuItem modelItem = null;



                modsClickHandlerNotNull = (modsClickHandler) != (null);
                modelNotNull = (model) != (null);
                modsClickHandlerAndModelNotNull = (modsClickHandlerNotNull) && (modelNotNull);
                if (modsClickHandlerAndModelNotNull) {


                    // Plus and minus pass the model's modelItem, the object that the spinner
                    // selection writes into, not the model's item.
                    modelItem = model.getModelItem();

                    modsClickHandler.onModsPlusClick(modelItem);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;
                // modsClickHandler != null
                boolean modsClickHandlerNotNull = false;
                // model != null
                boolean modelNotNull = false;
                // modsClickHandler != null && model != null
                boolean modsClickHandlerAndModelNotNull = false;
                // model.modelItem
                ru.quaretia.model.BarMenuItem modelItem = null;



                modsClickHandlerNotNull = (modsClickHandler) != (null);
                modelNotNull = (model) != (null);
                modsClickHandlerAndModelNotNull = (modsClickHandlerNotNull) && (modelNotNull);
                if (modsClickHandlerAndModelNotNull) {


                    modelItem = model.getModelItem();

                    modsClickHandler.onModsMinusClick(modelItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
