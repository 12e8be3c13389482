// Stand-in for the channel SDK's billing (com.jytxuc): takes the order and answers unpaid.
package com.jytxuc;

import android.app.Activity;

import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private OrderInfo order;
    private GameRoleInfo role;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public GameRoleInfo getRole() {
        return role;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        this.order = order;
        this.role = role;
        Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
    }
}
