package com.lorromex.aijiyuan._activity._search._input;

/**
 * One search result category: 1 news, 2 politics posts, 3 politics TV, 4 users.
 */
public class SearchCategory {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
