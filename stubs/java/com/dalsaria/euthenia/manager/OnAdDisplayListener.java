// Stands in for com.dalsaria.euthenia.manager.OnAdDisplayListener (maker's splash-ad SDK, not served).
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {

    void onDisplaying();

    void onFailed(Throwable throwable);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
