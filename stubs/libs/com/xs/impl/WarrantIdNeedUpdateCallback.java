// Stand-in for the SingSound speech-scoring SDK's warrant-refresh callback (com.xs.impl).
package com.xs.impl;

public interface WarrantIdNeedUpdateCallback {
    void onWarrantIdNeedUpdate();
}
