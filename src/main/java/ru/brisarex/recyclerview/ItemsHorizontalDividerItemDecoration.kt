/*
 * Draws a drawable divider below each visible child of a RecyclerView and reserves room for it.
 * getItemOffsets splits the divider's intrinsic height between the top and bottom offsets and adds
 * the configured margins, using firstTop instead of top for adapter position 0. onDrawOver then
 * paints the drawable at each child's bottom edge, after its bottom margin and the top offset,
 * across the parent's padded width.
 */
package ru.brisarex.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ItemsHorizontalDividerItemDecoration(
    context: Context,
    drawableResId: Int,
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val firstTop: Int = top,
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)

    constructor(context: Context, drawableResId: Int) : this(context, drawableResId, 0, 0, 0, 0)

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        // These locals shadow the left and right properties, so the drawn line spans the padded
        // width whatever margins were configured.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Only the configured top shifts the line down from the child's bottom margin; the
            // local bottom below is just the drawable's lower edge.
            val position: Int = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + top
            val bottom: Int = position + divider!!.intrinsicHeight
            divider.setBounds(left, position, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * Переопределяем margin
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val dividerHeight = divider?.intrinsicHeight ?: 0
        // Integer half of the height: for height 5, halfHeight is 2, giving 3 on top and 2 on the bottom.
        val halfHeight = (dividerHeight / 2.0).toInt()
        outRect[left, dividerHeight - halfHeight + top, right] = bottom + halfHeight
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            // Position 0 keeps the same sides and bottom but uses firstTop, which defaults to top,
            // so the first row can have its own top gap.
            outRect[left, dividerHeight - halfHeight + firstTop, right] = bottom + halfHeight
        }
    }
}
