// Stand-in for the channel SDK (com.jytxuc): LogoutNotifier.
package com.jytxuc.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
