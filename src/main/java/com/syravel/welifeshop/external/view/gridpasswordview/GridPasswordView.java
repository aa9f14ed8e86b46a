/*
 * Extends EditText but paints the field itself: onDraw draws a border split into six equal cells
 * and one filled dot per entered character, and never calls EditText's own drawing. The
 * constructor limits input to six numeric characters, hides the cursor and sets a white
 * background; forceInputViewGetFocus brings up the keyboard and getPassWord returns the entered
 * text.
 */
package com.syravel.welifeshop.external.view.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A numeric password field drawn as a row of six boxes, with a dot in each box that holds a
 * digit. The digits themselves are never drawn.
 */
public class GridPasswordView extends EditText {

    /**
     * Sets both the input limit and the number of drawn cells, so the two always match.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set before, so a maxLength from XML attributes no longer
        // applies.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Hidden because onDraw never draws the text a cursor would point into.
        setCursorVisible(false);
        setSingleLine();
        setBackgroundColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        // At least one pixel wide, even at densities below 1.
        mLinePaint.setStrokeWidth(Math.max(1, density));
        mLinePaint.setColor(Color.parseColor("#999999"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Leaves out super.onDraw, so only the boxes and dots appear on screen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the border by half the stroke so the line is not clipped at the view's edges.
        float half = mLinePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // Example: width 602, no padding and stroke 2 give left 1, right 601 and cells 100 wide.
        float cellWidth = (right - left) / PASSWORD_LENGTH;

        canvas.drawRect(left, top, right, bottom, mLinePaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + cellWidth * i;
            canvas.drawLine(x, top, x, bottom, mLinePaint);
        }
        // A sixth of the smaller of cell width and inner height; cells 100 wide and 48 tall give
        // radius 8.
        float radius = Math.min(cellWidth, bottom - top) / 6;
        int length = getText().length();
        // Dots fill cells from the left, one per character; the length filter keeps the count at
        // six or fewer.
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(left + cellWidth * (i + 0.5f), (top + bottom) / 2, radius, mDotPaint);
        }
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public void forceInputViewGetFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard once this field holds focus, since showSoftInput acts on the
        // focused view.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public String getPassWord() {
        return getText().toString();
    }
}
