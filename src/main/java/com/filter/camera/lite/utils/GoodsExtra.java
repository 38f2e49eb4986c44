package com.filter.camera.lite.utils;

/**
 * The extra terms of a VIP product: how it is paid, and the product an upgrade starts from.
 */
public class GoodsExtra {
    public String payMode;
    public String bindGoodsId;

    public GoodsExtra(String payMode, String bindGoodsId) {
        this.payMode = payMode;
        this.bindGoodsId = bindGoodsId;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getBindGoodsId() {
        return bindGoodsId;
    }
}
