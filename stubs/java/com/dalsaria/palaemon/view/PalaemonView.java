// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.view;

import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;

/** The focus contract every palaemon view and layout implements. */
public interface PalaemonView {
    void setOnPalaemonFocusListener(OnPalaemonFocusListener listener);

    void setPalaemonKeyListener(PalaemonKeyListener listener);

    void requestPalaemonFocus();
}
