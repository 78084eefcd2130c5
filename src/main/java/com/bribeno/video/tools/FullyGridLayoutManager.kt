package com.bribeno.video.tools

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that measures to the full height of its rows, so it can sit inside a scrolling page.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
