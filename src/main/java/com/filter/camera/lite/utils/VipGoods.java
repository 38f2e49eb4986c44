package com.filter.camera.lite.utils;

/**
 * One VIP product on sale: its id and its extra terms.
 */
public class VipGoods {
    public String goodsId;
    public GoodsExtra extra;

    public VipGoods(String goodsId, GoodsExtra extra) {
        this.goodsId = goodsId;
        this.extra = extra;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public GoodsExtra getExtra() {
        return extra;
    }
}
