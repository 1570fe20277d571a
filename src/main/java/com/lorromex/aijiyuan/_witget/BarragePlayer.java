/*
 * A video player that shows bullet comments over the video in step with playback. The caller
 * passes timed items to setBarrage. On each progress tick, the player collects the items whose
 * roll time is before the current position, starting from a cursor, and hands them to the overlay
 * view. The cursor only moves forward, so each item is shown once until completion or reset puts
 * it back to zero. Switching between normal and fullscreen clears the overlay but leaves the
 * cursor where it is.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._politics._tv._detail.BarrageItem;
import com.lorromex.aijiyuan._witget.easybarrage.Barrage;
import com.lorromex.aijiyuan._witget.easybarrage.BarrageView;
import com.wrq.library.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BarragePlayer extends JzvdStd {
    private BarrageView barrageView;
    private List<BarrageItem> barrages = new ArrayList<>();
    /**
     * Cursor into barrages; every item before it has already been handed to the overlay.
     */
    private int index = 0;
    /**
     * Reused buffer, cleared on each call, so the returned list is the same object every tick and
     * its contents last only until the next tick.
     */
    private List<Barrage> ba = new ArrayList<>();
    public BarragePlayer(Context context) {
        super(context);
    }

    public BarragePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_panel_barrage;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        barrageView = (BarrageView) findViewById(R.id.barrageView);
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        barrageView.destroy();
        index = 0;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        Logger.log("onProgress", " " + progress + " " + position + " " + duration);
        barrageView.setBarrages(getToWatchBarrage(position));
    }

    /**
     * 根据当前播放时长获得应该出现的弹幕
     *
     * @param currentTime 播放时长
     * @return 需要出现的弹幕列表
     */
    private List<Barrage> getToWatchBarrage(Long currentTime) {
        ba.clear();
        // The loop stops at the first item that is not yet due, so later items are reached only
        // after earlier ones are due. For example, roll times 1000, 2000 and 3000 at position 2500
        // yield two barrages, and the index becomes 2.
        for (int i = index; i < barrages.size(); i++) {
            BarrageItem barrageItem = barrages.get(i);
            if (barrageItem.getRollTime() < currentTime) {
                Barrage barrage = new Barrage(barrageItem.getContent());
                ba.add(barrage);
                index++;
            } else {
                break;
            }
        }
        return ba;
    }

    @Override
    public void reset() {
        super.reset();
        barrageView.destroy();
        index = 0;
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        barrageView.destroy();
        barrageView.removeAllViews();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        barrageView.destroy();
        barrageView.removeAllViews();
    }

    public void setBarrage(List<BarrageItem> barrageItems) {
        // The list is replaced by reference, and the cursor keeps its current value.
        barrages = barrageItems;
    }
}
