/*
 * The span count is fixed at construction. Both scroll checks return false, so RecyclerView does
 * not scroll this grid on drags or flings.
 */
package com.vallelia.copybook.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of a copybook row's cells; the row never scrolls on its own.
 */
class MyGridLayoutManager(context : Context, spanCount : Int) : GridLayoutManager(context, spanCount)
{
	override fun canScrollVertically() : Boolean = false

	override fun canScrollHorizontally() : Boolean = false
}
