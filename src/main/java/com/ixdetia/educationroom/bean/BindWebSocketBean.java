package com.ixdetia.educationroom.bean;

/**
 * 长链接服务缓存的登录请求 (WebSocketService.cachedLoginRequest); 目前没有字段被读写.
 */
public class BindWebSocketBean {
}
