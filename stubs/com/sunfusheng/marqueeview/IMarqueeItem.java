package com.sunfusheng.marqueeview;

/**
 * Stand-in for MarqueeView's item interface: the text a marquee shows for an item.
 */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
