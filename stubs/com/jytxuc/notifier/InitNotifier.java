// Stand-in for the channel SDK (com.jytxuc): InitNotifier.
package com.jytxuc.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
