package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.x's click listener: told the position of the tapped picture.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
