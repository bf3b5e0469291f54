// Stand-in for vivo's push SDK (IPushActionListener).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
