// Stand-in for the channel SDK (com.jytxuc): LoginNotifier.
package com.jytxuc.notifier;

import com.jytxuc.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String message);
}
