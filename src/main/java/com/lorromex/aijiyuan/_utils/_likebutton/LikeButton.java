package com.lorromex.aijiyuan._utils._likebutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorromex.aijiyuan.R;

/**
 * The like button of the video player: a heart that is filled when liked, empty otherwise, and
 * pops when a like is made.
 */
public class LikeButton extends AppCompatImageView {

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUnlikedState();
    }

    public void setLikedState() {
        setSelected(true);
        setImageResource(R.drawable.like_select);
    }

    public void setUnlikedState() {
        setSelected(false);
        setImageResource(R.drawable.like_unselect);
    }

    /**
     * Turns to liked with a short grow-and-settle pop.
     */
    public void playLikeAnimation() {
        setLikedState();
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1f));
        pop.setInterpolator(new OvershootInterpolator(3f));
        pop.setDuration(400);
        pop.start();
    }
}
