// Stand-in for the mPaaS Nebula H5 container (not served by any registry): the actions a plugin takes.
package com.alipay.mobile.h5container.api;

import java.util.HashSet;
import java.util.Set;

public class H5EventFilter {
    final Set<String> actions = new HashSet<>();

    public void addAction(String action) {
        actions.add(action);
    }
}
