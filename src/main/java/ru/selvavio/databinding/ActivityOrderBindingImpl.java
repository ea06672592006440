/*
 * Keeps one OrderInfo and the order form's views in step in both directions. The constructor maps
 * the layout into 36 view slots, stores them and calls invalidateAll; after that, setItem and the
 * item's own change notifications set bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits to choose which views to refresh. Bit 0x1
 * means the item or all of its properties changed, 0x2 that property id 18 changed, and 0x4 a full
 * pass that also installs listeners. Six inverse listeners copy widget edits back into the item
 * whenever it is non-null.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;

public class ActivityOrderBindingImpl extends ActivityOrderBinding  {

    /**
     * Null, so mapBindings receives no include descriptions; the toolbar is found by id like any
     * other view (slot 11) and wrapped afterwards in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that executeBindings never writes to their slots 11 through 35;
        // slots 0 to 10 go to the views the binding does update.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_shadow, 12);
        sViewsWithIds.put(yamay.trattoria12.R.id.swipe_refresh, 13);
        sViewsWithIds.put(R.id.name_ImageView, 14);
        sViewsWithIds.put(R.id.name_TextView, 15);
        sViewsWithIds.put(R.id.phone_ImageView, 16);
        sViewsWithIds.put(R.id.phone_TextView, 17);
        sViewsWithIds.put(R.id.pickup_ImageView, 18);
        sViewsWithIds.put(R.id.pickup_TextView, 19);
        sViewsWithIds.put(yamay.trattoria12.R.id.points_spinner, 20);
        sViewsWithIds.put(R.id.address_ImageView, 21);
        sViewsWithIds.put(R.id.address_group, 22);
        sViewsWithIds.put(R.id.payment_type_group, 23);
        sViewsWithIds.put(R.id.payment_TextView, 24);
        sViewsWithIds.put(R.id.payment_radioGroup, 25);
        sViewsWithIds.put(R.id.coupon_ImageView, 26);
        sViewsWithIds.put(R.id.coupon_TextView, 27);
        sViewsWithIds.put(yamay.trattoria12.R.id.coupon_text, 28);
        sViewsWithIds.put(yamay.trattoria12.R.id.coupon_button, 29);
        sViewsWithIds.put(yamay.trattoria12.R.id.coupon_description, 30);
        sViewsWithIds.put(R.id.comment_ImageView, 31);
        sViewsWithIds.put(R.id.comment_TextView, 32);
        sViewsWithIds.put(yamay.trattoria12.R.id.do_order_view, 33);
        sViewsWithIds.put(yamay.trattoria12.R.id.do_order_line1, 34);
        sViewsWithIds.put(yamay.trattoria12.R.id.do_order_line2, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;

    public ActivityOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the length of the slot array, indices 0 to 35, which covers the highest slot 35
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the item is observed, as local field 0. The slots
        // are passed in the order the superclass constructor declares its parameters, not by slot
        // number, e.g. addressGroup comes from slot 22 and addressTextView from slot 6. The
        // toolbar is wrapped with AppToolbarBinding.bind only when slot 11 was found; otherwise
        // null is passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , bindings[11] != null ? AppToolbarBinding.bind((View) bindings[11]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.view.View) bindings[12]
            );
        // The views in slots 0 to 10 have their tags reset to null once mapped; mboundView0, 4 and
        // 5 are held only here because no public field names them.
        this.addressTextView.setTag(null);
        this.commentEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.nameEditText.setTag(null);
        this.paymentCardRadioButton.setTag(null);
        this.paymentCashRadioButton.setTag(null);
        this.phone.setTag(null);
        this.pickupCheckBox.setTag(null);
        this.streetView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called last, after every field is assigned, because it schedules executeBindings, which
        // reads them; it also replaces the all-ones starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 alone is enough, because each mask tested in
                // executeBindings (0x7, 0x5 and 0x4) contains bit 0x4, so every block runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to mDirtyFlags; any set bit means a
        // pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable this binding accepts; any other id leaves everything untouched
        // and returns false.
        if (9 == variableId) {
            setItem((ru.selvavio.menu.OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.selvavio.menu.OrderInfo Item) {
        // Moves the observer from the previous item to the new one, or to none for null, so later
        // notifications from the item arrive in onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reruns the pickup block and the text block on the next pass but not the
            // listener block, which needs 0x4.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its item property (id 9) changed, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is registered, so any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ru.selvavio.menu.OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ru.selvavio.menu.OrderInfo Item, int fieldId) {
        // Property id 0 is treated like replacing the item (0x1), so every item-driven block
        // reruns. Id 18 sets only 0x2, which reruns just the pickup block: 0x2 & 0x7 is 0x2 but
        // 0x2 & 0x5 is 0. Any other id returns false and nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so bits set while this pass runs, such
        // as by a listener writing back, stay in mDirtyFlags and start another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPhone = null;
        int itemPickupAddressTextViewAndroidVisibilityMboundView4AndroidVisibilityMboundView5AndroidVisibilityInt0Int8 = 0;
        boolean itemPaymentCard = false;
        java.lang.String itemStreet = null;
        java.lang.String itemComment = null;
        // This pass works on a single item reference taken from mItem here.
        ru.selvavio.menu.OrderInfo item = mItem;
        java.lang.String itemName = null;
        int androidVisibilityInt0Int8 = 0;
        boolean itemPickup = false;
        boolean itemPaymentCash = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // The six text and payment values are read only for bit 0x1 or 0x4. On a 0x2-only
                // change they keep their defaults, but the block that uses them (mask 0x5) is
                // skipped as well. A null item leaves texts null and both payment buttons
                // unchecked.
                if (((dirtyFlags & 0x5L) != 0) && (item != null)) {
                    // read item.phone
                    itemPhone = item.getPhone();
                    // read item.paymentCard
                    itemPaymentCard = item.getPaymentCard();
                    // read item.street
                    itemStreet = item.getStreet();
                    // read item.comment
                    itemComment = item.getComment();
                    // read item.name
                    itemName = item.getName();
                    // read item.paymentCash
                    itemPaymentCash = item.getPaymentCash();
                }


                // Pickup is read for any bit in 0x7; a null item counts as not pickup.
                if (item != null) {
                    // read item.pickup
                    itemPickup = item.getPickup();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemPickup) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // item.pickup ? GONE : VISIBLE
                itemPickupAddressTextViewAndroidVisibilityMboundView4AndroidVisibilityMboundView5AndroidVisibilityInt0Int8 = (itemPickup) ? android.view.View.GONE : android.view.View.VISIBLE;
                // item.pickup ? VISIBLE : GONE
                androidVisibilityInt0Int8 = (itemPickup) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // With pickup true, addressTextView, streetView and mboundView5 become GONE and
        // mboundView4 VISIBLE; with false it is the reverse. The switch is also set to match
        // itemPickup. On the first pass after construction the item is null, so the address views
        // show and mboundView4 is hidden.
        if ((dirtyFlags & 0x7L) != 0) {

            this.addressTextView.setVisibility(itemPickupAddressTextViewAndroidVisibilityMboundView4AndroidVisibilityMboundView5AndroidVisibilityInt0Int8);
            this.mboundView4.setVisibility(androidVisibilityInt0Int8);
            this.mboundView5.setVisibility(itemPickupAddressTextViewAndroidVisibilityMboundView4AndroidVisibilityMboundView5AndroidVisibilityInt0Int8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pickupCheckBox, itemPickup);
            this.streetView.setVisibility(itemPickupAddressTextViewAndroidVisibilityMboundView4AndroidVisibilityMboundView5AndroidVisibilityInt0Int8);
        }
        // Runs on 0x1 or 0x4 and fills the name, phone, street and comment texts and both payment
        // buttons from the values read above.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEditText, itemComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, itemName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.paymentCardRadioButton, itemPaymentCard);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.paymentCashRadioButton, itemPaymentCash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, itemPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetView, itemStreet);
        }
        // Runs only on passes that carry 0x4, that is after invalidateAll, so the watchers and
        // check listeners are installed once; setItem alone does not reinstall them. The null
        // before, on and after callbacks leave the inverse listener as the only reaction to text
        // edits.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEditText, null, null, null, commentEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, nameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.paymentCardRadioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) paymentCardRadioButtonandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.paymentCashRadioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) paymentCashRadioButtonandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, null, null, null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pickupCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) pickupCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetView, null, null, null, streetViewandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener commentEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the widget's current text and stores it in the item only when mItem is non-null;
        // with no item the edit stays in the widget alone.
        @Override
        public void onChange() {
            // Inverse of item.comment
            // is item.setComment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEditText);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.setComment((java.lang.String) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);
            // item
            ru.selvavio.menu.OrderInfo item = mItem;



            if (itemJavaLangObjectNull) {


                item.setComment(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the name field: the text goes to setName only while an item is bound.
        @Override
        public void onChange() {
            // Inverse of item.name
            // is item.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.selvavio.menu.OrderInfo item = mItem;
            // item.setName((java.lang.String) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);



            if (itemJavaLangObjectNull) {




                item.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener paymentCardRadioButtonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Passes the button's current checked state, true or false, to setPaymentCard when an item
        // is bound.
        @Override
        public void onChange() {
            // Inverse of item.paymentCard
            // is item.setPaymentCard((boolean) callbackArg_0)
            boolean callbackArg_0 = paymentCardRadioButton.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.selvavio.menu.OrderInfo item = mItem;
            // item.setPaymentCard((boolean) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);



            if (itemJavaLangObjectNull) {






                item.setPaymentCard(((boolean) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener paymentCashRadioButtonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the card button, writing the checked state through setPaymentCash.
        @Override
        public void onChange() {
            // Inverse of item.paymentCash
            // is item.setPaymentCash((boolean) callbackArg_0)
            boolean callbackArg_0 = paymentCashRadioButton.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.setPaymentCash((boolean) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);
            // item
            ru.selvavio.menu.OrderInfo item = mItem;



            if (itemJavaLangObjectNull) {


                item.setPaymentCash(((boolean) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the phone field's text into the item through setPhone when one is bound.
        @Override
        public void onChange() {
            // Inverse of item.phone
            // is item.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // item
            ru.selvavio.menu.OrderInfo item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.setPhone((java.lang.String) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);



            if (itemJavaLangObjectNull) {


                item.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener pickupCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the switch state through setPickup; if the item then reports property 18,
        // onChangeItem sets 0x2 and the next pass updates the address views' visibility.
        @Override
        public void onChange() {
            // Inverse of item.pickup
            // is item.setPickup((boolean) callbackArg_0)
            boolean callbackArg_0 = pickupCheckBox.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.selvavio.menu.OrderInfo item = mItem;
            // item.setPickup((boolean) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);



            if (itemJavaLangObjectNull) {


                item.setPickup(((boolean) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener streetViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the street field's text, whether typed or picked from its suggestions, into the
        // item through setStreet.
        @Override
        public void onChange() {
            // Inverse of item.street
            // is item.setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(streetView);
            // item
            ru.selvavio.menu.OrderInfo item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.setStreet((java.lang.String) callbackArg_0)
            itemJavaLangObjectNull = (mItem) != (null);



            if (itemJavaLangObjectNull) {


                item.setStreet(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
