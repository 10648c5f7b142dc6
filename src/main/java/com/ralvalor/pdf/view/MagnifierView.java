/*
 * Lets the user drag the view around its parent with one finger. On ACTION_DOWN it saves the
 * view's position and the raw screen touch point. On each ACTION_MOVE it places the view at the
 * saved position plus how far the finger has moved since then.
 */
package com.ralvalor.pdf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MagnifierView extends View {
    
    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    public float viewStartX = 0;
    public float viewStartY = 0;
    
    public float touchStartRawX = 0;
    public float touchStartRawY = 0;
    
    // Drags the view along with the finger.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                viewStartX = getX();
                viewStartY = getY();
                
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();
                
                break;
            case MotionEvent.ACTION_MOVE:
                float viewLastX = viewStartX;
                float viewLastY = viewStartY;
                float touchLastRawX = touchStartRawX;
                float touchLastRawY = touchStartRawY;
                
                // Raw coordinates are based on the screen, so moving the view does not shift them.
                // For example, a view at x 100, touched at raw x 300 and dragged to raw x 350,
                // lands at x 150.
                float currentRawX = event.getRawX();
                float currentRawY = event.getRawY();
                
                float deltaX = currentRawX - touchLastRawX;
                float deltaY = currentRawY - touchLastRawY;
                
                float finalPosX = viewLastX + deltaX;
                float finalPosY = viewLastY + deltaY;
                
                setX(finalPosX);
                setY(finalPosY);
                
                invalidate();
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
