package com.ralbelix;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The related-entries grid of the common symptom detail, laid out as its screen can't show. */
@RunWith(RobolectricTestRunner.class)
public class SgGridLayoutTest {

    /** A grid (gap 18) of equal 100 x 40 children. */
    private static SgGridLayout grid(int children) {
        SgGridLayout grid = new SgGridLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < children; i++) {
            View child = new View(RuntimeEnvironment.getApplication());
            // The expected positions below assume that each child measures to these minimums.
            child.setMinimumWidth(100);
            child.setMinimumHeight(40);
            grid.addView(child);
        }
        return grid;
    }

    /** Measures the grid 340 wide and lays it out at left in its parent. */
    private static void place(SgGridLayout grid, int left) {
        // Exactly 340 wide. The unspecified height lets the grid report its own height.
        grid.measure(MeasureSpec.makeMeasureSpec(340, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(left, 0, left + 340, grid.getMeasuredHeight());
    }

    @Test
    public void everyRowFitsTheMeasuredHeight() {
        SgGridLayout grid = grid(7);
        place(grid, 0);
        // two children a row: four rows
        assertEquals(3 * 58 + 40, grid.getMeasuredHeight());
        // The last child is alone in the fourth row and ends at the measured height: 4 x 40 + 3 x
        // 18 = 214.
        assertEquals(grid.getMeasuredHeight(), grid.getChildAt(6).getBottom());
    }

    @Test
    public void aGridAwayFromItsParentsLeftEdgePlacesItsChildrenAsAtTheEdge() {
        SgGridLayout grid = grid(3);
        place(grid, 50);
        // Child positions are relative to the grid, so the offset of 50 does not show in them.
        assertEquals(0, grid.getChildAt(0).getLeft());
        // The second column starts after one child and one gap: 100 + 18.
        assertEquals(118, grid.getChildAt(1).getLeft());
        assertEquals(0, grid.getChildAt(2).getLeft());
        // The third child wraps to the second row: 40 + 18.
        assertEquals(58, grid.getChildAt(2).getTop());
    }

    @Test
    public void aGoneChildTakesNoPlace() {
        SgGridLayout grid = grid(3);
        place(grid, 0);
        grid.getChildAt(1).setVisibility(View.GONE);
        // Measured and laid out again so that the gone child is skipped. Child 2 then takes child
        // 1's place in the first row.
        place(grid, 0);
        assertEquals(118, grid.getChildAt(2).getLeft());
        assertEquals(0, grid.getChildAt(2).getTop());
    }
}
