/*
 * Callback that receives how far a drag moved since the previous touch event.
 */
package com.lorromex.aijiyuan._witget;

public abstract class DragListener {
    public  abstract void onDrag(float offsetX, float offsetY);
}
