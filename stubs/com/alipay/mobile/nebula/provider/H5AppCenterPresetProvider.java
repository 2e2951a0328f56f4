// Stand-in for the mPaaS Nebula provider interface (not served by any registry): the preset
// (built-in) mini program packages; the stand-in container loads apps by URL, so it has no members.
package com.alipay.mobile.nebula.provider;

public interface H5AppCenterPresetProvider {
}
