package com.eldevan.smarthomelearn.event;

/**所有列表需要刷新的时候就使用这个进行刷新*/
public class FindRefreshEvent {
}
