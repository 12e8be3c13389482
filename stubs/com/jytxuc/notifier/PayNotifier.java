// Stand-in for the channel SDK (com.jytxuc): PayNotifier.
package com.jytxuc.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String content);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String content);
}
