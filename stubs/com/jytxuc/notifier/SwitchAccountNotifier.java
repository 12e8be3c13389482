// Stand-in for the channel SDK (com.jytxuc): SwitchAccountNotifier.
package com.jytxuc.notifier;

import com.jytxuc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String message);
    void onCancel();
}
