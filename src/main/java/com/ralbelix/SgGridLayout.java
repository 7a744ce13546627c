/*
 * Arranges its children in rows from left to right with a fixed gap, starting a new row when the
 * next child would not fit. onMeasure measures each visible child at its preferred size and sums
 * row heights into this view's height, while the width comes from the width spec; onLayout then
 * replays a wrap rule over those measured sizes to place each child. The gap comes from the
 * gapspace attribute in the attribute constructor and is 18 pixels otherwise.
 */
package com.ralbelix;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dranenix.libbase.utils.Log;
import com.dranenix.sdkwiki.R;

/**
 * Layoutun genişliği kadar satır ekler.
 */
public class SgGridLayout extends ViewGroup {
	private static final String TAG = "SgGridLayout";

	/**
	 * Gap in pixels between neighbouring children and between rows.
	 */
	private int VIEW_MARGIN = 18;	
	
	/**
	 * Both are reset to zero at the start of each measure pass and otherwise never assigned, so
	 * they add nothing to the width.
	 */
	private int mLeftWidth;
	private int mRightWidth;

	public SgGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SgGridAttrs);
		// getDimension converts the attribute to pixels and the cast drops any fraction; recycle
		// returns the TypedArray once read.
		VIEW_MARGIN = (int) ta.getDimension(R.styleable.SgGridAttrs_gapspace, 18);
		ta.recycle();
	}
	
	public SgGridLayout(Context context) {
		super(context);
	}

	public ListAdapter getAdapter() {
		return null;
	}
	
	protected void onMeasure1(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d(TAG, "widthMeasureSpec = " + widthMeasureSpec +" heightMeasureSpec = "+ heightMeasureSpec);

		for (int i = 0; i < getChildCount(); i++) {
				View v = getChildAt(i);
				v.measure(0, 0);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int childcount = getChildCount();		 		
		
		int maxHeight = 0;

		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int childState = 0;
		
		mLeftWidth = 0;
		mRightWidth = 0;
		
		Log.d(TAG, "maxWidth = " + maxWidth);
	
		// satırdaki maksimum height'i buluyor. maxHeight'a atıyor.
		int cmh = 0;	
		int cmw = 0;
		int totalWidth = 0;
		int deltay = 0;
		int rowsHeight = 0;
		for (int i = 0; i < childcount; i++) {
			View child = getChildAt(i);
			// Gone children are skipped in this pass and take no row space.
			if (child.getVisibility() != View.GONE) {
				// A spec of 0 is UNSPECIFIED with size 0, so each child reports its preferred size
				// whatever this layout's width.
				child.measure(0, 0);
				
				cmw = child.getMeasuredWidth();
				cmh = child.getMeasuredHeight();
								
				// With width 300, gap 18 and 100-wide children: 0+0+100 fits (totalWidth 118),
				// 118+18+100=236 fits (236), 236+18+100=354 does not, so the third child wraps. If
				// maxWidth is 0, every child takes the wrap branch.
				if (totalWidth + deltay + cmw < maxWidth) {
					totalWidth += (VIEW_MARGIN + cmw);
					deltay = VIEW_MARGIN;
				} else {					
					// the child starts a new row, counted as the first child of the first row is
					totalWidth = VIEW_MARGIN + cmw;
					deltay = VIEW_MARGIN;
					rowsHeight += (VIEW_MARGIN + cmh);
					maxHeight += (VIEW_MARGIN + cmh);
					
					Log.d(TAG, "maxHeight = " + maxHeight + " cmh = " + cmh + " i = " + i + " deltay = " + VIEW_MARGIN);
				}
				
				
				// The first row adds only the tallest height seen, while each wrap adds gap plus
				// the wrapping child's height; the example above gives 40, then 40+58=98 for
				// 40-tall children.
				maxHeight = Math.max(maxHeight, cmh);
				Log.d(TAG, "maxHeight = " + maxHeight + " cmh = " + cmh + " i = " + i);
				
				childState = combineMeasuredStates(childState, child.getMeasuredState());
			}
		}
		
		totalWidth = 0;
		cmw = 0;
		cmh = 0;
		
		
		
		int mlTop = 0;
		int row = 0;
		int mlBottom = 0;
		for (int i = 0; i < childcount; i++) {
			View child = getChildAt(i);			
			
			cmw = child.getMeasuredWidth();
			cmh = child.getMeasuredHeight();			
			deltay = VIEW_MARGIN;
			
			totalWidth += (cmw + deltay);
			mlTop = (VIEW_MARGIN + cmh) * row + VIEW_MARGIN + cmh;
			
			if (totalWidth > maxWidth) {
				totalWidth = cmw + deltay;					
				row++;

				mlBottom = cmh + ((VIEW_MARGIN + cmh) * row + VIEW_MARGIN);
			}			
		}	
		
		int w = mLeftWidth + mRightWidth + maxWidth;	
		w = Math.max(w, getSuggestedMinimumWidth());
		
		int h = Math.max(maxHeight, getSuggestedMinimumHeight());
	
		// resolveSizeAndState limits each size to an EXACTLY or AT_MOST spec and marks it too
		// small when the wanted size exceeds that limit.
		setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, childState), resolveSizeAndState(h, heightMeasureSpec,
				childState << View.MEASURED_HEIGHT_STATE_SHIFT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.d(TAG, "changed = " + changed + " left = " + left + " top = " + top + " right = " + right + " bottom = " + bottom);
		int i;
		final int childcount = getChildCount();				
		
		int cmw = 0;
		int cmh = 0;
		
		int mlRight;
		int mlTop;
		int row = 0;
		int MAX_WIDTH;				
		
		// mlRight starts at left, so a row may use right minus left pixels.
		MAX_WIDTH = right;
		
		mlRight = left;

		for (i = 0; i < childcount; i++) {
			View child = getChildAt(i);
			// Gone children take no space, as in onMeasure.
			if (child.getVisibility() == View.GONE) continue;
			
			cmw = child.getMeasuredWidth();
			cmh = child.getMeasuredHeight();			
			
			// Child coordinates are relative to this view, which is why left (where mlRight
			// starts) and top are added and subtracted again below. With left=0, a gap of 18 and
			// a width of 100, the first child gets cLeft=0 and cRight=100.
			mlRight += VIEW_MARGIN + cmw;
			
			mlTop = (VIEW_MARGIN + cmh) * row + VIEW_MARGIN + cmh + top;
			
			if (mlRight > MAX_WIDTH) {
				// wrap to the next row
				mlRight = VIEW_MARGIN + cmw + left;
				row++;
								
				// Continuing the example with left 0 and right 300, the third child gets mlRight
				// 354, wraps to 118 in row 1, and lands at 0,58 to 100,98; rows are spaced by the
				// current child's height.
				mlTop = (VIEW_MARGIN + cmh) * row + VIEW_MARGIN + cmh + top;
			}		
								
			final int cTop = mlTop - cmh - VIEW_MARGIN - top;
			final int cLeft = mlRight - cmw - VIEW_MARGIN - left;
			final int cRight = mlRight - VIEW_MARGIN - left;
			final int cBottom = mlTop - VIEW_MARGIN - top;	
			child.layout(cLeft, cTop, cRight, cBottom);
		}	

	}

	public View getSelectedView() {
		return null;
	}

	public void setAdapter(ListAdapter adapter) {
		
	}

	public void setSelection(int position) {
		
	}
}
