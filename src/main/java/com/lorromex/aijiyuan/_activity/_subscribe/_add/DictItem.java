package com.lorromex.aijiyuan._activity._subscribe._add;

import java.io.Serializable;

/**
 * A row of a server dictionary: the label shown, the value sent back, and an icon.
 */
public class DictItem implements Serializable {

    private String dictLabel;
    private String dictValue;
    private String imgUrl;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
