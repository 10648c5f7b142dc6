/*
 * Checks the item offsets that GridSpacingDecoration and SpacingDecoration give to rows in real
 * RecyclerViews. list() builds a list of plain views under the given layout manager and lays it
 * out at 400×4000, so every position has a view holder. offsets() then asks a decoration for one
 * position's offsets, using a fresh State, and the tests compare the result with fixed Rects.
 */
package divider

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import decoration.SpacingDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecorationOffsetsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun list(count: Int, manager: RecyclerView.LayoutManager) = RecyclerView(context).apply {
        layoutManager = manager
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Raw ints passed to measure act as UNSPECIFIED measure specs, and the layout call fixes
        // the bounds. The list is tall enough for every test item to get a holder.
        measure(400, 4000); layout(0, 0, 400, 4000)
    }

    private fun offsets(rv: RecyclerView, position: Int, decoration: RecyclerView.ItemDecoration) = Rect().also {
        // !! fails if the position has no laid-out holder.
        decoration.getItemOffsets(it, rv.findViewHolderForAdapterPosition(position)!!.itemView, rv, RecyclerView.State())
    }

    @Test
    fun gridSpacingSharesGapsAndAddsEdgesOnlyWhenAsked() {
        // Four items in two columns: positions 0 and 1 form the first row, and position 3 is the
        // right column of the second row.
        val rv = list(4, GridLayoutManager(context, 2))
        val edge = GridSpacingDecoration(context).apply { spacing = 20; includeEdge = true }
        // With edges, the 20 px gap between the columns is split 10 and 10, each outer side gets
        // the full 20, and there is 20 below.
        assertEquals(Rect(20, 0, 10, 20), offsets(rv, 0, edge))
        assertEquals(Rect(10, 0, 20, 20), offsets(rv, 3, edge))
        edge.includeTop = true
        // includeTop adds 20 above the first row.
        assertEquals(Rect(20, 20, 10, 20), offsets(rv, 0, edge))
        val inner = GridSpacingDecoration(context).apply { spacing = 20 }
        // Without edges, position 0 gets only its 10 px share of the middle gap.
        assertEquals(Rect(0, 0, 10, 0), offsets(rv, 0, inner))
        // Position 3 is in the second row, so it gets 20 above it plus 10 on its left.
        assertEquals(Rect(10, 20, 0, 0), offsets(rv, 3, inner))
    }

    @Test
    fun dividerFollowsTheLastLineOnlyWhenVisible() {
        val rv = list(3, LinearLayoutManager(context))
        val divider = SpacingDecoration(context).apply { setSpacing(2) }
        // Each item except the last gets 2 px below it.
        assertEquals(Rect(0, 0, 0, 2), offsets(rv, 0, divider))
        assertEquals(Rect(0, 0, 0, 0), offsets(rv, 2, divider))
        divider.lastLineVisible = true
        // lastLineVisible gives the last of the three items the same 2 px below it.
        assertEquals(Rect(0, 0, 0, 2), offsets(rv, 2, divider))
    }
}
