// Stands in for com.dalsaria.euthenia.ui.IAdContainer (maker's splash-ad SDK, not served).
package com.dalsaria.euthenia.ui;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {

    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open(boolean cached);
}
