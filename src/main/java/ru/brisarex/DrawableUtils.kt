/*
 * Loads drawables from resources and places them at a TextView's start or end edge. The start
 * placement reads the is_right_to_left boolean resource to choose the left or right side, while
 * setDrawableEnd always uses the right side.
 */
package ru.brisarex

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Throws a NullPointerException through the !! assertion if the resource yields no drawable.
 */
fun Context.getAppDrawable(@DrawableRes drawableResId: Int) = ContextCompat.getDrawable(this, drawableResId)!!

fun Context.getAppDrawableWithTheme(@DrawableRes drawableResId: Int, themeResId: Resources.Theme) = ResourcesCompat.getDrawable(resources, drawableResId, themeResId)

fun TextView.setDrawableStart(@DrawableRes drawableResId: Int) = this.setDrawableStart(context.getAppDrawable(drawableResId))

fun TextView.setDrawableStart(drawable: Drawable) {
    if (context.resources.getBoolean(R.bool.is_right_to_left))
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    else {
        this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}

fun TextView.setDrawableEnd(@DrawableRes drawableResId: Int) =
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getAppDrawable(drawableResId), null)
