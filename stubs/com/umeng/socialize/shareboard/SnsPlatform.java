package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng's share panel entry: the word shown and the keyword reported on a tap.
 */
public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        this.mShowWord = showWord;
        this.mKeyword = keyword;
    }
}
