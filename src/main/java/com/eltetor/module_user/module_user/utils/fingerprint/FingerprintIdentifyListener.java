/*
 * Alias of the library's fingerprint callback type, used by FingerprintUtil.authenticate.
 */
package com.eltetor.module_user.module_user.utils.fingerprint;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public interface FingerprintIdentifyListener extends BaseFingerprint.FingerprintIdentifyListener {
}
