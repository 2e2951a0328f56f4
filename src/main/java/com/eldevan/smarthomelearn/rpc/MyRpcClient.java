/*
 * Builds an RPC client. init looks up the scheduled-task service and the framework's RpcService
 * and creates a dynamic proxy for TestClient. It then sets a 60-second timeout and attaches
 * CommonInterceptor for methods annotated with OperationType. getInstance returns a new, freshly
 * initialized client on every call rather than a shared one.
 */
package com.eldevan.smarthomelearn.rpc;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.mpaas.framework.adapter.api.MPFramework;

public class MyRpcClient {

    public TestClient myDemoClient;
    public TaskScheduleService myTaskService;

    public static final MyRpcClient getInstance() {
        MyRpcClient client = new MyRpcClient();
        client.init();
        return client;
    }

    public void init() {
        // 获取到标准定时任务服务
        myTaskService = (TaskScheduleService) MPFramework.getExternalService(TaskScheduleService.class.getName());

        // 初始化RPC服务
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        MicroApplicationContext mAppContext = agent.getMicroApplicationContext();
        RpcService externalRpcService = (RpcService) mAppContext.findServiceByInterface(RpcService.class.getName());

        // RPC外部服务，使用动态代理创建
        myDemoClient = externalRpcService.getRpcProxy(TestClient.class);
        // initRpcConfig must run after myDemoClient is assigned, because the timeout is set on
        // that proxy's invoke context.
        initRpcConfig(externalRpcService);
    }


    private void initRpcConfig(RpcService externalRpcService) {
        // 设置RPC请求超时时间，单位毫秒
        // 如果业务对接口的请求耗时有要求，请对接口调用增加自己的超时机制
        externalRpcService.getRpcInvokeContext(myDemoClient).setTimeout(60 * 1000);

        // 设置RPC拦截器
        externalRpcService.addRpcInterceptor(OperationType.class, new CommonInterceptor());
    }
}
