/*
 * Callback contract with a single method that receives one boolean flag.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.common;

public interface OnVideoClickedFromLive {
    void OnVideoClickedFromLive(boolean flag);
}
