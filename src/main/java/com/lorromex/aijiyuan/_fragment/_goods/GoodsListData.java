/*
 * One page of goods plus mallType, which GoodsListFragment uses on the first page as the column
 * count, the view type and the spacing mode.
 */
package com.lorromex.aijiyuan._fragment._goods;

import java.io.Serializable;
import java.util.List;

public class GoodsListData implements Serializable {

    private int mallType;
    private List<GoodsItem> list;

    public int getMallType() {
        return mallType;
    }

    public List<GoodsItem> getList() {
        return list;
    }

    public void setMallType(int mallType) {
        this.mallType = mallType;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

}
