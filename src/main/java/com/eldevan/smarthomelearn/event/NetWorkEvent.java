package com.eldevan.smarthomelearn.event;

// 监听网络变化的消息
public class NetWorkEvent {
}
