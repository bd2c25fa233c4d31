// Stand-in for the Kepler SDK's listeners.
package com.kepler.jd;

public interface Listener {

    interface AsyncInitListener {
        void onSuccess();

        void onFailure();
    }

    interface OpenAppAction {
        void onStatus(int status, String url);
    }
}
