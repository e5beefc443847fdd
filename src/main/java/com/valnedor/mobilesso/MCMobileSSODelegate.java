package com.valnedor.mobilesso;

import android.content.Intent;

/**
 * The host activity passes its activity results here, through MCMobileSSO.get_delegate().
 */
public interface MCMobileSSODelegate {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
