/*
 * Implements PayStatusContract.PayStatusPresenter but holds nothing and sends no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.PayStatusContract;

public final class BannerRemote implements PayStatusContract.PayStatusPresenter {
    public BannerRemote() {
        
    }

}
