package com.wrq.cameraview.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The record button of the segment camera: a text button whose selected state shows that a
 * segment is being recorded.
 */
public class CameraRecordTextView extends AppCompatTextView {

    public CameraRecordTextView(Context context) {
        super(context);
    }

    public CameraRecordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
