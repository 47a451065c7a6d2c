package com.tencent.news.qnrouter.service;

import java.io.Serializable;

/**
 * service map中，生成某个API对应实现类的实例时，用到的创建器
 */
public interface APICreator extends Serializable {

    <T> T create(Class<T> clazz) throws Exception;
}
