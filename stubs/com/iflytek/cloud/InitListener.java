// Stand-in for the iFlytek speech SDK (a cloud speech service that no registry serves).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
