package com.wrq.library.utils.player;

/**
 * Something the audio players can play: its stream URL, title, icon and kind.
 */
public interface Playable {
    int getType();

    String getPlayerUrl();

    String getPlayerTitle();

    String getPlayerIcon();
}
