// Stand-in for the channel SDK (com.jytxuc): ExitNotifier.
package com.jytxuc.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
