// Stand-in for the mPaaS framework (not served by any registry): the services by interface name,
// and startApp, which opens the H5 container stand-in.
package com.alipay.mobile.framework;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.H5ContainerActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext {
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    MicroApplicationContext() {
        services.put(RpcService.class.getName(), new RpcService());
        services.put(TaskScheduleService.class.getName(), new TaskScheduleService());
        services.put(H5Service.class.getName(), new H5Service());
    }

    public Object findServiceByInterface(String className) {
        return services.get(className);
    }

    /** Opens the app targetAppId in the H5 container; params may hold url, page and query. */
    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        Application app = QuinoxlessFramework.getApplication();
        Intent intent = new Intent(app, H5ContainerActivity.class)
                .putExtra(H5ContainerActivity.EXTRA_APP_ID, targetAppId)
                .putExtra(H5ContainerActivity.EXTRA_PARAMS, params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
