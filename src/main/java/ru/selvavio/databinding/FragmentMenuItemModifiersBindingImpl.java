/*
 * Data binding implementation for a layout whose only mapped view is its root ConstraintLayout. It
 * accepts a model and a click handler through setVariable or the typed setters and keeps them in
 * fields. Dirty flags track whether a binding pass is pending; invalidateAll sets one and
 * schedules a pass, and executeBindings clears the flags without touching any view.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMenuItemModifiersBindingImpl extends FragmentMenuItemModifiersBinding  {

    /**
     * Both tables are null, so mapBindings works without included layouts or extra id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMenuItemModifiersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one slot; slot 0 holds the root ConstraintLayout read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemModifiersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag before setRootTag stores binding data on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; hasPendingBindings stays true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 11: model, 4: clickHandler
        if (11 == variableId) {
            setModel((ru.selvavio.menu.MenuItemModifiersModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((ru.selvavio.menu.MenuItemModifiersClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.selvavio.menu.MenuItemModifiersModel Model) {
        // Stores the value without setting a dirty flag or requesting a rebind.
        this.mModel = Model;
    }
    @Override
    public void setClickHandler(@Nullable ru.selvavio.menu.MenuItemModifiersClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the read in hasPendingBindings
            // consistent.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initial value is replaced in the constructor, because invalidateAll runs after
     * field initializers.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
