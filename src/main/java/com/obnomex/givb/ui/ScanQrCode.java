/*
 * Declares a fragment that adds nothing to GivbFragment.
 */
package com.obnomex.givb.ui;

import com.obnomex.givb.ui.base.GivbFragment;

public class ScanQrCode extends GivbFragment {
}
