/*
 * Checks the per-item insets that GridSpacingItemDecoration gives in a three-column grid with a
 * spacing of 30, with and without outer edges. The offsets helper lays six fixed-height items out
 * in a 300 by 600 RecyclerView. It then reads each child's left, top, right and bottom decoration
 * sizes from the layout manager, and each test compares two items.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /** Lays out six items in three columns and gives the left, top, right and bottom spacing of each. */
    private static int[][] offsets(boolean includeEdge) {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager layoutManager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, includeEdge));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // An exact measure and layout must come first; otherwise findViewByPosition has no
        // children and the decoration sizes are never computed.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 300, 600);

        int[][] offsets = new int[6][];
        for (int position = 0; position < 6; position++) {
            View child = layoutManager.findViewByPosition(position);
            offsets[position] = new int[]{layoutManager.getLeftDecorationWidth(child), layoutManager.getTopDecorationHeight(child),
                    layoutManager.getRightDecorationWidth(child), layoutManager.getBottomDecorationHeight(child)};
        }
        return offsets;
    }

    @Test
    public void withEdgesEveryItemIsSpacedAllRound() {
        int[][] offsets = offsets(true);
        // Item 0 is in column 0 of the first row: full 30 on the left, top and bottom, and 10 on
        // the right, so with the 20 left inset of a column-1 item (item 4) each gap between
        // columns totals 30.
        assertEquals("[30, 30, 10, 30]", Arrays.toString(offsets[0]));
        // Item 4 is in column 1 of the second row: 20 on each side, no top inset, and 30 at the
        // bottom.
        assertEquals("[20, 0, 20, 30]", Arrays.toString(offsets[4]));
    }

    @Test
    public void withoutEdgesOnlyTheGapsBetweenItemsAreSpaced() {
        int[][] offsets = offsets(false);
        // Without edges the outer sides get nothing: item 0 has 20 on the right, and a column-1
        // item has 10 on the left, again totalling 30 per gap.
        assertEquals("[0, 0, 20, 0]", Arrays.toString(offsets[0]));
        // Item 4 is in the second row, so it gets 30 on top as the gap between rows, with 10 on
        // each side and nothing at the bottom.
        assertEquals("[10, 30, 10, 0]", Arrays.toString(offsets[4]));
    }
}
